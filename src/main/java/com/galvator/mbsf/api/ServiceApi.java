/*
 * Declares the app's server calls as a Retrofit interface. Each method maps to one POST and
 * returns an RxJava Observable that emits the parsed ResponseData once and completes; transport
 * failures and non-2xx statuses arrive as errors instead. Most methods are form posts whose single
 * field p carries the request JSON. One takes a full URL in place of a fixed path, and the upload
 * methods send a FileRequestBody as the whole body. The type inside ResponseData tells Gson how to
 * read data: List for JSON arrays, RowBean for a wrapped set of rows, a bean for one object,
 * String for text, and Map or Object for loosely typed JSON.
 */
package com.galvator.mbsf.api;

import com.galvator.mbsf.bean.Annotation;
import com.galvator.mbsf.bean.Article;
import com.galvator.mbsf.bean.AuthorBean;
import com.galvator.mbsf.bean.AuthorDetailBean;
import com.galvator.mbsf.bean.BannerViewsInfo;
import com.galvator.mbsf.bean.BrandBean;
import com.galvator.mbsf.bean.Favorite;
import com.galvator.mbsf.bean.DetailsBean;
import com.galvator.mbsf.bean.Font;
import com.galvator.mbsf.bean.Glyphs;
import com.galvator.mbsf.bean.JiziBean;
import com.galvator.mbsf.bean.MsgInfo;
import com.galvator.mbsf.bean.OcrBean;
import com.galvator.mbsf.bean.PayWeichatBean;
import com.galvator.mbsf.bean.RedeemBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.Similar;
import com.galvator.mbsf.bean.Tmpl;
import com.galvator.mbsf.bean.TodayBean;
import com.galvator.mbsf.bean.UserBean;
import com.galvator.mbsf.bean.Videos;
import com.galvator.mbsf.bean.ZiLibDetailBean;
import com.galvator.mbsf.bean.ZilibBean;
import com.galvator.mbsf.bean.ZitieBean;
import com.galvator.mbsf.bean.ZitieHomeBean;
import com.galvator.mbsf.bean.ZitieShiwenBean;
import com.galvator.mbsf.bean.ZuoPinBean;
import com.galvator.mbsf.graphy.bean.GraphyCjListBean;
import com.galvator.mbsf.graphy.bean.GraphyCjTypeBean;
import com.galvator.mbsf.graphy.bean.GraphyKzListBean;
import com.galvator.mbsf.graphy.bean.GraphyLjListBean;
import com.galvator.mbsf.graphy.bean.GraphyXkListBean;
import com.galvator.mbsf.graphy.bean.GraphyXkTypeBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 服务器接口。路径就是方法名（相对 ServerConfig.baseUrl）；
 * 参数 p = RequestBean.getParams() 的 JSON，c=1003 由 CommonParamsInterceptor 添加；
 * 上传接口的请求体是 FileRequestBody 包着的 multipart（p、c 和文件）。
 * ResponseData 的泛型就是调用方对 getData() 的强转类型，Gson 按它解析 data。
 */
public interface ServiceApi {

    @FormUrlEncoded
    @POST("ad_query")
    Observable<ResponseData<List<BannerViewsInfo>>> ad_query(@Field("p") String p);

    @FormUrlEncoded
    @POST("article_query")
    Observable<ResponseData<List<Article>>> article_query(@Field("p") String p);

    /**
     * Unlike ad_query, data here is an object parsed as RowBean rather than a bare array.
     */
    @FormUrlEncoded
    @POST("ad_tpns")
    Observable<ResponseData<RowBean<MsgInfo>>> ad_tpns(@Field("p") String p);

    @FormUrlEncoded
    @POST("author_all")
    Observable<ResponseData<List<AuthorBean>>> author_all(@Field("p") String p);

    @FormUrlEncoded
    @POST("author_details")
    Observable<ResponseData<AuthorDetailBean>> author_details(@Field("p") String p);

    /**
     * Object leaves data untyped: Gson reads a JSON object into a Map, an array into a List and a
     * number into a Double, so callers get no bean from these calls.
     */
    @FormUrlEncoded
    @POST("author_fav")
    Observable<ResponseData<Object>> author_fav(@Field("p") String p);

    @FormUrlEncoded
    @POST("author_fav_update")
    Observable<ResponseData<Object>> author_fav_update(@Field("p") String p);

    /**
     * A plain list of strings; author_sug, dylist, font_charset and zuopin_sug use the same shape.
     */
    @FormUrlEncoded
    @POST("author_favlist")
    Observable<ResponseData<List<String>>> author_favlist(@Field("p") String p);

    @FormUrlEncoded
    @POST("author_query")
    Observable<ResponseData<List<AuthorBean>>> author_query(@Field("p") String p);

    @FormUrlEncoded
    @POST("author_sug")
    Observable<ResponseData<List<String>>> author_sug(@Field("p") String p);

    @FormUrlEncoded
    @POST("author_unfav")
    Observable<ResponseData<Object>> author_unfav(@Field("p") String p);

    @FormUrlEncoded
    @POST("course_fav")
    Observable<ResponseData<Object>> course_fav(@Field("p") String p);

    /**
     * A raw Map: keys come back as strings and JSON numbers as Double, so callers cast each value
     * themselves.
     */
    @FormUrlEncoded
    @POST("course_state_fav")
    Observable<ResponseData<Map>> course_state_fav(@Field("p") String p);

    @FormUrlEncoded
    @POST("course_unfav")
    Observable<ResponseData<Object>> course_unfav(@Field("p") String p);

    /**
     * data is read as a string; a JSON object or array in data would fail to parse for this call.
     */
    @FormUrlEncoded
    @POST("delete")
    Observable<ResponseData<String>> delete(@Field("p") String p);

    @FormUrlEncoded
    @POST("dylist")
    Observable<ResponseData<List<String>>> dylist(@Field("p") String p);

    @FormUrlEncoded
    @POST("fav_add")
    Observable<ResponseData<Object>> fav_add(@Field("p") String p);

    @FormUrlEncoded
    @POST("fav_delete")
    Observable<ResponseData<Object>> fav_delete(@Field("p") String p);

    @FormUrlEncoded
    @POST("fav_move")
    Observable<ResponseData<Object>> fav_move(@Field("p") String p);

    /**
     * Favorites arrive wrapped in RowBean, while the fav_ calls that change favorites declare
     * Object and return no typed Favorite.
     */
    @FormUrlEncoded
    @POST("fav_query")
    Observable<ResponseData<RowBean<Favorite>>> fav_query(@Field("p") String p);

    @FormUrlEncoded
    @POST("fav_update_order")
    Observable<ResponseData<Object>> fav_update_order(@Field("p") String p);

    @FormUrlEncoded
    @POST("fav_update_title")
    Observable<ResponseData<Object>> fav_update_title(@Field("p") String p);

    @FormUrlEncoded
    @POST("favour")
    Observable<ResponseData<String>> favour(@Field("p") String p);

    /**
     * Returns one ZilibBean, the same type that font_query lists inside RowBean.
     */
    @FormUrlEncoded
    @POST("font_add")
    Observable<ResponseData<ZilibBean>> font_add(@Field("p") String p);

    @FormUrlEncoded
    @POST("font_charset")
    Observable<ResponseData<List<String>>> font_charset(@Field("p") String p);

    @FormUrlEncoded
    @POST("font_delete")
    Observable<ResponseData<Object>> font_delete(@Field("p") String p);

    @FormUrlEncoded
    @POST("font_glyph_delete")
    Observable<ResponseData<String>> font_glyph_delete(@Field("p") String p);

    /**
     * The glyph rows arrive in a RowBean of ZiLibDetailBean.
     */
    @FormUrlEncoded
    @POST("font_glyphs")
    Observable<ResponseData<RowBean<ZiLibDetailBean>>> font_glyphs(@Field("p") String p);

    @FormUrlEncoded
    @POST("font_glyphs_upload")
    Observable<ResponseData<Object>> font_glyphs_upload(@Field("p") String p);

    @FormUrlEncoded
    @POST("font_query")
    Observable<ResponseData<RowBean<ZilibBean>>> font_query(@Field("p") String p);

    /**
     * A list of raw Maps, with each item's fields read by key.
     */
    @FormUrlEncoded
    @POST("font_radicals")
    Observable<ResponseData<List<Map>>> font_radicals(@Field("p") String p);

    @FormUrlEncoded
    @POST("font_update")
    Observable<ResponseData<String>> font_update(@Field("p") String p);

    @FormUrlEncoded
    @POST("getinfo")
    Observable<ResponseData<UserBean>> getinfo(@Field("p") String p);

    @FormUrlEncoded
    @POST("glyph_video_query")
    Observable<ResponseData<RowBean<Videos>>> glyph_video_query(@Field("p") String p);

    @FormUrlEncoded
    @POST("glyph_video_publish")
    Observable<ResponseData<Object>> glyph_video_publish(@Field("p") String p);

    @FormUrlEncoded
    @POST("glyph_video_unpublish")
    Observable<ResponseData<Object>> glyph_video_unpublish(@Field("p") String p);

    @FormUrlEncoded
    @POST("glyph_video_public")
    Observable<ResponseData<Object>> glyph_video_public(@Field("p") String p);

    @FormUrlEncoded
    @POST("glyph_video_private")
    Observable<ResponseData<Object>> glyph_video_private(@Field("p") String p);

    @FormUrlEncoded
    @POST("glyph_details")
    Observable<ResponseData<List<DetailsBean>>> glyph_details(@Field("p") String p);

    /**
     * Posts to the same font_query path as font_query above but reads the rows as Font instead of
     * ZilibBean. This is the one method whose name is not its path, so renaming it leaves the
     * request unchanged.
     */
    @FormUrlEncoded
    @POST("font_query")
    Observable<ResponseData<RowBean<Font>>> font_list(@Field("p") String p);

    /**
     * The path is in camel case, unlike glyphs_list below; both parse a RowBean of Glyphs, and
     * each path string must match the server's spelling exactly.
     */
    @FormUrlEncoded
    @POST("glyphsQuery")
    Observable<ResponseData<RowBean<Glyphs>>> glyphsQuery(@Field("p") String p);

    @FormUrlEncoded
    @POST("glyphs_list")
    Observable<ResponseData<RowBean<Glyphs>>> glyphs_list(@Field("p") String p);

    /**
     * Rows use the nested TodayBean.Today type, not the outer TodayBean.
     */
    @FormUrlEncoded
    @POST("history")
    Observable<ResponseData<RowBean<TodayBean.Today>>> history(@Field("p") String p);

    /**
     * Rows are raw Maps rather than a bean.
     */
    @FormUrlEncoded
    @POST("iap_wxpay_receipt")
    Observable<ResponseData<RowBean<Map>>> iap_wxpay_receipt(@Field("p") String p);

    /**
     * The result comes back as one PayWeichatBean object, not wrapped in rows.
     */
    @FormUrlEncoded
    @POST("iap_wxpay_unifiedorder")
    Observable<ResponseData<PayWeichatBean>> iap_wxpay_unifiedorder(@Field("p") String p);

    /**
     * jizi_add, jizi_auto and jizi_update return a JiziBean, while jizi_delete, jizi_move and
     * jizi_update_title return untyped data.
     */
    @FormUrlEncoded
    @POST("jizi_add")
    Observable<ResponseData<JiziBean>> jizi_add(@Field("p") String p);

    @FormUrlEncoded
    @POST("jizi_auto")
    Observable<ResponseData<JiziBean>> jizi_auto(@Field("p") String p);

    @FormUrlEncoded
    @POST("jizi_delete")
    Observable<ResponseData<Object>> jizi_delete(@Field("p") String p);

    @FormUrlEncoded
    @POST("jizi_list")
    Observable<ResponseData<RowBean<JiziBean>>> jizi_list(@Field("p") String p);

    @FormUrlEncoded
    @POST("jizi_move")
    Observable<ResponseData<Object>> jizi_move(@Field("p") String p);

    @FormUrlEncoded
    @POST("jizi_tmpl_list")
    Observable<ResponseData<List<Tmpl>>> jizi_tmpl_list(@Field("p") String p);

    @FormUrlEncoded
    @POST("jizi_update")
    Observable<ResponseData<JiziBean>> jizi_update(@Field("p") String p);

    @FormUrlEncoded
    @POST("jizi_update_title")
    Observable<ResponseData<Object>> jizi_update_title(@Field("p") String p);

    /**
     * Read as a UserBean, like getinfo, redeem, login_code, login, regist and update_avatar.
     */
    @FormUrlEncoded
    @POST("login_weixin")
    Observable<ResponseData<UserBean>> login_weixin(@Field("p") String p);

    @FormUrlEncoded
    @POST("queryBrands")
    Observable<ResponseData<List<BrandBean>>> queryBrands(@Field("p") String p);

    @FormUrlEncoded
    @POST("redeem")
    Observable<ResponseData<UserBean>> redeem(@Field("p") String p);

    /**
     * redeem_add returns one RedeemBean, while redeem_query returns a RowBean of them.
     */
    @FormUrlEncoded
    @POST("redeem_add")
    Observable<ResponseData<RedeemBean>> redeem_add(@Field("p") String p);

    @FormUrlEncoded
    @POST("redeem_query")
    Observable<ResponseData<RowBean<RedeemBean>>> redeem_query(@Field("p") String p);

    /**
     * The sfzb_ calls return bare lists of graphy beans, with no RowBean wrapper around them.
     */
    @FormUrlEncoded
    @POST("sfzb_filter_list")
    Observable<ResponseData<List<GraphyLjListBean>>> sfzb_filter_list(@Field("p") String p);

    @FormUrlEncoded
    @POST("sfzb_frame_list")
    Observable<ResponseData<List<GraphyXkListBean>>> sfzb_frame_list(@Field("p") String p);

    @FormUrlEncoded
    @POST("sfzb_frame_type")
    Observable<ResponseData<List<GraphyXkTypeBean>>> sfzb_frame_type(@Field("p") String p);

    @FormUrlEncoded
    @POST("sfzb_paper_list")
    Observable<ResponseData<List<GraphyKzListBean>>> sfzb_paper_list(@Field("p") String p);

    @FormUrlEncoded
    @POST("sfzb_scene_list")
    Observable<ResponseData<List<GraphyCjListBean>>> sfzb_scene_list(@Field("p") String p);

    @FormUrlEncoded
    @POST("sfzb_scene_type")
    Observable<ResponseData<List<GraphyCjTypeBean>>> sfzb_scene_type(@Field("p") String p);

    /**
     * These shzb_ calls return untyped data; shzb_scene_upload, further down, is the one that
     * returns a GraphyCjListBean.
     */
    @FormUrlEncoded
    @POST("shzb_report_click")
    Observable<ResponseData<Object>> shzb_report_click(@Field("p") String p);

    @FormUrlEncoded
    @POST("shzb_scene_delete")
    Observable<ResponseData<Object>> shzb_scene_delete(@Field("p") String p);

    @FormUrlEncoded
    @POST("similar")
    Observable<ResponseData<RowBean<Similar>>> similar(@Field("p") String p);

    /**
     * text_s2t and text_t2s both read data as a string.
     */
    @FormUrlEncoded
    @POST("text_s2t")
    Observable<ResponseData<String>> text_s2t(@Field("p") String p);

    @FormUrlEncoded
    @POST("text_t2s")
    Observable<ResponseData<String>> text_t2s(@Field("p") String p);

    @FormUrlEncoded
    @POST("unbind_weixin")
    Observable<ResponseData<String>> unbind_weixin(@Field("p") String p);

    @FormUrlEncoded
    @POST("update_nickname")
    Observable<ResponseData<String>> update_nickname(@Field("p") String p);

    @FormUrlEncoded
    @POST("user_feedback")
    Observable<ResponseData<String>> user_feedback(@Field("p") String p);

    /**
     * A single zitie as an object; zitie_hot gives a bare list of the same bean, while zitie_query
     * and zitie_page_favlist give RowBean pages of it.
     */
    @FormUrlEncoded
    @POST("zitie_details")
    Observable<ResponseData<ZitieBean>> zitie_details(@Field("p") String p);

    @FormUrlEncoded
    @POST("zitie_download_url")
    Observable<ResponseData<String>> zitie_download_url(@Field("p") String p);

    @FormUrlEncoded
    @POST("zitie_hd_url")
    Observable<ResponseData<String>> zitie_hd_url(@Field("p") String p);

    @FormUrlEncoded
    @POST("zitie_hot")
    Observable<ResponseData<List<ZitieBean>>> zitie_hot(@Field("p") String p);

    @FormUrlEncoded
    @POST("zitie_page_favlist")
    Observable<ResponseData<RowBean<ZitieBean>>> zitie_page_favlist(@Field("p") String p);

    @FormUrlEncoded
    @POST("zitie_page_simple")
    Observable<ResponseData<String>> zitie_page_simple(@Field("p") String p);

    /**
     * Returns one ZitieShiwenBean, unlike zitie_page_simple and zitie_page_trans, which read data
     * as a string.
     */
    @FormUrlEncoded
    @POST("zitie_page_text")
    Observable<ResponseData<ZitieShiwenBean>> zitie_page_text(@Field("p") String p);

    @FormUrlEncoded
    @POST("zitie_query")
    Observable<ResponseData<RowBean<ZitieBean>>> zitie_query(@Field("p") String p);

    @FormUrlEncoded
    @POST("zitie_page_trans")
    Observable<ResponseData<String>> zitie_page_trans(@Field("p") String p);

    @FormUrlEncoded
    @POST("zuopin_channels")
    Observable<ResponseData<ZuoPinBean>> zuopin_channels(@Field("p") String p);

    /**
     * 频道列表，url 是完整地址（baseUrl + 频道的 api）
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseData<RowBean<ZitieHomeBean.ListBeanX.ListBeanAndType>>> zuopin_channels_api(@Url String url, @Field("p") String p);

    /**
     * zuopin_ztlist and zuopin_query both return RowBean pages, of ZitieBean and of
     * ZitieHomeBean.ListBeanX.ListBean respectively.
     */
    @FormUrlEncoded
    @POST("zuopin_ztlist")
    Observable<ResponseData<RowBean<ZitieBean>>> zuopin_ztlist(@Field("p") String p);

    @FormUrlEncoded
    @POST("zuopin_query")
    Observable<ResponseData<RowBean<ZitieHomeBean.ListBeanX.ListBean>>> zuopin_query(@Field("p") String p);

    @FormUrlEncoded
    @POST("zuopin_sug")
    Observable<ResponseData<List<String>>> zuopin_sug(@Field("p") String p);

    // ---- 上传（multipart）----

    @POST("glyph_ocr")
    Observable<ResponseData<List<OcrBean>>> glyph_ocr(@Body FileRequestBody body);

    @POST("glyph_ocr_all")
    Observable<ResponseData<List<Annotation>>> glyph_ocr_all(@Body FileRequestBody body);

    /**
     * Returns one GraphyCjListBean, the item type that sfzb_scene_list returns as a list.
     */
    @POST("shzb_scene_upload")
    Observable<ResponseData<GraphyCjListBean>> shzb_scene_upload(@Body FileRequestBody body);

    /**
     * sms_code, bind_phone, unbind_phone, update_pwd and logout all read data as a string.
     */
    @FormUrlEncoded
    @POST("sms_code")
    Observable<ResponseData<String>> sms_code(@Field("p") String p);

    @FormUrlEncoded
    @POST("login_code")
    Observable<ResponseData<UserBean>> login_code(@Field("p") String p);

    @FormUrlEncoded
    @POST("login")
    Observable<ResponseData<UserBean>> login(@Field("p") String p);

    @FormUrlEncoded
    @POST("regist")
    Observable<ResponseData<UserBean>> regist(@Field("p") String p);

    @FormUrlEncoded
    @POST("bind_phone")
    Observable<ResponseData<String>> bind_phone(@Field("p") String p);

    @FormUrlEncoded
    @POST("unbind_phone")
    Observable<ResponseData<String>> unbind_phone(@Field("p") String p);

    @FormUrlEncoded
    @POST("update_pwd")
    Observable<ResponseData<String>> update_pwd(@Field("p") String p);

    @FormUrlEncoded
    @POST("logout")
    Observable<ResponseData<String>> logout(@Field("p") String p);

    /**
     * A FileRequestBody upload like glyph_ocr, but data comes back as a UserBean.
     */
    @POST("update_avatar")
    Observable<ResponseData<UserBean>> update_avatar(@Body FileRequestBody body);

    /**
     * glyph_video_favlist and glyph_video_list share the RowBean<Videos> shape of
     * glyph_video_query.
     */
    @FormUrlEncoded
    @POST("glyph_video_favlist")
    Observable<ResponseData<RowBean<Videos>>> glyph_video_favlist(@Field("p") String p);

    /**
     * This call reads data as a string, while glyph_video_publish, glyph_video_unpublish,
     * glyph_video_public and glyph_video_private read it as Object.
     */
    @FormUrlEncoded
    @POST("glyph_video_delete")
    Observable<ResponseData<String>> glyph_video_delete(@Field("p") String p);

    @FormUrlEncoded
    @POST("glyph_video_list")
    Observable<ResponseData<RowBean<Videos>>> glyph_video_list(@Field("p") String p);

    /** 上传一个字的书写视频：p {gid}，文件 "video" */
    @POST("glyph_video_upload")
    Observable<ResponseData<Videos>> glyph_video_upload(@Body FileRequestBody body);
}
