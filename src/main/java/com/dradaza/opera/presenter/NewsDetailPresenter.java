/*
 * Drives a content detail screen: each public method starts one request through the inherited
 * mApiService, wraps it in an RxJava Subscriber and passes both to addSubscription. The subscriber
 * then forwards the parsed response to a matching INewsDetailView callback. The methods are
 * independent, so the view can call them in any order, and each reports back through its own
 * success or error hook. Errors are mostly printed or logged; only score, detail, video URL and
 * related-content failures reach the view.
 */
package com.dradaza.opera.presenter;

import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.model.response.BaseResponse;
import com.dradaza.opera.model.response.CommentResponse;
import com.dradaza.opera.model.response.CommentSendResponse;
import com.dradaza.opera.model.response.DetailInfo;
import com.dradaza.opera.model.response.IsLikeResponse;
import com.dradaza.opera.model.response.LikeNumResponse;
import com.dradaza.opera.model.response.RelatesResponse;
import com.dradaza.opera.model.response.ScoreResopnse;
import com.dradaza.opera.model.response.VideoUrlInfo;
import com.dradaza.opera.presenter.view.INewsDetailView;
import com.socks.library.KLog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class NewsDetailPresenter extends BasePresenter<INewsDetailView>{
    public NewsDetailPresenter(INewsDetailView mView) {
        super(mView);
    }


    /**
     * 获取评论内容
     */
    public void getComment(String token,int id){
        Subscriber<CommentResponse> subscriber =new Subscriber<CommentResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(CommentResponse commentResponse) {
                mView.onGetCommentSuccess(commentResponse);
            }
        };
        // Asks for page 1 with a page size of 100 for the given content id; the token parameter is
        // not passed on to the request.
        addSubscription(mApiService.getComment(id,1,100),subscriber);
    }

    //发送评分

    /**
     * 发送评分
     */
    public void setScore(String token,int id,float score){
        // Unlike most calls here, a failure is both printed and reported to the view through
        // onScoreError, so the view can undo an optimistic score display.
        addSubscription(mApiService.setScore(token,id,score),new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mView.onScoreError();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                mView.onSendScoreSuccess(baseResponse);
            }
        });
    }





    /**
     * 发送评论
     */
    public void sendComment(String token,int id,String text){
        // Note the argument order: the API takes the content id before the token, the reverse of
        // this method's parameters.
        addSubscription(mApiService.sendComment(id,token,text),new Subscriber<CommentSendResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(CommentSendResponse commentSendResponse) {
                mView.onSendCommentSuccess(commentSendResponse);
            }
        });
    }


    /**
     * 点赞
     */
    public void addLike(String token,int id){
        // Builds the JSON body by hand: userId comes from UserManager, contentId is sent as a
        // string (id 42 becomes "42") and opType is 1; addCollect builds the same body with opType
        // 2.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", UserManager.getUserId());
            jsonObject.put("contentId",id+"");
            jsonObject.put("opType",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KLog.i(jsonObject.toString());
        // Likes and collects share the addCollect endpoint, so opType is the only field that tells
        // them apart.
        addSubscription(mApiService.addCollect(getRequestBody(jsonObject.toString())),
                new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the view gets no callback and must not wait
                        // for one.
                        KLog.i(e.getLocalizedMessage());
                    }
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.onAddLikeSuccess(baseResponse);
                    }
                });

    }

    //收藏

    /**
     * 收藏
     */
    public void addCollect(String token,int id){
        JSONObject jsonObject = new JSONObject();
        try {
            // If no user id was saved, UserManager.getUserId returns 0 and that value is sent.
            jsonObject.put("userId", UserManager.getUserId());
            jsonObject.put("contentId",id+"");
            jsonObject.put("opType",2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KLog.i(jsonObject.toString());
        addSubscription(mApiService.addCollect(getRequestBody(jsonObject.toString())),
                new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        KLog.i(e.getLocalizedMessage());
                    }
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.onAddCollectSuccess(baseResponse);
                    }
                });

    }

    //删除点赞

    /**
     * 删除点赞
     */
    public void deleteLike(int id){
        // Sends the same deleteCollect request as deleteCollect below; the two methods differ only
        // in which view callback receives the result.
        addSubscription(mApiService.deleteCollect(id),new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                mView.onDeleteLikeSuccess(baseResponse);
            }
        });
    }


    //删除收藏

    /**
     * 删除收藏
     */
    public void deleteCollect(int id){
        addSubscription(mApiService.deleteCollect(id),new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                mView.onDeleteCollectSuccess(baseResponse);
            }
        });
    }



    //查看是否已经点赞
    public void isLiked(String token,int id){
        // The third argument is fixed at 1 here and at 2 in isCollected, the same values addLike
        // and addCollect send as opType.
        addSubscription(mApiService.isLiked(token,id,1),
                new Subscriber<IsLikeResponse>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                    @Override
                    public void onNext(IsLikeResponse isLikeResponse) {
                        mView.onIsLikeSuccess(isLikeResponse);
                    }
                });
    }


    //查看是否已经收藏
    public void isCollected(String token,int id){
        addSubscription(mApiService.isLiked(token,id,2),
                new Subscriber<IsLikeResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
            }

            @Override
            public void onNext(IsLikeResponse isLikeResponse) {
                mView.onIsCollectSuccess(isLikeResponse);
            }
        });
    }


    //根据Id 获取详情

    /**
     * 获取详情
     */

    public void getDetail(int id){
        Subscriber<DetailInfo> subscriber =new Subscriber<DetailInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.onError();
            }

            @Override
            public void onNext(DetailInfo categoryContentResponse) {
                // A missing DetailInfo, result or category content is reported through the same
                // onError as a failed request, so the view cannot tell the two apart.
                if (categoryContentResponse == null
                || categoryContentResponse.getResult()==null
                        ||categoryContentResponse.getResult().getCategoryContentInfo()==null
                        ){
                    mView.onError();
                }else{
                    mView.onGetDetailSuccess(categoryContentResponse.getResult().getCategoryContentInfo());
                }
            }
        };
        addSubscription(mApiService.getDetailData(id),subscriber);
    }

    /**
     * 获取评分
     */
    public void getScore(int id) {
        Subscriber<ScoreResopnse> subscriber = new Subscriber<ScoreResopnse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                KLog.i(e.getLocalizedMessage());
            }

            @Override
            public void onNext(ScoreResopnse scoreResopnse) {
                // A null response is dropped silently and errors are only logged, so the score
                // display may never be updated.
                if (scoreResopnse!=null){
                    mView.onGetScoreSuccess(scoreResopnse);
                }
            }
        };
        addSubscription(mApiService.getScore(id), subscriber);
    }



    /**
     * 获点赞数
     */
    public void getLikeNum(int id) {
        Subscriber<LikeNumResponse> subscriber = new Subscriber<LikeNumResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                KLog.i(e.getLocalizedMessage());
            }

            @Override
            public void onNext(LikeNumResponse likeNumResponse) {
                        if (likeNumResponse != null) {
                            mView.onGetLikeNumSuccess(likeNumResponse);
                        }
                    }

        };
        // The second argument is fixed at 1, the same value that addLike sends as opType.
        addSubscription(mApiService.getLikeNum(id,1), subscriber);
    }

    //根据ID 获取视频Url

    /**
     * 根据ID 获取视频Url
     */
    public void getVideoUrl(String ids){
        // Only the first comma-separated id is requested: "12,34" sends "12", and a string without
        // commas is sent whole. A null ids throws before any request starts.
        String[] idArray = ids.split(",");
        Subscriber<VideoUrlInfo> subscriber =new Subscriber<VideoUrlInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.onGetUrlError();
            }

            @Override
            public void onNext(VideoUrlInfo videoUrlResponse) {
                // A response with no result goes to the same onGetUrlError hook as a failed
                // request.
                if (videoUrlResponse==null||videoUrlResponse.getResult()==null){
                    mView.onGetUrlError();
                }else{
                    mView.onGetVideoUrlSuccess(videoUrlResponse.getResult());
                }

            }
        };
        addSubscription(mApiService.getVideoUrl(idArray[0]),subscriber);
    }


    //获取相关

    /**
     * 获取相关内容
     */

    public void getRelatesList(int id){
        addSubscription(mApiService.getRelateList(id), new Subscriber<RelatesResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.onGetRelatesError();
            }

            @Override
            public void onNext(RelatesResponse relatesResponse) {
                // A response with no result is reported through onGetRelatesError, the same hook
                // used for request failures.
                if (relatesResponse==null||relatesResponse.getResult()==null
                ||relatesResponse.getResult()==null){
                    mView.onGetRelatesError();
                }else{
                    mView.onGetRelatesSuccess(relatesResponse.getResult());
                }
            }
        });
    }




}
