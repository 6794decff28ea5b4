/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method maps one server path to a
 * request body or query parameters and to a reactive return type. Request objects are serialized
 * as the POST body. Replies are parsed into BaseResp, or into PageResp for paged lists, with the
 * endpoint's payload type as the generic argument. Most methods return an RxJava Observable;
 * getChapterList and getChapterContentsSingle return a Single. No request is sent until a caller
 * subscribes, and the base URL and converter come from the Retrofit instance that builds the
 * implementation.
 */
package com.melronia.fsn.mvp.model.remote.api;

import com.melronia.ad.model.AdEntity;
import com.melronia.fsn.mvp.model.entity.Activities;
import com.melronia.fsn.mvp.model.entity.ActivityBean;
import com.melronia.fsn.mvp.model.entity.AutoFill;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.BookDetailRes;
import com.melronia.fsn.mvp.model.entity.BookExpandEntity;
import com.melronia.fsn.mvp.model.entity.Chapter;
import com.melronia.fsn.mvp.model.entity.CommonQuestion;
import com.melronia.fsn.mvp.model.entity.Config;
import com.melronia.fsn.mvp.model.entity.ConsumeOrderRes;
import com.melronia.fsn.mvp.model.entity.ContentInfo;
import com.melronia.fsn.mvp.model.entity.FindMobile;
import com.melronia.fsn.mvp.model.entity.FontModel;
import com.melronia.fsn.mvp.model.entity.GiveAwayOrderRes;
import com.melronia.fsn.mvp.model.entity.LimitFreeRes;
import com.melronia.fsn.mvp.model.entity.OrderEntity;
import com.melronia.fsn.mvp.model.entity.OrderStatus;
import com.melronia.fsn.mvp.model.entity.PackageEntity;
import com.melronia.fsn.mvp.model.entity.PurchaseEntity;
import com.melronia.fsn.mvp.model.entity.RankBook;
import com.melronia.fsn.mvp.model.entity.RechargeOrderEntity;
import com.melronia.fsn.mvp.model.entity.RecommendBookRes;
import com.melronia.fsn.mvp.model.entity.RelatedBookRes;
import com.melronia.fsn.mvp.model.entity.SearchBookData;
import com.melronia.fsn.mvp.model.entity.SearchBookResult;
import com.melronia.fsn.mvp.model.entity.SearchPageData;
import com.melronia.fsn.mvp.model.entity.SearchResult;
import com.melronia.fsn.mvp.model.entity.UnlockChapterRes;
import com.melronia.fsn.mvp.model.entity.User;
import com.melronia.fsn.mvp.model.entity.UserInfoRes;
import com.melronia.fsn.mvp.model.entity.VipDetail;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.req.BatchReq;
import com.melronia.fsn.mvp.model.remote.req.BookReq;
import com.melronia.fsn.mvp.model.remote.req.CategoryBookReq;
import com.melronia.fsn.mvp.model.remote.req.ComboReq;
import com.melronia.fsn.mvp.model.remote.req.CommentBookReq;
import com.melronia.fsn.mvp.model.remote.req.CommonQuestionReq;
import com.melronia.fsn.mvp.model.remote.req.FeedbackReq;
import com.melronia.fsn.mvp.model.remote.req.FindMobileReq;
import com.melronia.fsn.mvp.model.remote.req.FromReq;
import com.melronia.fsn.mvp.model.remote.req.NovelReq;
import com.melronia.fsn.mvp.model.remote.req.OrderReq;
import com.melronia.fsn.mvp.model.remote.req.PageReq;
import com.melronia.fsn.mvp.model.remote.req.PurchaseReq;
import com.melronia.fsn.mvp.model.remote.req.QueryUrgeMore;
import com.melronia.fsn.mvp.model.remote.req.RankReq;
import com.melronia.fsn.mvp.model.remote.req.RecommendBookReq;
import com.melronia.fsn.mvp.model.remote.req.RecommendReq;
import com.melronia.fsn.mvp.model.remote.req.RelatedBookReq;
import com.melronia.fsn.mvp.model.remote.req.SearchReq;
import com.melronia.fsn.mvp.model.remote.req.SignReq;
import com.melronia.fsn.mvp.model.remote.req.SmsReq;
import com.melronia.fsn.mvp.model.remote.req.UpdateReq;
import com.melronia.fsn.mvp.model.remote.req.UrgeMoreReq;
import com.melronia.fsn.mvp.model.remote.res.UrgeMoreInfo;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;
import com.melronia.fsn.mvp.model.remote.resp.PageResp;
import com.melronia.fsn.mvp.model.remote.resp.RankLabel;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each method is stateless, so calls can be made in any order; any sequence between endpoints is
 * up to the callers.
 */
public interface ApiService {
    /**
     * T is a single SearchResult rather than a list, so the paging fields of PageResp sit beside
     * one result object.
     */
    @POST("/v1/search/do_search")
    Observable<PageResp<SearchResult>> search(@Body SearchReq req);

    @POST("/v1/search/detail")
    Observable<BaseResp<SearchPageData>> getSearchDetail(@Body BaseReq req);


    /**
     * 搜索联想词
     */
    @POST("/v1/search/suggestion")
    Observable<BaseResp<List<AutoFill>>> getSearchSuggestion(@Body SearchReq req);


    /**
     * Takes the same SmsReq and returns the same User payload as login, differing only in path, so
     * the caller picks which login flow is used.
     */
    @POST("/v1/user/auth/login_uni")
    Observable<BaseResp<User>> loginUni(@Body SmsReq smsReq);


    @POST("/v1/user/auth/login")
    Observable<BaseResp<User>> login(@Body SmsReq smsReq);


    @Headers("RETRY:3")
    @POST("/v1/book/single/detail")
    Observable<BaseResp<BookExpandEntity>> getSingleBookDetail(@Body BookReq req);


    /**
     * 查询关联小说
     */
    @POST("/v1/android/book/related/single")
    Observable<BaseResp<RelatedBookRes>> getRelatedBook(@Body RelatedBookReq req);

    /**
     * 推荐书籍
     */
    @POST("/v1/android/recommend/get_v2")
    @Headers("RETRY:3")
    Observable<PageResp<RecommendBookRes>> getRecommendBooks(@Body RecommendBookReq req);

    /**
     * 检查书籍状态
     */
    @POST("/v1/book/check/status")
    @Headers("RETRY:3")
    Observable<BaseResp<List<String>>> checkStatus(@Body FromReq req);

    /**
     * Takes the same SearchReq as search but posts to a different path and returns
     * SearchBookResult pages.
     */
    @POST("/v1/android/resource/do_search")
    Observable<PageResp<SearchBookResult>> searchResourceBooks(@Body SearchReq req);

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's own path
     * instead of the host root; the same holds for every other path here written without one.
     */
    @POST("v1//quick_app/resource/query_limit_free_novel")
    Observable<PageResp<LimitFreeRes>> queryLimitFreeNovels(@Body PageReq req);

    /**
     * buyBook and batchBuy share PurchaseReq and PurchaseEntity; only the path differs, so the
     * request object decides what is bought.
     */
    @POST("v1/android/charge/book/buy")
    Observable<BaseResp<PurchaseEntity>> buyBook(@Body PurchaseReq req);

    /**
     * 查询广告
     */
    @POST("/v1/config/advertise")
    @Headers("RETRY:3")
    Observable<BaseResp<List<AdEntity>>> getAdvertise(@Body BaseReq req);

    /**
     * 标记推荐书籍已读
     */
    @POST("/v1/android/recommend/viewed")
    Observable<BaseResp<Object>> markRecommendViewed(@Body NovelReq req);

    /**
     * Here T is itself a List, so getData() yields the page's items while the PageResp fields
     * describe the paging.
     */
    @POST("/v1/quick_app/charge/purchased/list")
    Observable<PageResp<List<ConsumeOrderRes>>> getPurchasedList(@Body PageReq req);

    /**
     * getData() returns a boxed Boolean, so unboxing it while data is null throws a
     * NullPointerException.
     */
    @POST("/v1/android/contract_info")
    Observable<BaseResp<Boolean>> getContractInfo(@Body OrderReq req);

    /**
     * prepareOrder, queryOrder and getContractInfo all take an OrderReq, so one request object can
     * be reused across the three calls.
     */
    @POST("/v1/android/prepare_order")
    Observable<BaseResp<OrderEntity>> prepareOrder(@Body OrderReq req);

    @POST("/v1/android/query_order")
    Observable<BaseResp<OrderStatus>> queryOrder(@Body OrderReq req);

    @POST("/v1/android/give/list")
    Observable<PageResp<List<GiveAwayOrderRes>>> getGiveAwayList(@Body PageReq req);

    @POST("/v1/android/order/list")
    Observable<PageResp<List<RechargeOrderEntity>>> getOrderList(@Body PageReq req);

    @POST("/v1/android/resource/query_search_data")
    Observable<BaseResp<SearchBookData>> querySearchData(@Body BaseReq req);

    /**
     * 查询小说信息及推荐
     */
    @POST("/v1/android/book/query_novel_info_with_recommend")
    Observable<BaseResp<BookDetailRes>> getNovelInfoWithRecommend(@Body RelatedBookReq req);

    @POST("/v1/android/charge/book/purchased")
    Observable<BaseResp<List<String>>> getPurchased(@Body PurchaseReq req);

    @POST("/v1/android/resource/question_answer")
    Observable<BaseResp<List<CommonQuestion>>> getQuestionAnswer(@Body CommonQuestionReq req);

    /**
     * The sign argument travels as a URL query parameter beside the JSON body; Retrofit leaves the
     * parameter out when sign is null.
     */
    @POST("v1/book/chapter_contents")
    Observable<BaseResp<List<ContentInfo>>> getChapterContents(@Body BatchReq req, @Query("sign") String sign);

    @POST("/v1/android/resource/query_category_random_book")
    Observable<BaseResp<List<Book>>> queryCategoryRandomBook(@Body RelatedBookReq req);

    @POST("/v1/android/resource/query_gender_random_book")
    Observable<BaseResp<List<Book>>> queryGenderRandomBook(@Body BaseReq req);

    /**
     * Uses the quick_app rank path with CategoryBookReq and paged results, unlike queryRanking,
     * which posts a RankReq and gets an unpaged list.
     */
    @POST("/v1/quick_app/resource/query_novel_rank")
    @Headers("RETRY:3")
    Observable<PageResp<List<RankBook>>> queryNovelRank(@Body CategoryBookReq req);

    @POST("/v1/quick_app/resource/query_novel_rank_label")
    @Headers("RETRY:3")
    Observable<BaseResp<List<String>>> queryNovelRankLabel(@Body CategoryBookReq req);

    @POST("/v1/android/renew_contract")
    Observable<BaseResp<OrderEntity>> renewContract(@Body BaseReq req);

    @POST("/v1/android/config/global")
    @Headers("RETRY:3")
    Observable<BaseResp<Config>> getGlobalConfig(@Body BaseReq req);

    @POST("/v1/android/resource/search_by_tag")
    Observable<PageResp<SearchBookResult>> searchByTag(@Body SearchReq req);

    @POST("v1/android/ranking/query_ranking")
    Observable<BaseResp<List<RankBook>>> queryRanking(@Body RankReq req);

    @POST("v1/android/ranking/query_ranking_label")
    Observable<BaseResp<List<RankLabel>>> queryRankingLabel(@Body RankReq req);

    /**
     * Pairs a body with a sign query parameter like getChapterContents, but its payload is
     * UrgeMoreInfo.
     */
    @POST("v1/quick_app/book/get_chapter_encrypt")
    Observable<BaseResp<UrgeMoreInfo>> getChapterEncrypt(@Body QueryUrgeMore query, @Query("sign") String sign);

    @POST("/v1/android/charge/book/batch_buy")
    Observable<BaseResp<PurchaseEntity>> batchBuy(@Body PurchaseReq req);

    @Headers("RETRY:3")
    @POST("/v1/book/multi/list")
    Observable<BaseResp<List<Book>>> getMultiBookList(@Body UpdateReq req);

    @Headers("RETRY:3")
    @POST("/v1/quick_app/user/info")
    Observable<BaseResp<UserInfoRes>> getUserInfo(@Body BaseReq req);

    /**
     * The raw BaseResp binds no type to data, so only flag, code, msg and the other envelope
     * fields are typed.
     */
    @POST("/v1/user/auth/logout")
    Observable<BaseResp> logout(@Body BaseReq req);

    @POST("/v1/android/auth/real_logout")
    Observable<BaseResp> realLogout(@Body BaseReq req);

    @POST("/v1/user/auth/login_sms/send")
    Observable<BaseResp> sendLoginSms(@Body SmsReq req);

    @POST("/v1/user/log/advice")
    Observable<BaseResp> submitFeedback(@Body FeedbackReq req);

    /**
     * Returns a User payload, the same type that the login endpoints return.
     */
    @POST("/v1/quick_app/activity/sign")
    Observable<BaseResp<User>> signActivity(@Body SignReq req);

    @Headers("RETRY:3")
    @POST("/v1/quick_app/activity/list")
    Observable<BaseResp<Activities>> getActivityList(@Body BaseReq req);

    @POST("/v1/quick_app/activity/detail")
    Observable<BaseResp<ActivityBean>> getActivityDetail(@Body FromReq req);

    @POST("/v1/quick_app/recommend/position")
    Observable<BaseResp<List<Book>>> getRecommendPosition(@Body RecommendReq req);

    @POST("/v1/android/user/info")
    Observable<BaseResp<VipDetail>> getVipDetail(@Body BaseReq req);

    @POST("/v1/quick_app/ad/batch_unlock_chapter")
    Observable<BaseResp<UnlockChapterRes>> batchUnlockChapter(@Body FromReq req);

    @POST("v1/user/uni/get_mobile")
    Observable<BaseResp<FindMobile>> getMobile(@Body FindMobileReq req);

    @Headers("RETRY:3")
    @POST("/v1/bookshelf/recommend/list")
    Observable<BaseResp<List<Book>>> getBookshelfRecommendList(@Body BaseReq req);

    /**
     * A GET sends no body, so novel_id and sign are both appended to the URL. The Single emits
     * exactly one parsed reply or one error.
     */
    @GET("v1/book/chapter_list")
    Single<BaseResp<List<Chapter>>> getChapterList(@Query("novel_id") String novel_id, @Query("sign") String sign);

    /**
     * Same path and arguments as getChapterContents; only the return type is a Single, which suits
     * one-shot callers.
     */
    @POST("v1/book/chapter_contents")
    Single<BaseResp<List<ContentInfo>>> getChapterContentsSingle(@Body BatchReq req, @Query("sign") String sign);


    @POST("/v1/quick_app/book/evaluate_novel")
    Observable<BaseResp> evaluateNovel(@Body CommentBookReq req);

    /**
     * 字体列表
     */
    @POST("/v1/config/font")
    Observable<BaseResp<List<FontModel>>> getFonts(@Body BaseReq req);

    /**
     * Declaring the payload as Object binds no model type to data.
     */
    @POST("v1/quick_app/book/urge_more_novel")
    Observable<BaseResp<Object>> urgeMoreNovel(@Body UrgeMoreReq req);

    @POST("v1/quick_app/charge/recharge/list")
    Observable<BaseResp<PackageEntity>> getRechargeList(@Body ComboReq req);
}
