/*
 * Callback contract for the news detail screen. A presenter uses it to hand back each request
 * result: the detail content, the video URL, related items, like and collect state and counts,
 * comments and scores. Success methods receive the parsed response or the relevant result part.
 * Failures arrive on separate message-less methods (onError, onGetUrlError, onGetRelatesError,
 * onCommentError, onScoreError), so the call alone does not say why a request failed.
 */
package com.dradaza.opera.presenter.view;

import com.dradaza.opera.model.response.BaseResponse;
import com.dradaza.opera.model.response.CommentResponse;
import com.dradaza.opera.model.response.CommentSendResponse;
import com.dradaza.opera.model.response.DetailInfo;
import com.dradaza.opera.model.response.IsLikeResponse;
import com.dradaza.opera.model.response.LikeNumResponse;
import com.dradaza.opera.model.response.RelatesResponse;
import com.dradaza.opera.model.response.ScoreResopnse;
import com.dradaza.opera.model.response.VideoUrlInfo;

public interface INewsDetailView   {
    void onError();

    void onGetDetailSuccess(DetailInfo.ResultBean.CategoryContentInfoBean detailContentInfoBean);
    void onGetUrlError();

    void onGetVideoUrlSuccess(VideoUrlInfo.ResultBean resultBean);

    void onGetRelatesSuccess(RelatesResponse.ResultBean resultBean);

    void onGetRelatesError();

    void onCommentError();

    void onAddLikeSuccess(BaseResponse baseResponse);

    void onDeleteLikeSuccess(BaseResponse baseResponse);

    void onAddCollectSuccess(BaseResponse baseResponse);

    void onDeleteCollectSuccess(BaseResponse baseResponse);

    void onIsCollectSuccess(IsLikeResponse isLikeResponse);

    void onIsLikeSuccess(IsLikeResponse isLikeResponse);

    void onGetLikeNumSuccess(LikeNumResponse likeNumResponse);

    void onSendCommentSuccess(CommentSendResponse commentSendResponse);

    void onGetCommentSuccess(CommentResponse commentResponse);

    void onScoreError();

    void onGetScoreSuccess(ScoreResopnse scoreResopnse);

    void onSendScoreSuccess(BaseResponse baseResponse);
}
