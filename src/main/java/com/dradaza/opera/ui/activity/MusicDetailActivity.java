/*
 * Shows a music item: a blurred cover behind, a rounded spinning cover, an HTML body in a WebView,
 * and an audio player with a seek bar. onGetDetailSuccess fills the views and, when the first
 * video entry has an id, asks the presenter for its URL. onGetVideoUrlSuccess picks the first
 * usable play URL, and startPlayMusic prepares the player asynchronously. Once the player is
 * prepared, playback starts, two images spin and a handler loop refreshes the time labels and the
 * seek bar every second until onDestroy. initData must run before any URL arrives, because it
 * creates the player and both animations.
 */
package com.dradaza.opera.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dradaza.opera.R;
import com.dradaza.opera.model.response.DetailInfo;
import com.dradaza.opera.model.response.RelatesResponse;
import com.dradaza.opera.model.response.VideoUrlInfo;
import com.dradaza.opera.utils.GlideBlurformation;
import com.dradaza.opera.utils.GlideUtils;
import com.dradaza.opera.utils.TimeUtils;
import com.dradaza.uikit.statusbar.Eyes;

import java.util.ArrayList;
import java.util.List;

public class MusicDetailActivity extends NewsDetailBaseActivity {
    @Bind(R.id.tv_content)
    WebView webView;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_bower_num)
    TextView tvBowerNum;
    @Bind(R.id.total)
    TextView total;
    @Bind(R.id.current)
    TextView current;
    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.iv_image_music)
    ImageView iv_image_music;
    @Bind(R.id.iv_music_aa)
    ImageView iv_music_aa;
    @Bind(R.id.start)
    ImageView start;
    @Bind(R.id.bottom_seek_progress)
    SeekBar bottom_seek_progress;
    @Bind(R.id.llt_comment_sss)
    View llt_comment_sss;
    @Bind(R.id.llt_webview_sss)
    View llt_webview_sss;

    @Bind(R.id.fl_content)
    ScrollView mFlContent;
    /**
     * rotateAnim spins iv_image_music and rotateAnim2 spins iv_music_aa. Both are built in
     * initData with the same settings.
     */
    private RotateAnimation rotateAnim;
    private RotateAnimation rotateAnim2;
    /**
     * Created in initData and set back to null in onDestroy. Every use checks for null or runs
     * only after it exists.
     */
    private MediaPlayer audioPlayer;

    /**
     * Null until the detail arrives. setWebView and the image click both read it.
     */
    private DetailInfo.ResultBean.CategoryContentInfoBean detailInfo;

    boolean mIsPlay = false;

    @Override
    public void initView() {
        super.initView();
        Eyes.translucentStatusBar(this,true);
        // The seek bar works in whole seconds. Its max and progress are set by the handler loop
        // from the player's millisecond values.
        bottom_seek_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 拖动停止后跳转到所选位置（进度单位为秒）
                int progress = seekBar.getProgress();
                try {
                    if (audioPlayer != null) {
                        try {
                            // Converts seconds back to milliseconds: a progress of 75 seeks to
                            // 75000 ms. A seek on a player that is not prepared throws, and that
                            // error is caught and printed.
                            audioPlayer.seekTo(progress * 1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
       reflushCollect();
        audioPlayer = new MediaPlayer();
        // Restarting from 0 on completion loops the track, so the spinning and the progress loop
        // never reach an end state.
        audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.seekTo(0);
                mp.start();
            }
        });
        // A full turn around the view's centre every 10000 ms. A repeat count of INFINITE repeats
        // forever, so the spin stops only when it is cancelled in onClick.
        rotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnim.setInterpolator(lin);
        rotateAnim.setDuration(10000);// 设置动画持续周期
        rotateAnim.setRepeatCount(Animation.INFINITE);// 设置重复次数
        rotateAnim.setFillAfter(true);// 动画执行完后是否停留在执行完的状态
        rotateAnim.setStartOffset(10);// 执行前的等待时间
        // A second animation object with the same settings, so each image has its own animation.
        rotateAnim2 = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim2.setInterpolator(lin);
        rotateAnim2.setDuration(10000);// 设置动画持续周期
        rotateAnim2.setRepeatCount(Animation.INFINITE);// 设置重复次数
        rotateAnim2.setFillAfter(true);// 动画执行完后是否停留在执行完的状态
        rotateAnim2.setStartOffset(10);// 执行前的等待时间

    }

    @Override
    public void onBackPressed() {
        // Closes the comment panel first, then the detail panel, and only then leaves the screen.
        // With both panels open it takes three presses to exit.
        if (llt_comment_sss.getVisibility() == View.VISIBLE) {
            llt_comment_sss.setVisibility(View.GONE);
        } else if (llt_webview_sss.getVisibility() == View.VISIBLE) {
            llt_webview_sss.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Related-content results and errors are not used on this screen.
     */
    @Override
    public void onGetRelatesSuccess(RelatesResponse.ResultBean result) {

    }

    @Override
    public void onGetRelatesError() {

    }

    @Override
    public void onGetDetailSuccess(DetailInfo.ResultBean.CategoryContentInfoBean result) {
        super.onGetDetailSuccess(result);
        initHeaderView(result.getCategoryTitle(),null);
        tvTitle.setVisibility(View.VISIBLE);
        // The background gets the cover blurred through GlideBlurformation, with a default music
        // image as the placeholder while it loads.
        Glide.with(this).load(result.getContentImages()).apply(RequestOptions.bitmapTransform(new GlideBlurformation(this)).placeholder(R.mipmap.bg_music_default)).into(ivBg);
        GlideUtils.loadWithFillet1(MusicDetailActivity.this,result.getContentImages(),iv_image_music,80);
        List<DetailInfo.ResultBean.CategoryContentInfoBean.VideoListBean> videoList = result.getVideoList();
        // Only the first video entry is used. Without a non-empty id no URL is requested, so
        // isPrepared stays false and the start button ignores taps.
        if(videoList!=null&&videoList.size()>0){

            DetailInfo.ResultBean.CategoryContentInfoBean.VideoListBean videoListBean = videoList.get(0);
            if(!TextUtils.isEmpty(videoListBean.getVideoId())){
                mPresenter.getVideoUrl(videoListBean.getVideoId());
            }
        }
        // This must be assigned before setWebView, which reads the content from it. The image
        // click also reads it, and does nothing while it is null.
        detailInfo = result;
        // A failure while setting up the WebView is printed and does not undo the views already
        // filled above.
        try {
            setWebView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetVideoUrlSuccess(VideoUrlInfo.ResultBean result) {
        // Scans the URLs in order and takes the first that is neither empty nor the literal text
        // "null". For example, with ["null", "", valid] the third is played. The return means the
        // player gets its data source only once.
        if(result.getUrl()!=null&&result.getUrl().size()>0){
            List<VideoUrlInfo.ResultBean.UrlBean> urlBeans = result.getUrl();
            for(int i=0;i<urlBeans.size();i++){
                VideoUrlInfo.ResultBean.UrlBean urlBean = urlBeans.get(i);
                if(!TextUtils.isEmpty(urlBean.getPlayUrl())&&!"null".equals(urlBean.getPlayUrl())){
                    startPlayMusic(urlBean.getPlayUrl());
                    return;
                }
            }
        }
    }

    /**
     * A failed URL request leaves the player idle, and the start button stays inert.
     */
    @Override
    public void onGetUrlError() {

    }

    @Override
    protected int getViewContentViewId() {
        return R.layout.activity_music_detail;
    }

    @SuppressLint("JavascriptInterface")
    private void setWebView() {
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);//允许使用js
        setting.setDomStorageEnabled(true);
        setting.setUseWideViewPort(true);   //将图片调整到适合webview的大小
        setting.setLoadWithOverviewMode(true);
        //监听页面加载与重定向
        webView.setWebViewClient(new MyWebViewClient(this));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // The body is an HTML fragment, so it is wrapped in a full page before loading as UTF-8
        // text; with a base URL the page is not read as a URL, so '#' and '%' stay as written.
        webView.loadDataWithBaseURL(null, getHtmlData(detailInfo.getCategoryContent()), "text/html", "utf-8", null);

    }

    static class MyWebViewClient extends WebViewClient {

        private Activity activity;

        public MyWebViewClient(Activity activity) {
            this.activity = activity;
        }


        /**
         * Every navigation loads in this same WebView. Returning true tells the WebView the app
         * has handled the URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //重定向
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }


    }


    /**
     * Wraps the body in a page with a device-width viewport and zoom off, text selection turned
     * off except in inputs, 15px page padding, 13px text and images scaled down to the page width.
     * A null body is concatenated as the text "null".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>" +
                "   *{ -webkit-touch-callout:none;-webkit-user-select:none; -khtml-user-select:none;-moz-user-select:none; -ms-user-select:none;user-select:none;} " +
                "input,textarea {-webkit-user-select:auto;margin: 0px; padding: 0px;outline: none; } " +
                "html{padding:15px;} " +
                "body{word-wrap:break-word;font-size:13px;padding:0px;margin:0px} " +
                "p{padding:0px;margin:0px;font-size:13px;color:#222222;line-height:1.3;} " +
                "img{padding:0px,margin:0px;max-width:100%; width:auto; height:auto;}" +
                "</style>" +
                "</head>" + "<body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    /**
     * The player is stopped and released inside a try so that a failure there is only printed.
     * Then all pending handler messages are removed, which ends the once-a-second refresh loop.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (audioPlayer != null) {
                audioPlayer.stop();
                audioPlayer.release();
                audioPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Set only in onPrepared. onClick uses it as the gate for the start button, because pause and
     * start are not valid before preparation.
     */
    public boolean isPrepared = false;

    /**
     * Prepares the stream without blocking the UI thread. Playback, the spin and the refresh loop
     * all begin in onPrepared, not here.
     */
    private void startPlayMusic(String url) {
        try {
            audioPlayer.setDataSource(url);
            audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            audioPlayer.prepareAsync();
            audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    audioPlayer.start();
                    // Starts the refresh loop. Each message schedules the next, so this single
                    // send keeps it running.
                    handler.sendEmptyMessageDelayed(1, 1000);
                    start.setImageResource(R.mipmap.icon_music_pause);
                    iv_image_music.startAnimation(rotateAnim);
                    iv_music_aa.startAnimation(rotateAnim2);
                    isPrepared = true;
                }
            });

            mIsPlay = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 每秒刷新一次播放进度和时长
    Handler handler = new Handler() {
        // Reads the player's millisecond positions as seconds: at 125400 ms of 240000 ms, the bar
        // shows 125 out of a max of 240, and the labels show the TimeUtils formatting of 125 and
        // 240. The max is set again on every tick.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (audioPlayer != null) {
                current.setText(TimeUtils.secToTime(audioPlayer.getCurrentPosition() / 1000));

                bottom_seek_progress.setProgress(audioPlayer.getCurrentPosition() / 1000);

                bottom_seek_progress.setMax(audioPlayer.getDuration() / 1000);
                total.setText(TimeUtils.secToTime(audioPlayer.getDuration() / 1000));
            }

            // Rescheduled even when the player is null, so only onDestroy's
            // removeCallbacksAndMessages ends the loop.
            handler.sendEmptyMessageDelayed(1, 1000);
        }

    };


    private void reflushCollect() {
    }

    /**
     * One handler for all clickable ids. Start toggles playback; the other cases show or hide the
     * comment and detail panels or open the image viewer.
     */
    @OnClick({R.id.start, R.id.iv_pinglun,R.id.v_c,R.id.v_c1,R.id.iv_image,R.id.iv_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start:
                if (!isPrepared) {
                    return;
                }
                try {
                    if (audioPlayer != null) {
                        try {
                            if (audioPlayer.isPlaying()) {
                                audioPlayer.pause();
                                try {
                                    // Pausing stops both spins. If either image has no animation,
                                    // the exception is swallowed and the button icon still
                                    // switches to play.
                                    iv_music_aa.getAnimation().cancel();
                                    iv_image_music.getAnimation().cancel();
                                } catch (Exception e) {
                                }
                                start.setImageResource(R.mipmap.icon_music_play);

                            } else {
                                // Resuming calls startAnimation again, which starts each turn over
                                // from its beginning.
                                audioPlayer.start();
                                start.setImageResource(R.mipmap.icon_music_pause);
                                iv_image_music.startAnimation(rotateAnim);
                                iv_music_aa.startAnimation(rotateAnim2);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_pinglun:
                // Shows the comment panel. v_c or the back button hides it again.
                llt_comment_sss.setVisibility(View.VISIBLE);

                break;
            case R.id.v_c:
               llt_comment_sss.setVisibility(View.GONE);
                break;

            case R.id.v_c1:
                llt_webview_sss.setVisibility(View.GONE);
                break;
            case R.id.iv_image:
                // Opens the image viewer at index 0 with a one-item list holding only the cover
                // image, once the detail has arrived.
                if (detailInfo == null) {
                    break;
                }
                Intent intent = new Intent(this, ImageViewPagerActivity.class);
                intent.putExtra(ImageViewPagerActivity.POSITION, 0);
                ArrayList<String> mImageUrls = new ArrayList<>();
                mImageUrls.add(detailInfo.getContentImages());
                intent.putStringArrayListExtra(ImageViewPagerActivity.IMAGE_URLS, mImageUrls);
                startActivity(intent);
                break;
            case R.id.iv_detail:
                // Shows the detail panel. v_c1 or the back button hides it again.
                llt_webview_sss.setVisibility(View.VISIBLE);
                break;
        }
    }
}
