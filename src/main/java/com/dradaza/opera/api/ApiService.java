/*
 * Declares the app's HTTP API as a Retrofit interface: callers get an implementation from a
 * Retrofit instance, and each method returns an RxJava Observable carrying the converted response
 * body. Nearly every method names an absolute URL in its annotation, which Retrofit uses in place
 * of the base URL; getVideoData and getVideoHtml take the full URL as an argument instead. Each
 * argument's annotation decides where it goes: query parameter, form field or JSON body. In the
 * form-encoded methods only the password field travels in the request body, and the other values
 * stay in the query string. Some endpoints are shared, such as comment/add and comment/commonList,
 * with the requests differing only in which id parameter they send.
 */
package com.dradaza.opera.api;

import com.dradaza.opera.model.entity.VideoModel;
import com.dradaza.opera.model.response.BaseResponse;
import com.dradaza.opera.model.response.CategoryListResponse;
import com.dradaza.opera.model.response.CollectListResponse;
import com.dradaza.opera.model.response.CommentLiveResponse;
import com.dradaza.opera.model.response.CommentResponse;
import com.dradaza.opera.model.response.CommentSendResponse;
import com.dradaza.opera.model.response.DetailInfo;
import com.dradaza.opera.model.response.HotKeysResponse;
import com.dradaza.opera.model.response.IsLikeResponse;
import com.dradaza.opera.model.response.LikeNumResponse;
import com.dradaza.opera.model.response.LiveListResponse;
import com.dradaza.opera.model.response.LoginResponse;
import com.dradaza.opera.model.response.LoginSmsResponse;
import com.dradaza.opera.model.response.MediaListResponse;
import com.dradaza.opera.model.response.PushUrlResponse;
import com.dradaza.opera.model.response.RcmbData;
import com.dradaza.opera.model.response.RelatesResponse;
import com.dradaza.opera.model.response.ResultResponse;
import com.dradaza.opera.model.response.ScoreResopnse;
import com.dradaza.opera.model.response.SearchResponse;
import com.dradaza.opera.model.response.SelectVideoResponse;
import com.dradaza.opera.model.response.ThirdLoginResponse;
import com.dradaza.opera.model.response.UserInfoResponse;
import com.dradaza.opera.model.response.VideoPathResponse;
import com.dradaza.opera.model.response.VideoUrlInfo;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Every method returns an rx.Observable, so the Retrofit instance that creates this interface
 * needs an RxJava 1 call adapter registered. It also needs a converter for every response class
 * listed here, including plain String for getVideoHtml. Without them, Retrofit rejects a method
 * with an exception when it is first called.
 */
public interface ApiService {
    /**
     * A relative path, unlike the absolute URLs below; used in an annotation, it would resolve
     * against whatever base URL the Retrofit instance was built with.
     */
    String GET_COMMENT_LIST = "article/v2/tab_comments/";

    /**
     * Paged live-stream list. Retrofit writes each int as decimal text and adds the queries in
     * parameter order, so getLiveList(1, 20, 0) requests live/list?pageNum=1&pageSize=20&status=0.
     * The interface places no bounds on any of the three values.
     */
    @GET("http://api.opera-app.example/live/list")
    Observable<LiveListResponse> getLiveList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("status") int status);

    @GET
    Observable<ResultResponse<VideoModel>> getVideoData(@Url String url);

    /**
     * Uses the same dynamic-URL mechanism, but returns the body as a String. This requires a
     * converter that produces String bodies from raw text, such as Retrofit's scalars converter.
     */
    @GET
    Observable<String> getVideoHtml(@Url String url);


    /**
     * 获取网络上的video
     * @param videoId
     * @return
     */
    @GET("http://api.opera-app.example/movie/getUrl")
    Observable<VideoUrlInfo> getVideoUrl(@Query("videoId") String videoId);
    /**
     * 获取媒体数据
     * @param categoryId
     * @return
     */
    @GET("http://api.opera-app.example/categoryContent/contentTable")
    Observable<MediaListResponse> getMediaList(@Query("categoryId") int categoryId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("mode") int mode);

    /**
     * Sends only parentId, with no page number or size. The getMediaList and getSelectNewList
     * methods both call categoryContent/contentTable with the same four parameters. Their
     * signatures order those parameters differently, and they decode the result into different
     * response classes.
     */
    @GET("http://api.opera-app.example/category/allCategory")
    Observable<CategoryListResponse> getCategoryList(@Query("parentId") int parentId);


    /**
     * 获取详情数据
     *
     * @return
     */
    @GET("http://api.opera-app.example/appcontent/getContentById")
    Observable<DetailInfo> getDetailData(@Query("categoryContentId") int categoryContentId);

    /**
     * 获取推荐媒体数据
     *
     * @return
     */
    @GET("http://api.opera-app.example/appcontent/getHomeInfo")
    Observable<RcmbData> getRcmb();

    /**
     * 获取精选数据
     *
     * @return
     */
    @GET("http://api.opera-app.example/appcontent/contentTable")
    Observable<SelectVideoResponse> getSelectVideoList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("contentType") int contentType);

    /**
     * 精选点击更多
     *
     * @param pageNum
     * @param pageSize
     * @param categoryId
     * @param mode
     * @return
     */
    @GET("http://api.opera-app.example/categoryContent/contentTable")
    Observable<SelectVideoResponse> getSelectNewList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("categoryId") int categoryId, @Query("mode") int mode);


    /**
     * 可能关联视频列表
     *
     * @param categoryId
     * @return
     */
    @GET("http://api.opera-app.example/categoryContent/recommend")
    Observable<RelatesResponse> getRelateList(@Query("categoryId") int categoryId);

    /**
     * @param categoryContentId 内容ID
     * @param userID   用户ID
     * @param contents 评论内容
     * @return 评论是否成功
     */
    @POST("http://api.opera-app.example/comment/add")
    Observable<CommentSendResponse> sendComment(@Query("categoryContentId") int categoryContentId, @Query("userId") String userID, @Query("content") String contents);

    /**
     * Shares comment/commonList with getLiveComment, which sends liveId instead of
     * categoryContentId and omits pageSize. sendComment and addLiveComment likewise both POST to
     * comment/add with every value in the query string and no body. addLiveComment takes its id as
     * a String, while sendComment takes an int.
     */
    @GET("http://api.opera-app.example/comment/commonList")
    Observable<CommentResponse> getComment(@Query("categoryContentId") int categoryContentId, @Query("status") int status, @Query("pageSize") int pageSize);


    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=UTF-8",
            "Cookie:PHPSESSIID=YOUR_SESSION_ID; _ga=YOUR_GA_ID; _gid=YOUR_GID; Hm_lvt_YOUR_SITE_ID=YOUR_TIMESTAMP;Hm_lpvt_YOUR_SITE_ID=YOUR_TIMESTAMP; _gat=1",
            "Origin:http://toutiao.iiilab.com"})
    @POST("https://www.parsevideo.com/api.php")
    Observable<VideoPathResponse> parseVideo(@Query("url") String url, @Query("hash") String hash);

    /**
     * 注册
     * @param userPhone
     * @param password
     * @param verifyCode
     * @param userAlias
     * @param userName
     * @return
     */
    @FormUrlEncoded
    @POST("http://api.opera-app.example/user/add")
    Observable<BaseResponse> register(@Query("userPhone") String userPhone, @Field("password") String password, @Query("verifyCode") String verifyCode, @Query("userAliase") String userAlias, @Query("userName") String userName);

    /**
     * 发送验证码
     * @param userPhone
     * @return
     */
    @POST("http://api.opera-app.example/user/send")
    Observable<BaseResponse> getSmsCode(@Query("userPhone") String userPhone);

    /**
     * 验证码登录
     * @param verifyCode
     * @param userPhone
     * @return
     */
    @POST("http://api.opera-app.example/user/loginByCode")
    Observable<LoginSmsResponse> getSmsLogin(@Query("verifyCode") String verifyCode, @Query("verifyObject") String userPhone);
    /**
     * 密码登录
     * @param userPhone
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("http://api.opera-app.example/user/login")
    Observable<LoginResponse> login(@Query("userPhone") String userPhone, @Field("password") String password);


    /**
     * 修改手机号对应用户的密码
     *
     * @param userPhone  用户手机号
     * @param newPassByC 新密码
     * @param verCode    验证码
     * @return
     */
    @FormUrlEncoded
    @POST("http://api.opera-app.example/user/findPas")
    Observable<BaseResponse> changePwd(@Query("userPhone") String userPhone, @Field("newPassword") String newPassByC, @Query("verCode") String verCode);

    /**
     * 用户档案信息接口
     *
     * @param userPhone 用户手机号
     * @return
     */
    @GET("http://api.opera-app.example/user/getUserInfo")
    Observable<UserInfoResponse> getUserInfo(@Query("userPhone") String userPhone);

    /**
     * 修改用户档案信息
     *
     * @param id
     * @param userAliase
     * @param pwd
     * @param headPicUrl
     * @return
     */
    @FormUrlEncoded
    @POST("http://api.opera-app.example/user/edit")
    Observable<BaseResponse> editUserInfo(@Query("id") int id, @Query("userAliase") String userAliase, @Field("password") String pwd, @Query("headPic") String headPicUrl);

    /**
     * 反馈投诉接口
     */
    @POST("http://api.opera-app.example/feedback/add")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse> addFeedback(@Body RequestBody requestBody);

    /**
     * 直播评论列表接口
     *
     * @param liveId 直播ID
     * @param status
     * @return
     */
    @GET("http://api.opera-app.example/comment/commonList")
    Observable<CommentLiveResponse> getLiveComment(@Query("liveId") int liveId, @Query("status") int status);

    /**
     * 添加直播评论
     *
     * @param userId  用户手机号
     * @param liveId  直播ID
     * @param content 评论内容
     * @return
     */
    @POST("http://api.opera-app.example/comment/add")
    Observable<BaseResponse> addLiveComment(@Query("userId") String userId, @Query("liveId") String liveId, @Query("content") String content);

    /**
     * 收藏接口
     * @param requestBody
     * @return
     */
    @POST("http://api.opera-app.example/favzan/add")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse> addCollect(@Body RequestBody requestBody);

    /**
     * 取消收藏
     *
     * @param id
     * @return
     */
    @DELETE("http://api.opera-app.example/favzan/delete")
    Observable<BaseResponse> deleteCollect(@Query("id") int id);

    /**
     * 获取收藏列表
     * @param userId
     * @param optType 操作类型
     * @param pageNum 页码
     * @param pageSize 每页个数
     * @return 收藏列表
     */
    @GET("http://api.opera-app.example/favzan/favzanList")
    Observable<CollectListResponse> getCollections(@Query("userId") int userId, @Query("opType") int optType, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 获取当前节目是否已经收藏
     * @param userId
     * @param contentId
     * @param optType
     * @return
     */
    @GET("http://api.opera-app.example/favzan/get")
    Observable<IsLikeResponse> isLiked(@Query("userId") String userId, @Query("contentId") int contentId, @Query("opType") int optType);

    /**
     * Requests a push address for a new live stream. userId is an int here, while the comment,
     * favorite-check and like calls take user identifiers as Strings, so callers must hold both
     * forms. All four values go in the query string, so Retrofit percent-encodes the title and
     * summary into the URL.
     */
    @POST("http://api.opera-app.example/live/push")
    Observable<PushUrlResponse> getPushUrl(@Query("userId") int userId, @Query("title") String title, @Query("summary") String summary, @Query("imgUrl") String imgUrl);

    /**
     * Counts favzan records for a content item by sending contentId and opType as given; isLiked
     * sends the same pair plus a userId. addLike and deleteLiked use the separate thumbsUp
     * endpoints and are keyed by userPhone. setScore sends its float as text, so a score of 4.5f
     * becomes score=4.5.
     */
    @GET("http://api.opera-app.example/favzan/count")
    Observable<LikeNumResponse> getLikeNum(@Query("contentId") int contentId, @Query("opType") int opType);

    /**
     * 获取评分
     * @param contentId
     * @return
     */
    @GET("http://api.opera-app.example/score/getScoreByContentId")
    Observable<ScoreResopnse> getScore(@Query("contentId") int contentId);

    /**
     * 点赞
     * @param userPhone
     * @param contentId
     * @return
     */
    @POST("http://api.opera-app.example/thumbsUp/add")
    Observable<BaseResponse> addLike(@Query("userPhone") String userPhone, @Query("contentId") int contentId);

    /**
     * 取消点赞
     * @param userPhone
     * @param contentId
     * @return
     */
    @POST("http://api.opera-app.example/thumbsUp/delete")
    Observable<BaseResponse> deleteLiked(@Query("userPhone") String userPhone, @Query("contentId") int contentId);

    /**
     * 评分
     * @param userPhone
     * @param contentId
     * @param score
     * @return
     */
    @POST("http://api.opera-app.example/score/add")
    Observable<BaseResponse> setScore(@Query("userPhone") String userPhone, @Query("contentId") int contentId, @Query("score") float score);

    /**
     * 第三方登录
     * @param wxId
     * @param qqId
     * @return
     */
    @POST("http://api.opera-app.example/user/loginByThirdLoginId")
    Observable<ThirdLoginResponse> thirdLogin(@Query("wxId") String wxId, @Query("qqId") String qqId);

    /**
     * 第三方注册
     * @param userPhone
     * @param userAliase
     * @param headPic
     * @param code
     * @param wxId
     * @param qqId
     * @return
     */
    @POST("http://api.opera-app.example/user/thirdRegister")
    Observable<BaseResponse> thirdRegister(@Query("userPhone") String userPhone, @Query("userAliase") String userAliase, @Query("headPic") String headPic, @Query("verifyCode") String code, @Query("wxId") String wxId, @Query("qqId") String qqId);

    /**
     * 获取最热搜索关键词
     * @return 最热关键词列表
     */
    @GET("http://api.opera-app.example/hotWords/list")
    Observable<HotKeysResponse> getHotKeysData();

    /**
     * 搜索功能接口
     * @param content   搜索框中输入的内容
     * @param pageNum   页码
     * @param pageSize  每页显示的个数
     * @return 查询结果列表
     */
    @GET("http://api.opera-app.example/categoryContent/search")
    Observable<SearchResponse> search(@Query("contentValue") String content, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

}
