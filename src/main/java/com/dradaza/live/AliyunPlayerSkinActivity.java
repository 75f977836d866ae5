/*
 * Live viewing screen. BaseActivity runs initView, initData and initListener in that order, so the
 * header, stream player and comment list exist before the first comment fetch and before the
 * comment button is wired. The player plays the "live_url" extra through the ExoPlayer engine.
 * LiveCommentPresenter reports back through the lLiveCommentView callbacks. Comments sit in one
 * list shared with the adapter: each successful fetch replaces its contents, and a successful post
 * starts a fresh fetch.
 */
package com.dradaza.live;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradaza.opera.R;
import com.dradaza.opera.base.BaseActivity;
import com.dradaza.opera.jzvd.JZMediaExo;
import com.dradaza.opera.jzvd.MyJzvdStd;
import com.dradaza.opera.model.response.BaseResponse;
import com.dradaza.opera.model.response.CommentLiveResponse;
import com.dradaza.opera.model.response.LiveListResponse;
import com.dradaza.opera.presenter.LiveCommentPresenter;
import com.dradaza.opera.presenter.UserManager;
import com.dradaza.opera.presenter.view.lLiveCommentView;
import com.dradaza.opera.ui.activity.user.LoginActivity;
import com.dradaza.opera.ui.widget.CustomEditTextBottomPopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

/**
 * Live room: plays "live_url", shows "live_info", and lists and sends the comments of
 * MyApp.currentLiveId.
 */
public class AliyunPlayerSkinActivity extends BaseActivity<LiveCommentPresenter> implements lLiveCommentView {

    private MyJzvdStd mVideoPlayer;
    private CommentListAdapter mCommentAdapter;
    /**
     * Also held by the adapter; it is only cleared and refilled in place, never replaced, so the
     * adapter always sees the current data.
     */
    private List<CommentLiveResponse.ResultBean.ContentPageBean.PageBean> mComments = new ArrayList<>();
    /**
     * Built on the first tap of the comment button and reused afterwards, so later taps show the
     * same popup instead of stacking new ones.
     */
    private BasePopupView mCommentPopup;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_live_player;
    }

    @Override
    protected LiveCommentPresenter createPresenter() {
        return new LiveCommentPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        initHeaderView("直播", null);
        // The extra may be absent. Each use of liveInfo below checks for null, which leaves the
        // text views unset and the video title empty.
        LiveListResponse.ResultBean.ContentPageBean.PageBean liveInfo =
                (LiveListResponse.ResultBean.ContentPageBean.PageBean) getIntent().getSerializableExtra("live_info");
        if (liveInfo != null) {
            ((TextView) findViewById(R.id.tv_live_title)).setText(liveInfo.getTitle());
            ((TextView) findViewById(R.id.tv_live_user)).setText("主播：" + liveInfo.getUserAliase());
            ((TextView) findViewById(R.id.tv_live_summary)).setText(liveInfo.getSummary());
        }

        RecyclerView rvComment = findViewById(R.id.rv_comment);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        // The adapter has to exist before initData, which BaseActivity runs right after initView
        // and which starts the first comment fetch.
        mCommentAdapter = new CommentListAdapter(mComments);
        rvComment.setAdapter(mCommentAdapter);

        mVideoPlayer = findViewById(R.id.video_player);
        String liveUrl = getIntent().getStringExtra("live_url");
        KLog.i("live url " + liveUrl);
        // With no address, nothing is set up on the player and only a toast is shown; comments
        // still load.
        if (!TextUtils.isEmpty(liveUrl)) {
            mVideoPlayer.setUp(new JZDataSource(liveUrl, liveInfo != null ? liveInfo.getTitle() : ""), Jzvd.SCREEN_NORMAL);
            // Chosen before startVideo, so the player builds its engine from this class when it
            // starts.
            mVideoPlayer.setMediaInterface(JZMediaExo.class);
            mVideoPlayer.startVideo();
        } else {
            toast("直播地址无效");
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The result comes back in onGetCommentSuccess or onError.
        mPresenter.getComment();
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user is not logged in, the login screen opens and no popup is built.
                if (!UserManager.checkIsLogin()) {
                    startActivity(new Intent(AliyunPlayerSkinActivity.this, LoginActivity.class));
                    return;
                }
                if (mCommentPopup == null) {
                    mCommentPopup = new XPopup.Builder(AliyunPlayerSkinActivity.this)
                            .autoOpenSoftInput(true)
                            .asCustom(new CustomEditTextBottomPopup(AliyunPlayerSkinActivity.this, new CustomEditTextBottomPopup.OnCommentClick() {
                                @Override
                                public void onClick(String content) {
                                    // Text that is empty after trimming is refused here, so the
                                    // presenter only receives content with something left after
                                    // trimming.
                                    if (TextUtils.isEmpty(content.trim())) {
                                        toast("评论内容不能为空");
                                        return;
                                    }
                                    mPresenter.addComment(content);
                                }
                            }));
                }
                mCommentPopup.show();
            }
        });
    }

    @Override
    public void onGetCommentSuccess(CommentLiveResponse response) {
        // The list is emptied first, so a response missing any level (result, contentPage or page)
        // shows an empty list rather than the old comments.
        mComments.clear();
        if (response != null && response.getResult() != null && response.getResult().getContentPage() != null
                && response.getResult().getContentPage().getPage() != null) {
            mComments.addAll(response.getResult().getContentPage().getPage());
        }
        mCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAddLiveCommentSuccess(BaseResponse baseResponse) {
        // Only code 10000 is treated as success, and the list is then fetched again so the new
        // comment appears; any other code shows the server's content text.
        if (baseResponse.getCode() == 10000) {
            toast("评论成功");
            mPresenter.getComment();
        } else {
            toast(baseResponse.getContent());
        }
    }

    @Override
    public void onError(String msg) {
        // Serves both the fetch and the post; a null message falls back to a fixed failure text.
        toast(msg != null ? msg : "评论失败");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player's static pause and resume calls follow the activity, so playback pauses with
        // the screen and continues on return.
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all players, including this screen's ExoPlayer engine, so the stream stops once
        // the screen is gone.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // The player handles Back first, for example to leave full screen; only when it does not
        // is the screen closed.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Live comments: user and time above the text.
     */
    private static class CommentListAdapter extends BaseQuickAdapter<CommentLiveResponse.ResultBean.ContentPageBean.PageBean, BaseViewHolder> {

        CommentListAdapter(List<CommentLiveResponse.ResultBean.ContentPageBean.PageBean> data) {
            // Uses the platform two-line item: text1 holds the user and time, text2 the comment.
            super(android.R.layout.simple_list_item_2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentLiveResponse.ResultBean.ContentPageBean.PageBean item) {
            // A null create time shows as nothing, giving for example "name  " with the two spaces
            // kept.
            helper.setText(android.R.id.text1, item.getUserAliase() + "  " + (item.getCreateTime() != null ? item.getCreateTime() : ""));
            helper.setText(android.R.id.text2, item.getContent());
        }
    }
}
