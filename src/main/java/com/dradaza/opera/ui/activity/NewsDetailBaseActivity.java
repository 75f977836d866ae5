/*
 * Base screen for a content detail page, with the layout supplied by a subclass. The page shows
 * loading and retry states, a comment list, a score, a like count and like and collect toggles.
 * initData reads the content id from the launching Intent and asks the presenter for the detail,
 * score, like count and comments, plus the user's like and collect records when logged in. Each
 * result returns through an INewsDetailView callback, which updates the views and the shared
 * fields likeNum, isLike, isCollect, likeId, collectId and detailInfo. The comment, score, like
 * and collect clicks read that state, and each first sends a logged-out user to LoginActivity. The
 * comment callbacks need the adapter that initListener creates.
 */
package com.dradaza.opera.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.dradaza.opera.R;
import com.dradaza.opera.base.BaseActivity;
import com.dradaza.opera.model.response.BaseResponse;
import com.dradaza.opera.model.response.CommentResponse;
import com.dradaza.opera.model.response.CommentSendResponse;
import com.dradaza.opera.model.response.DetailInfo;
import com.dradaza.opera.model.response.IsLikeResponse;
import com.dradaza.opera.model.response.LikeNumResponse;
import com.dradaza.opera.model.response.ScoreResopnse;
import com.dradaza.opera.presenter.NewsDetailPresenter;
import com.dradaza.opera.presenter.UserManager;
import com.dradaza.opera.presenter.view.INewsDetailView;
import com.dradaza.opera.ui.activity.user.LoginActivity;
import com.dradaza.opera.ui.adapter.CommentAdapter;
import com.dradaza.opera.ui.widget.CustomEditTextBottomPopup;
import com.dradaza.opera.ui.widget.CustomScorePopup;
import com.dradaza.opera.ui.widget.CustomSharePopup;
import com.dradaza.opera.utils.ListUtils;
import com.dradaza.opera.utils.PreUtils;
import com.dradaza.uikit.powerfulrecyclerview.PowerfulRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class NewsDetailBaseActivity extends BaseActivity<NewsDetailPresenter>
        implements INewsDetailView, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.fl_content)
    View mFlContent;
    /**
     * Wraps mFlContent and switches it between the loading, retry and content views; it is created
     * in initView, so initData must not run before initView.
     */
    protected StateView mStateView;
    /**
     * Read from the POSITION extra, defaulting to 0; this class only stores it.
     */
    protected int mPosition;
    @Bind(R.id.rv_comment)
    PowerfulRecyclerView mRvComment;
    @Bind(R.id.llt_comment)
    View lltComment;
    @Bind(R.id.iv_comment_f)
    View ivCommentF;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.iv_share)
    View ivShare;
    @Bind(R.id.tv_like_num)
    TextView tvLikeNum;
    @Bind(R.id.iv_like)
    ImageView ivLike;
    @Bind(R.id.iv_collect)
    ImageView ivCollect;

    protected String categoryContentId;
    /**
     * Id of the content shown, read from the CONTENT_ID extra; every presenter call and the
     * per-content score preference key use it.
     */
    public int contentId;

    /**
     * Intent extra keys; initData reads POSITION and CONTENT_ID.
     */
    public static final String POSITION = "position";
    public static final String PROGRESS = "progress";
    public static final String CONTENT_ID = "contentId";
    public static final String CATEGORY_ID = "categoryId";
    private CommentAdapter mCommentAdapter;
    /**
     * Backing list handed to CommentAdapter; onGetCommentSuccess refills it in place, so the
     * adapter sees a change only after notifyDataSetChanged.
     */
    private List<CommentResponse.ResultBean.ContentPageBean.PageBean> mCommentList = new ArrayList<>();
    /**
     * The comment and share popups are built once and reused; the score popup is rebuilt on every
     * score click.
     */
    private BasePopupView basePopupView;
    private BasePopupView basePopupViewShare;
    private BasePopupView basePopupViewScore;
    /**
     * Local copy of server state: likeNum is the shown count, isLike and isCollect choose which
     * call a tap makes, and likeId and collectId are the record ids that the delete calls need.
     */
    private int likeNum = 0;
    private boolean isLike = false;
    private boolean isCollect = false;
    private int likeId;
    private int collectId;
    /**
     * Set by onGetDetailSuccess; a share tap does nothing while this is null.
     */
    private DetailInfo.ResultBean.CategoryContentInfoBean detailInfo;
    private IsLikeResponse.ResultBean.FavzanBean likeFavzan;
    private IsLikeResponse.ResultBean.FavzanBean collectFavzan;

    @Override
    protected NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return getViewContentViewId();
    }

    /**
     * Layout resource id from the subclass; it must contain every id the ViewBinder requires.
     */
    protected abstract int getViewContentViewId();

    @Override
    public void initView() {
        // Injecting into mFlContent lets the loading and error layouts below cover the content
        // area.
        mStateView = StateView.inject(mFlContent);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // A retry reruns all of initData, including the Intent read and every request.
                initData();
            }
        });

        lltComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to the login screen and nothing is sent.
                if (!UserManager.checkIsLogin()) {
                    startActivity(new Intent(NewsDetailBaseActivity.this, LoginActivity.class));
                    return;
                }
                // Built lazily on the first tap and reshown on later taps, opening the soft
                // keyboard each time.
                if (basePopupView == null) {
                    basePopupView = new XPopup.Builder(NewsDetailBaseActivity.this)
                            .autoOpenSoftInput(true)
                            .asCustom(new CustomEditTextBottomPopup(NewsDetailBaseActivity.this, new CustomEditTextBottomPopup.OnCommentClick() {
                                @Override
                                public void onClick(String content) {
                                    // The token and contentId are read at tap time; the result
                                    // arrives in onSendCommentSuccess or onCommentError.
                                    mPresenter.sendComment(UserManager.getUserToken(), contentId, content);
                                }
                            }));
                }
                basePopupView.show();
            }
        });
        ivCommentF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.checkIsLogin()) {
                    startActivity(new Intent(NewsDetailBaseActivity.this, LoginActivity.class));
                    return;
                }

                // 检查是否评分
                int scored = PreUtils.getInt("score_" + contentId, 0);
                if (scored == 1) {
                    toast("您已经对该内容进行了评分");
                    return;
                }
                CustomScorePopup customScorePopup = new CustomScorePopup(NewsDetailBaseActivity.this, new CustomScorePopup.OnSubmitClick() {
                    @Override
                    public void onSubmit(float rating) {
                        // basePopupViewScore is assigned below before the popup can be submitted,
                        // so it is set here; onSendScoreSuccess or onScoreError hides the loading
                        // indicator again.
                        basePopupViewScore.dismiss();
                        showLoading(true);
                        mPresenter.setScore(UserManager.getUserToken(), contentId, rating);
                    }
                });

                basePopupViewScore = new XPopup.Builder(NewsDetailBaseActivity.this)
                        .hasShadowBg(false)
                        .asCustom(customScorePopup)
                        .show();
                basePopupViewScore.show();
            }
        });
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.checkIsLogin()) {
                    startActivity(new Intent(NewsDetailBaseActivity.this, LoginActivity.class));
                    return;
                }
                // isLike chooses the call; a delete needs likeId, which only onIsLikeSuccess sets.
                if (isLike) { // 取消
                    mPresenter.deleteLike(likeId);
                } else { // 添加
                    mPresenter.addLike(UserManager.getUserToken(), contentId);
                }
            }
        });
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.checkIsLogin()) {
                    startActivity(new Intent(NewsDetailBaseActivity.this, LoginActivity.class));
                    return;
                }
                // Same pattern as the like toggle, using collectId from onIsCollectSuccess.
                if (isCollect) { // 取消
                    mPresenter.deleteCollect(collectId);
                } else { // 添加
                    mPresenter.addCollect(UserManager.getUserToken(), contentId);
                }
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Missing extras fall back to 0, so a launch without CONTENT_ID requests content id 0.
        mPosition = intent.getIntExtra(POSITION, 0);
        contentId = intent.getIntExtra(CONTENT_ID, 0);
        // The loading view stays until onGetDetailSuccess shows the content or onError shows the
        // retry page; the other requests do not change it.
        mStateView.showLoading();
        mPresenter.getDetail(contentId);
        mPresenter.getScore(contentId);
        mPresenter.getLikeNum(contentId);
        // Like and collect status is requested only for a logged-in user; otherwise both toggles
        // keep their initial false state.
        if (UserManager.checkIsLogin()) {
            mPresenter.isLiked("" + UserManager.getUserId(), contentId);
            mPresenter.isCollected("" + UserManager.getUserId(), contentId);
        }
        loadCommentData();
    }

    @Override
    public void onGetScoreSuccess(ScoreResopnse response) {
        // Any of these levels may be null, and in that case the score label keeps its previous
        // text.
        if (response != null && response.getResult() != null && response.getResult().getScoreModel() != null) {
            tvScore.setText("评分：" + response.getResult().getScoreModel().getScore());
        }
    }

    @Override
    public void onAddLikeSuccess(BaseResponse response) {
        // Only a code of 10000 changes the UI; any other code leaves the icon and count as they
        // were.
        if (response.getCode() == 10000) {
            ivLike.setImageResource(R.mipmap.icon_like_origin);
            // The count changes locally instead of being fetched again; for example, 7 becomes 8.
            likeNum++;
            tvLikeNum.setText("" + likeNum);
            isLike = true;
            // The like record is requested again to obtain likeId, which a later un-like tap
            // needs.
            mPresenter.isLiked("" + UserManager.getUserId(), contentId);
        }
    }

    @Override
    public void onAddCollectSuccess(BaseResponse response) {
        if (response.getCode() == 10000) {
            ivCollect.setImageResource(R.mipmap.icon_collect_select);
            isCollect = true;
            // The collect record is requested again to obtain collectId for a later un-collect
            // tap.
            mPresenter.isCollected("" + UserManager.getUserId(), contentId);
        }
    }

    @Override
    public void onDeleteLikeSuccess(BaseResponse response) {
        if (response.getCode() == 10000) {
            // MusicDetailActivity gets the white icon; every other subclass gets the dark or
            // unselected one.
            if (this instanceof MusicDetailActivity) {
                ivLike.setImageResource(R.mipmap.icon_like_white);
            } else {
                ivLike.setImageResource(R.mipmap.icon_like_black);
            }

            // Local decrement that mirrors onAddLikeSuccess; likeId is left as it is until the
            // next successful like requests it again.
            likeNum--;
            tvLikeNum.setText("" + likeNum);
            isLike = false;
        }
    }

    @Override
    public void onDeleteCollectSuccess(BaseResponse response) {
        if (response.getCode() == 10000) {
            if (this instanceof MusicDetailActivity) {
                ivCollect.setImageResource(R.mipmap.icon_shouc_w);
            } else {
                ivCollect.setImageResource(R.mipmap.icon_collect_unselect);
            }
            isCollect = false;
        }
    }

    @Override
    public void onGetLikeNumSuccess(LikeNumResponse response) {
        if (response != null && response.getResult() != null) {
            // Replaces the local count with the server count.
            likeNum = response.getResult().getCount();
            tvLikeNum.setText("" + likeNum);
        }
    }

    @Override
    public void onIsLikeSuccess(IsLikeResponse response) {
        // A non-null favzan record means the user already liked the content; a null record leaves
        // isLike and the icon unchanged.
        if (response != null && response.getResult() != null && response.getResult().getFavzan() != null) {
            ivLike.setImageResource(R.mipmap.icon_like_origin);
            isLike = true;
            likeId = response.getResult().getFavzan().getId();
        }
    }

    @Override
    public void onIsCollectSuccess(IsLikeResponse response) {
        if (response != null && response.getResult() != null && response.getResult().getFavzan() != null) {
            ivCollect.setImageResource(R.mipmap.icon_collect_select);
            isCollect = true;
            collectId = response.getResult().getFavzan().getId();
        }
    }

    private void loadCommentData() {
        // Called whether or not the user is logged in; the result arrives in onGetCommentSuccess.
        mPresenter.getComment(UserManager.getUserToken(), contentId);
    }

    protected void postVideoEvent(boolean isTurnNext) {
        // By default this only closes the screen and ignores isTurnNext; subclasses can override
        // it.
        finish();
    }

    @Override
    public void initListener() {

        mCommentAdapter = new CommentAdapter(this, R.layout.item_comment, mCommentList);
        mRvComment.setAdapter(mCommentAdapter);
        // Nested scrolling is off, so the list scrolls with its parent instead of on its own.
        mRvComment.setNestedScrollingEnabled(false);
        mCommentAdapter.setOnLoadMoreListener(this, mRvComment);
        // The empty layout appears when the list is empty, and setHeaderAndEmpty(true) keeps any
        // header visible beside it.
        mCommentAdapter.setEmptyView(R.layout.pager_no_comment);
        mCommentAdapter.setHeaderAndEmpty(true);
        // Paging is switched off and marked ended, because loadCommentData fetches comments in one
        // request; onLoadMoreRequested therefore does nothing.
        mCommentAdapter.setEnableLoadMore(false);
        mCommentAdapter.loadMoreEnd(true);

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailInfo == null) {
                    return;
                }
                // Built once from the first detailInfo and then reused, so later detail results do
                // not reach the share popup.
                if (basePopupViewShare == null) {
                    CustomSharePopup customSharePopup = new CustomSharePopup(NewsDetailBaseActivity.this,
                            detailInfo.getCategoryTitle(),
                            detailInfo.getCategoryContentId(),
                            detailInfo.getContentImages(),
                            detailInfo.getContentDesc(),
                            detailInfo.getContentType());
                    basePopupViewShare = new XPopup.Builder(NewsDetailBaseActivity.this)
                            .popupPosition(PopupPosition.Bottom)
                            .asCustom(customSharePopup);
                }
                basePopupViewShare.show();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onGetDetailSuccess(DetailInfo.ResultBean.CategoryContentInfoBean detailContentInfoBean) {
        // Ends the loading state begun in initData, and storing detailInfo enables sharing.
        mStateView.showContent();
        detailInfo = detailContentInfoBean;
    }

    @Override
    public void onGetCommentSuccess(CommentResponse commentResponse) {
        // The list is cleared first, so a null or empty response leaves it empty and the empty
        // view shows.
        mCommentList.clear();
        if (commentResponse != null && commentResponse.getResult() != null) {
            if (commentResponse.getResult().getContentPage() != null) {
                if (commentResponse.getResult().getContentPage().getPage() != null && commentResponse.getResult().getContentPage().getPage().size() > 0) {
                    List<CommentResponse.ResultBean.ContentPageBean.PageBean> page = commentResponse.getResult().getContentPage().getPage();
                    mCommentList.addAll(page);
                    // Reverses the server order in place; for example, a page A, B, C is shown as
                    // C, B, A.
                    Collections.reverse(mCommentList);
                }
            }
        }
        if (ListUtils.isEmpty(mCommentList)) {
            mCommentAdapter.notifyDataSetChanged();
            return;
        }
        mCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSendCommentSuccess(CommentSendResponse response) {
        showLoading(false);
        // The server message is shown for any code; only 10000 triggers a comment reload.
        if (response != null) {
            toast(response.getContent());
            if (response.getCode() == 10000) {
                mPresenter.getComment(UserManager.getUserToken(), contentId);
            }
        }
    }

    @Override
    public void onCommentError() {
        showLoading(false);
        toast("评论失败");
    }

    @Override
    public void onError() {
        // The retry page replaces the content area; a tap on it loads the screen again.
        mStateView.showRetry();
    }

    @Override
    public void onSendScoreSuccess(BaseResponse response) {
        showLoading(false);
        if (response != null) {
            toast(response.getContent());
            if (response.getCode() == 10000) {
                // Marks the content as scored on this device so the score button refuses another
                // attempt, then fetches the shown score again.
                PreUtils.putInt("score_" + contentId, 1);
                mPresenter.getScore(contentId);
            }
        }
    }

    @Override
    public void onScoreError() {
        showLoading(false);
        toast("提交失败");
    }

}
