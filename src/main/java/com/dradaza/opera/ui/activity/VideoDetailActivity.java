/*
 * Shows one video content item (its title, description, date, play count and source), a list of
 * its videos and a list of related items, and plays the selected video in an embedded player.
 * Detail data arrives in onGetDetailSuccess, which selects the first video and asks the presenter
 * for its play URLs. onGetVideoUrlSuccess turns those URLs into a name-to-URL map, and playVideo
 * starts playback. A saved MediaRecord read in initData supplies a resume position for the first
 * playback only, and saveToHistory writes a fresh record whenever the activity pauses. The
 * accelerometer listener for automatic fullscreen is registered in onResume and removed in
 * onPause.
 */
package com.dradaza.opera.ui.activity;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradaza.opera.R;
import com.dradaza.opera.jzvd.JZMediaExo;
import com.dradaza.opera.jzvd.MyJzvdStd;
import com.dradaza.opera.model.entity.MediaRecord;
import com.dradaza.opera.model.response.DetailInfo;
import com.dradaza.opera.model.response.RelatesResponse;
import com.dradaza.opera.model.response.VideoUrlInfo;
import com.dradaza.opera.ui.adapter.RelateListAdapter;
import com.dradaza.opera.ui.adapter.VideosDetailListAdapter;
import com.dradaza.opera.utils.PageUtil;
import com.dradaza.opera.utils.UIUtils;
import com.dradaza.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.dradaza.uikit.statusbar.Eyes;
import com.socks.library.KLog;

import java.util.LinkedHashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * <pre>
 *     desc   : 视频详情
 * </pre>
 */

public class VideoDetailActivity extends NewsDetailBaseActivity {

    /**
     * Player view; its playback is driven by playVideo and released in onDestroy via
     * Jzvd.releaseAllVideos.
     */
    @Bind(R.id.video_player)
    MyJzvdStd mVideoPlayer;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_desc)
    TextView tv_desc;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_play_count)
    TextView tvPlayCount;
    @Bind(R.id.rv_relates)
    PowerfulRecyclerView rvRelates;
    @Bind(R.id.rv_videos)
    PowerfulRecyclerView rvVideos;
    @Bind(R.id.tv_from)
    TextView tvFrom;
    /**
     * Obtained in initListener. onResume and onPause use it without a null check, so initListener
     * must have run first.
     */
    private SensorManager mSensorManager;
    /**
     * Registered for the accelerometer in onResume and unregistered in onPause, so it is active
     * only while the activity is in the foreground.
     */
    private Jzvd.JZAutoFullscreenListener mSensorEventListener;
    /**
     * Also holds the current video, which playVideo uses to name the data source and saveToHistory
     * records.
     */
    private VideosDetailListAdapter videosDetailListAdapter;
    /**
     * The same list the adapter shows; click positions index into it directly.
     */
    private List<DetailInfo.ResultBean.CategoryContentInfoBean.VideoListBean> videoList;
    private long mProgress;
    /**
     * The record loaded for this content in initData and replaced in saveToHistory.
     */
    private MediaRecord mediaRecord;
    private DetailInfo.ResultBean.CategoryContentInfoBean detailInfo;
    /**
     * Resume position taken from the saved record. The first playVideo call consumes it and then
     * resets it to 0.
     */
    private double playTime;

    @Override
    protected int getViewContentViewId() {
        return R.layout.activity_video_detail;
    }


    @Override
    public void initView() {
        super.initView();
        Eyes.setStatusBarColor2(this, UIUtils.getColor(android.R.color.black));
        rvRelates.setNestedScrollingEnabled(false);

    }

    @Override
    public void initData() {
        super.initData();
        // Defaults to 0 when the intent carries no such extra.
        mProgress = getIntent().getLongExtra(PROGRESS, 0);
        reflushCollect();

        try {
            // Looks up saved history by contentId, concatenated into a string to fill the
            // placeholder. Only the first match is used. A database failure leaves mediaRecord
            // null and playTime at 0, so playback starts from the beginning.
            List<MediaRecord> find = DataSupport.where("contentId=?", "" + contentId).find(MediaRecord.class);
            if (find != null && find.size() > 0) {
                mediaRecord = find.get(0);
                playTime = mediaRecord.getPlayTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        //重力感应的时候
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorEventListener = new Jzvd.JZAutoFullscreenListener();
        // Hides some player controls and shows others. The title is hidden separately because the
        // page shows it in tvTitle.
        mVideoPlayer.setAllControlsVisiblity(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
        mVideoPlayer.titleTextView.setVisibility(View.GONE);

    }

    @Override
    public void onGetDetailSuccess(DetailInfo.ResultBean.CategoryContentInfoBean detailInfo) {
        super.onGetDetailSuccess(detailInfo);
        this.detailInfo = detailInfo;
        if (detailInfo != null) {
            tvTitle.setText(detailInfo.getCategoryTitle());
            tv_desc.setText(detailInfo.getContentDesc());
            if (!TextUtils.isEmpty(detailInfo.getCreateTime())) {
                // Keeps only the first 10 characters of a longer value; for example, a
                // 19-character timestamp is cut to its leading 10.
                if (detailInfo.getCreateTime().length() > 10) {
                    tvTime.setText("时间: " + detailInfo.getCreateTime().substring(0, 10));

                } else {
                    tvTime.setText("时间: " + detailInfo.getCreateTime());

                }
            }
            tvPlayCount.setText("播放量: " + detailInfo.getBrowseNum());

            mStateView.showContent();
            if (TextUtils.isEmpty(detailInfo.getSourceTitle())) {
                tvFrom.setVisibility(View.GONE);
            } else {
                tvFrom.setText("来源：" + detailInfo.getSourceTitle());
            }
            videoList = detailInfo.getVideoList();
            // The adapter is created even for an empty or null list, so rvVideos always gets one.
            // Only a non-empty list selects its first entry and requests a URL.
            videosDetailListAdapter = new VideosDetailListAdapter(videoList);
            if (videoList != null && videoList.size() > 0) {
                DetailInfo.ResultBean.CategoryContentInfoBean.VideoListBean videoListBean = videoList.get(0);
                videosDetailListAdapter.setCurrentItem(videoListBean);
                if (!TextUtils.isEmpty(videoListBean.getVideoId())) {
                    mPresenter.getVideoUrl(videoListBean.getVideoId());
                }
            }

            rvVideos.setAdapter(videosDetailListAdapter);
            videosDetailListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Compared by reference, so tapping the video that is already current does
                    // nothing.
                    DetailInfo.ResultBean.CategoryContentInfoBean.VideoListBean videoListBean = videoList.get(position);
                    if (videosDetailListAdapter.getCurrentItem() == videoListBean) {
                        return;
                    }
                    videosDetailListAdapter.setCurrentItem(videoListBean);
                    videosDetailListAdapter.notifyDataSetChanged();
                    if (!TextUtils.isEmpty(videoListBean.getVideoId())) {
                        // The loading indicator stays up until onGetVideoUrlSuccess or
                        // onGetUrlError hides it.
                        showLoading(true);
                        mPresenter.getVideoUrl(videoListBean.getVideoId());
                    }

                }
            });

            // Related items are requested whether or not the video list was empty.
            mPresenter.getRelatesList(detailInfo.getCategoryId());

        }
    }

    @Override
    public void onGetVideoUrlSuccess(VideoUrlInfo.ResultBean resultBean) {
        showLoading(false);
        // A null or empty URL list counts as a failure and puts the player into its error state.
        if (resultBean.getUrl() != null && resultBean.getUrl().size() > 0) {
            List<VideoUrlInfo.ResultBean.UrlBean> urlBeen = resultBean.getUrl();
            LinkedHashMap<String, String> videoMap = new LinkedHashMap<>();
            for (int i = 0; i < urlBeen.size(); i++) {
                VideoUrlInfo.ResultBean.UrlBean urlBean = urlBeen.get(i);
                // Entries with no play URL, or with the literal text null, are skipped.
                if (!TextUtils.isEmpty(urlBean.getPlayUrl()) && !"null".equals(urlBean.getPlayUrl())) {
                    String definition = urlBean.getDefinition();
                    String name = "";
                    // Maps each definition code to a display name, and an unrecognised code keeps
                    // the blank name. Because the map is keyed by name, a later URL with the same
                    // name replaces an earlier one while keeping the earlier insertion position.
                    if ("OD".equals(definition)) {
                        name = "原画";
                    } else if ("FD".equals(definition)) {
                        name = "流畅";
                    } else if ("LD".equals(definition)) {
                        name = "标清";
                    } else if ("SD".equals(definition)) {
                        name = "高清";
                    } else if ("HD".equals(definition)) {
                        name = "超清";
                    }
                    // flv entries and entries with no format are left out, so a response offering
                    // only those ends in the error branch below.
                    if (!TextUtils.isEmpty(urlBean.getFormat()) && !urlBean.getFormat().equals("flv")) {
                        videoMap.put(name, urlBean.getPlayUrl());
                    }

                }
            }
            // Playback starts at the quality name inserted first, that is, the first usable URL in
            // response order.
            int index = 0;
            if (videoMap.isEmpty()) {
                toast("获取播放地址失败");
                mVideoPlayer.changeUiToError();
                return;
            }

            playVideo(videoMap, index);


        } else {
            toast("获取播放地址失败");
            mVideoPlayer.changeUiToError();
        }

    }
    @Override
    public void onGetRelatesSuccess(RelatesResponse.ResultBean relates) {
        if (relates != null && relates.getContentPage() != null && relates.getContentPage().getPage() != null) {

            List<RelatesResponse.ResultBean.ContentPageBean.PageBean> page = relates.getContentPage().getPage();

            final RelateListAdapter relateListAdapter = new RelateListAdapter(page);
            rvRelates.setAdapter(relateListAdapter);
            relateListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RelatesResponse.ResultBean.ContentPageBean.PageBean pageBean = page.get(position);
                    PageUtil.enterDetail(pageBean.getContentType(), pageBean.getCategoryContentId(), VideoDetailActivity.this,pageBean.getUserLevel());
                    finish();


                }
            });

        }
    }

    @Override
    public void onGetUrlError() {
        showLoading(false);
        toast("获取播放地址失败");
    }

    @Override
    public void onGetRelatesError() {
    }


    private void playVideo(LinkedHashMap<String, String> videoMap, int index) {
        // The current adapter item was set before the URL request that led here, so its movie name
        // titles this source.
        JZDataSource dataSource = new JZDataSource(videoMap, videosDetailListAdapter.getCurrentItem().getMovieName());
        dataSource.looping = true;
        dataSource.currentUrlIndex = index;
        KLog.i(index);
        mVideoPlayer.setUp(dataSource, Jzvd.SCREEN_NORMAL);
        // The saved position is applied only once. Because playTime is zeroed after starting,
        // switching to another video in the list starts at the beginning.
        mVideoPlayer.seekToInAdvance = (long) playTime;
        // The ExoPlayer-backed media interface is set before startVideo so that playback uses it.
        mVideoPlayer.setMediaInterface(JZMediaExo.class);
        mVideoPlayer.startVideo();
        playTime = 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        mSensorManager.unregisterListener(mSensorEventListener);
        // History is saved on every pause, so both leaving for another screen and backgrounding
        // the app update the record.
        saveToHistory();

        try {
            // Any exception from the pause call is logged and swallowed so onPause completes.
            Jzvd.goOnPlayOnPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveToHistory() {
        // The previous record is deleted first. If nothing has played yet, no new record is saved,
        // so the old entry is removed without replacement.
        if (mediaRecord != null) {
            mediaRecord.delete();
        }
        // A record is written only when the player reports a position above zero and a current
        // video exists. A failure while building or saving it, such as detailInfo not yet being
        // loaded, is caught and logged.
        if (mVideoPlayer != null && mVideoPlayer.getCurrentPositionWhenPlaying() > 0 && videosDetailListAdapter != null && videosDetailListAdapter.getCurrentItem() != null) {
            try {
                DetailInfo.ResultBean.CategoryContentInfoBean.VideoListBean currentItem = videosDetailListAdapter.getCurrentItem();
                KLog.i(mVideoPlayer.getCurrentPositionWhenPlaying());
                // Stores the current position and total duration together with the video id and
                // name, so the history entry points back to this exact video.
                mediaRecord = new MediaRecord(contentId, 3, detailInfo.getContentImages(), detailInfo.getCategoryTitle(),
                        detailInfo.getContentDesc(), System.currentTimeMillis(), mVideoPlayer.getCurrentPositionWhenPlaying(), currentItem.getVideoId(), currentItem.getMovieName(), mVideoPlayer.getDuration());
                mediaRecord.save();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player instance so playback stops once the activity is gone.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered each time the activity resumes, matching the unregistration in onPause.
        Sensor accelerometerSensor =
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mSensorEventListener,
                accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        try {
            Jzvd.goOnPlayOnResume();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the activity stays. Otherwise it posts a video
        // event instead of running the default back handling.
        if (Jzvd.backPress()) {
            return;
        }
        postVideoEvent(true);
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            // Same handling as a system back press that the player did not consume.
            case R.id.iv_back:
                postVideoEvent(true);
                break;
        }
    }

    private void reflushCollect() {

    }

}
