/*
 * Declares the backend endpoints as Retrofit methods. Each method maps to one POST path and
 * returns an RxJava Observable of a response model. Nearly every call is form-encoded from a
 * string map of fields. addCollection alone sends a caller-built JSON RequestBody, and
 * deleteCollection takes Object values. SignInterceptor signs only form bodies, so these field
 * maps are exactly what gets signed. Every path starts with a slash, so Retrofit resolves it
 * against the host root of the base URL and drops any path segment the base URL carries.
 */
package com.zalvaro.tbk.api;

import com.zalvaro.tbk.model.response.ActiMesseResp;
import com.zalvaro.tbk.model.response.ActiMessesResp;
import com.zalvaro.tbk.model.response.BaseInfoResp;
import com.zalvaro.tbk.model.response.CashDetailResp;
import com.zalvaro.tbk.model.response.CashRecordsResp;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.model.response.ConfigResp;
import com.zalvaro.tbk.model.response.FansDetailResp;
import com.zalvaro.tbk.model.response.FansResp;
import com.zalvaro.tbk.model.response.HairRecommendsResp;
import com.zalvaro.tbk.model.response.HomePopupResp;
import com.zalvaro.tbk.model.response.HomeRecommendResp;
import com.zalvaro.tbk.model.response.HotWordsResp;
import com.zalvaro.tbk.model.response.InviteInfoResp;
import com.zalvaro.tbk.model.response.ItemChildCatResp;
import com.zalvaro.tbk.model.response.ItemFatherResp;
import com.zalvaro.tbk.model.response.MaterialResp;
import com.zalvaro.tbk.model.response.OrderSearchResp;
import com.zalvaro.tbk.model.response.OrdersResp;
import com.zalvaro.tbk.model.response.PictBannerResp;
import com.zalvaro.tbk.model.response.PosterMapResp;
import com.zalvaro.tbk.model.response.PushsResp;
import com.zalvaro.tbk.model.response.RCItemResp;
import com.zalvaro.tbk.model.response.SearchInviateResp;
import com.zalvaro.tbk.model.response.TbkActivityResp;
import com.zalvaro.tbk.model.response.TbkItemDetailResp;
import com.zalvaro.tbk.model.response.TbkTpwdConvertResp;
import com.zalvaro.tbk.model.response.TbkTpwdCreateResp;
import com.zalvaro.tbk.model.response.VipMarksResp;
import com.zalvaro.tbk.model.response.VipReceiveResp;
import com.zalvaro.tbk.model.response.VipSettsResp;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiService {



    /**************************************************************************************************
     * ####################################### 用户系统
     **************************************************************************************************/

    /**
     * 获取手机登录动态码
     */
    @FormUrlEncoded
    @POST("/app/loginMobileSend")
    Observable<CommonResp> sendMobileLoginCode(
            @FieldMap Map<String, String> mobile
    );


    /**
     * 手机号登录
     */
    @FormUrlEncoded
    @POST("/app/loginMobile")
    Observable<CommonResp> loginMobile(
            @FieldMap Map<String, String> mobile
    );

    /**
     * 手机号注册并登录
     */
    @FormUrlEncoded
    @POST("/app/loginMobileRegister")
    Observable<CommonResp> registerMobile(
            @FieldMap Map<String, String> mobile
    );


    /**
     * 获取微信登录动态码
     */
    @FormUrlEncoded
    @POST("/app/loginWehatSend")
    Observable<CommonResp> sendWechatLoginCode(
            @FieldMap Map<String, String> mobile
    );

    /**
     * 微信授权登录
     */
    @FormUrlEncoded
    @POST("/app/loginWechatAuth")
    Observable<CommonResp> authWechatLogin(
            @FieldMap Map<String, String> guid
    );

    /**
     * 微信注册
     */
    @FormUrlEncoded
    @POST("/app/loginWechatRegister")
    Observable<CommonResp> registerWechat(
            @FieldMap Map<String, String> guid
    );

    /**
     * 邀请码查询上级信息
     */
    @FormUrlEncoded
    @POST("/app/loginSearchInviate")
    Observable<SearchInviateResp> searchInviate(
            @FieldMap Map<String, String> invit
    );

    /**
     * 获取公共配置信息
     */
    @FormUrlEncoded
    @POST("/app/startup")
    Observable<ConfigResp> startup(
            @FieldMap Map<String, String> type
    );

    /**************************************************************************************************
     * ####################################### 资金提现
     **************************************************************************************************/


    /**
     * 微信绑定
     */
    @FormUrlEncoded
    @POST("/app/bindWechat")
    Observable<CommonResp> bindWechat(
            @FieldMap Map<String, String> body
    );

    /**
     * 微信昵称更新
     */
    @FormUrlEncoded
    @POST("/app/bindWechatNick")
    Observable<CommonResp> bindWechatNick(
            @FieldMap Map<String, String> body
    );


    /**
     * 支付宝绑定发送验证码
     */
    @FormUrlEncoded
    @POST("/app/bindAlipaySendMsg")
    Observable<CommonResp> sendAlipayBindCode(
            @FieldMap Map<String, String> body
    );

    /**
     * 支付宝绑定确认
     */
    @FormUrlEncoded
    @POST("/app/bindAlipayConfim")
    Observable<CommonResp> confirmAlipayBind(
            @FieldMap Map<String, String> body
    );


    /**
     * 套现记录
     */
    @FormUrlEncoded
    @POST("/app/cashRecords")
    Observable<CashRecordsResp> cashRecords(
            @FieldMap Map<String, String> body
    );

    /**
     * 申请套现
     */
    @FormUrlEncoded
    @POST("/app/cashDrawal")
    Observable<CommonResp> withdrawCash(
            @FieldMap Map<String, String> body
    );

    /**
     * 储值兑换
     */
    @FormUrlEncoded
    @POST("/app/vipExchange")
    Observable<CommonResp> exchangeVip(
            @FieldMap Map<String, String> body
    );

    /**
     * 储值设置
     */
    @FormUrlEncoded
    @POST("/app/vipSetts")
    Observable<VipSettsResp> vipSettings(
            @FieldMap Map<String, String> body
    );

    /**
     * 储值标记
     */
    @FormUrlEncoded
    @POST("/app/vipMarks")
    Observable<VipMarksResp> vipMarks(
            @FieldMap Map<String, String> body
    );

    /**
     * 套现详情
     */
    @FormUrlEncoded
    @POST("/app/cashDetail")
    Observable<CashDetailResp> cashDetail(
            @FieldMap Map<String, String> body
    );

    /**
     * 预套现
     */
    @FormUrlEncoded
    @POST("/app/cashPreview")
    Observable<CashDetailResp> previewCash(
            @FieldMap Map<String, String> body
    );

    /**************************************************************************************************
     * ####################################### 个人中心
     **************************************************************************************************/

    /**
     * 首页弹窗处理
     */
    @FormUrlEncoded
    @POST("/home/homeHandle")
    Observable<HomePopupResp> homeHandle(
            @FieldMap Map<String, String> body
    );

    /**
     * 提示弹窗
     */
    @FormUrlEncoded
    @POST("/home/homePopup")
    Observable<HomePopupResp> homePopup(
            @FieldMap Map<String, String> body
    );

    /**
     * 用户基本信息
     */
    @FormUrlEncoded
    @POST("/app/baseInfo")
    Observable<BaseInfoResp> baseInfo(
            @FieldMap Map<String, String> body
    );

    /**
     * 修改昵称
     */
    @FormUrlEncoded
    @POST("/app/userNickUpt")
    Observable<CommonResp> updateUserNick(
            @FieldMap Map<String, String> body
    );

    /**
     * 修改性别
     */
    @FormUrlEncoded
    @POST("/app/userSexUpt")
    Observable<CommonResp> updateUserSex(
            @FieldMap Map<String, String> body
    );


    /**************************************************************************************************
     * ####################################### 其他
     **************************************************************************************************/

    /**
     * 首页轮播
     */
    @FormUrlEncoded
    @POST("/home/homeWeels")
    Observable<PictBannerResp> wheels(
            @FieldMap Map<String, String> body
    );

    /**
     * 首页我的banner
     */
    @FormUrlEncoded
    @POST("/home/homeMyBanner")
    Observable<PictBannerResp> myBanner(
            @FieldMap Map<String, String> body
    );

    /**
     * 首页矩阵
     */
    @FormUrlEncoded
    @POST("/home/homeMatrix")
    Observable<PictBannerResp> matrix(
            @FieldMap Map<String, String> body
    );

    /**
     * 首页Top广告
     */
    @FormUrlEncoded
    @POST("/home/homeTopBanner")
    Observable<PictBannerResp> topBanner(
            @FieldMap Map<String, String> body
    );

    /**
     * 首页Mid广告
     */
    @FormUrlEncoded
    @POST("/home/homeMidBanner")
    Observable<PictBannerResp> midBanner(
            @FieldMap Map<String, String> body
    );

    /**
     * 首页磁贴
     */
    @FormUrlEncoded
    @POST("/home/homeTileBanner")
    Observable<PictBannerResp> tileBanner(
            @FieldMap Map<String, String> body
    );

    /**
     * 首页推荐商品（普通用户）
     */
    @FormUrlEncoded
    @POST("/home/homeRecommendNormal")
    Observable<HomeRecommendResp> homeRecommendNormal(
            @FieldMap Map<String, String> body
    );

    /**
     * 首页推荐商品（Vip用户）
     */
    @FormUrlEncoded
    @POST("/home/homeRecommendVip")
    Observable<HomeRecommendResp> homeRecommendVip(
            @FieldMap Map<String, String> body
    );

    /**
     * 首页推荐商品
     */
    @FormUrlEncoded
    @POST("/home/homeRecommend")
    Observable<HomeRecommendResp> homeRecommend(
            @FieldMap Map<String, String> body
    );

    /**************************************************************************************************
     * ####################################### 搜索系统
     **************************************************************************************************/


    /**
     * 搜索热词
     */
    @FormUrlEncoded
    @POST("/tbk/tbkHotWords")
    Observable<HotWordsResp> hotWords(
            @FieldMap Map<String, String> type
    );

    /**
     * 领取vip
     */
    @FormUrlEncoded
    @POST("/app/vipReceive")
    Observable<VipReceiveResp> receiveVip(
            @FieldMap Map<String, String> type
    );

    /**************************************************************************************************
     * ####################################### 订单系统
     **************************************************************************************************/

    /**
     * 获取归属订单
     */
    @FormUrlEncoded
    @POST("/app/orders")
    Observable<OrdersResp> orders(
            @FieldMap Map<String, String> body
    );

    /**
     * 搜索归属订单
     */
    @FormUrlEncoded
    @POST("/app/orderSearch")
    Observable<OrderSearchResp> searchOrders(
            @FieldMap Map<String, String> body
    );

    /**
     * 淘宝授权登陆
     */
    @FormUrlEncoded
    @POST("/tbk/tbkAuthUrl")
    Observable<CommonResp> tbkAuthUrl(
            @FieldMap Map<String, String> url
    );

    /**
     * 淘宝商品解析
     */
    @FormUrlEncoded
    @POST("/tbk/tbkTpwdConvert")
    Observable<TbkTpwdConvertResp> convertTpwd(
            @FieldMap Map<String, String> pwd
    );


    /**
     * 购买
     */
    @FormUrlEncoded
    @POST("/tbk/tbkPurchase")
    Observable<CommonResp> tbkPurchase(
            @FieldMap Map<String, String> argument
    );


    /**
     * 查询邀请好友信息
     */
    @FormUrlEncoded
    @POST("/app/inviteInfo")
    Observable<InviteInfoResp> inviteInfo(
            @FieldMap Map<String, String> guid
    );

    /**
     * 通过营销策略获取商品信息
     */
    @FormUrlEncoded
    @POST("/tbk/tbkOptimusMaterial")
    Observable<MaterialResp> optimusMaterial(
            @FieldMap Map<String, String> argument
    );

    /**
     * 通过营销策略获取相似商品信息接口
     */
    @FormUrlEncoded
    @POST("/tbk/tbkOptimusMaterialAlike")
    Observable<MaterialResp> optimusMaterialAlike(
            @FieldMap Map<String, String> argument
    );

    /**
     * etao搜索词
     */
    @FormUrlEncoded
    @POST("/tbk/tbkEtaoWords")
    Observable<HotWordsResp> etaoWords(
            @FieldMap Map<String, String> argument
    );

    /**
     * 商品详情查询接口
     */
    @FormUrlEncoded
    @POST("/tbk/tbkItem")
    Observable<TbkItemDetailResp> tbkItem(
            @FieldMap Map<String, String> argument
    );

    /**
     * 淘宝口令生成接口
     */
    @FormUrlEncoded
    @POST("/tbk/tbkTpwdCreate")
    Observable<TbkTpwdCreateResp> createTpwd(
            @FieldMap Map<String, String> argument
    );

    /**************************************************************************************************
     *  ############################## 粉丝中心
     **************************************************************************************************/

    /**
     * 粉丝直接获取接口
     */
    @FormUrlEncoded
    @POST("/app/fansDirect")
    Observable<FansResp> directFans(
            @FieldMap Map<String, String> argument
    );

    /**
     * 粉丝间接获取接口
     */
    @FormUrlEncoded
    @POST("/app/fansIndirect")
    Observable<FansResp> indirectFans(
            @FieldMap Map<String, String> argument
    );

    /**
     * 粉丝搜索接口
     */
    @FormUrlEncoded
    @POST("/app/fansSearch")
    Observable<FansResp> searchFans(
            @FieldMap Map<String, String> argument
    );

    /**
     * 粉丝详情接口
     */
    @FormUrlEncoded
    @POST("/app/fansDetail")
    Observable<FansDetailResp> fansDetail(
            @FieldMap Map<String, String> argument
    );

    /**************************************************************************************************
     *  ############################## 消息推送接口
     **************************************************************************************************/

    /**
     * 消息列表
     */
    @FormUrlEncoded
    @POST("/app/pushs")
    Observable<PushsResp> pushs(
            @FieldMap Map<String, String> argument
    );

    /**
     * 保存已读消息
     */
    @FormUrlEncoded
    @POST("/app/pushSave")
    Observable<CommonResp> savePush(
            @FieldMap Map<String, String> argument
    );


    /**************************************************************************************************
     *  ############################## 搜索
     **************************************************************************************************/
    /**
     * 淘宝子分类接口
     */
    @FormUrlEncoded
    @POST("/tbk/tbkChildCat")
    Observable<ItemChildCatResp> childCategories(
            @FieldMap Map<String, String> argument
    );

    /**
     * 父分类接口
     */
    @FormUrlEncoded
    @POST("/tbk/tbkFatherCat")
    Observable<ItemFatherResp> fatherCategories(
            @FieldMap Map<String, String> argument
    );

    /**
     * 淘宝营销物料分类搜索接口
     */
    @FormUrlEncoded
    @POST("/tbk/tbkMaterialOptionalCat")
    Observable<MaterialResp> materialOptionalCategories(
            @FieldMap Map<String, String> argument
    );

    /**
     * 搜索分类跳转的数据接口
     */
    @FormUrlEncoded
    @POST("/tbk/tbkMaterialOptional")
    Observable<MaterialResp> materialOptional(
            @FieldMap Map<String, String> argument
    );

   /**
    * Posts the form fields to /tbk/tbkRedirct and parses the reply as ItemChildCatResp, the same
    * model used by childCategories, microDaren and microPublicity. The path string is sent exactly
    * as written, so editing its spelling changes which endpoint is hit.
    */
   @FormUrlEncoded
    @POST("/tbk/tbkRedirct")
    Observable<ItemChildCatResp> redirect(
            @FieldMap Map<String, String> argument
    );

    /**
     * Posts to /tbk/tbkRedirctItems and returns a MaterialResp, the item-list model also used by
     * optimusMaterial, materialOptional, materialOptionalCategories, redirectItems and
     * shopOptional, so one parser handles all of them.
     */
    @FormUrlEncoded
    @POST("/tbk/tbkRedirctItems")
    Observable<MaterialResp> redirectItems(
            @FieldMap Map<String, String> argument
    );

    /**
     * Posts to /tbk/tbkFavorites and reuses HomeRecommendResp, the model of the three home
     * recommendation calls. As with every form call here, an empty map still yields a request with
     * an empty form body, which SignInterceptor signs as an empty parameter set.
     */
    @FormUrlEncoded
    @POST("/tbk/tbkFavorites")
    Observable<HomeRecommendResp> favorites(
            @FieldMap Map<String, String> argument
    );

    /**
     * 淘宝活动接口
     */
    @FormUrlEncoded
    @POST("/tbk/tbkActivity")
    Observable<TbkActivityResp> tbkActivity(
            @FieldMap Map<String, String> argument
    );

    /**
     * 淘宝App活动接口
     */
    @FormUrlEncoded
    @POST("/tbk/tbkAppActivity")
    Observable<TbkActivityResp> tbkAppActivity(
            @FieldMap Map<String, String> argument
    );

    /**
     * 店铺查询接口
     */
    @FormUrlEncoded
    @POST("/tbk/tbkShopOptional")
    Observable<MaterialResp> shopOptional(
            @FieldMap Map<String, String> argument
    );


    /**************************************************************************************************
     ####################################### 统一登录配置
     **************************************************************************************************/

    /**
     * 检测手机号是否存在
     */
    @FormUrlEncoded
    @POST("/app/loginMobileExsit")
    Observable<CommonResp> mobileExists(
            @FieldMap Map<String, String> mobile
    );


    /**************************************************************************************************
     * ####################################### 海报生成
     **************************************************************************************************/

    /**
     * 获取海报当前条件
     */
    @FormUrlEncoded
    @POST("/app/posterMap")
    Observable<PosterMapResp> posterMap(
            @FieldMap Map<String, String> argument
    );


    /**************************************************************************************************
     * ############################## 微头条
     **************************************************************************************************/
    /**
     * 微头条达人列表
     */
    @FormUrlEncoded
    @POST("/app/microDarens")
    Observable<HairRecommendsResp> microDarens(
            @FieldMap Map<String, String> argument
    );


    /**
     * 微头条达人详情
     */
    @FormUrlEncoded
    @POST("/app/microDaren")
    Observable<ItemChildCatResp> microDaren(
            @FieldMap Map<String, String> argument
    );

    /**
     * 推广专辑列表
     */
    @FormUrlEncoded
    @POST("/app/microPublicitys")
    Observable<HairRecommendsResp> microPublicitys(
            @FieldMap Map<String, String> argument
    );

    /**
     * 推广专辑详情
     */
    @FormUrlEncoded
    @POST("/app/microPublicity")
    Observable<ItemChildCatResp> microPublicity(
            @FieldMap Map<String, String> argument
    );


    /**
     * 添加商品到收藏
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/app/collectionAdd")
    Observable<CommonResp> addCollection(
            @Body RequestBody body
    );

    /**
     * 删除收藏的商品
     */
    @FormUrlEncoded
    @POST("/app/collectionDel")
    Observable<CommonResp> deleteCollection(
            @FieldMap Map<String, Object> body
    );


    /**
     * 我的收藏列表
     */
    @FormUrlEncoded
    @POST("/app/collections")
    Observable<RCItemResp> collections(
            @FieldMap Map<String, String> body
    );


    /**
     * 我的记录列表
     */
    @FormUrlEncoded
    @POST("/app/records")
    Observable<RCItemResp> records(
            @FieldMap Map<String, String> body
    );


    /**
     * 帮助工具
     */
    @FormUrlEncoded
    @POST("/app/tools")
    Observable<PictBannerResp> appTools(
            @FieldMap Map<String, String> body
    );

    /**
     * 推送消息列表
     */
    @FormUrlEncoded
    @POST("/app/pushMessages")
    Observable<ActiMessesResp> pushMessages(
            @FieldMap Map<String, String> body
    );

    /**
     * 推送消息详情
     */
    @FormUrlEncoded
    @POST("/app/pushMessage")
    Observable<ActiMesseResp> pushMessage(
            @FieldMap Map<String, String> body
    );

    /**
     * 推送活动列表
     */
    @FormUrlEncoded
    @POST("/app/pushActivitys")
    Observable<ActiMessesResp> pushActivities(
            @FieldMap Map<String, String> body
    );

}
