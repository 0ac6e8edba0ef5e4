/*
 * Mutable holder of every value one share poster needs. It holds the item's title, shop name and
 * prices, three image URLs, the app's name, description and icon resource, the invite code and a
 * QR Bitmap. couponAmount, userType and volume are boxed Long, so each starts null, and unboxing
 * one that was never set throws NullPointerException. The int fields start at 0. The model holds a
 * reference to the QR Bitmap, so the bitmap stays reachable as long as the model is.
 */
package com.zalvaro.tbk.model.entity;

import android.graphics.Bitmap;

/**
 * 文件描述：商品分享海报的内容
 * The fields are copied from a Material, the app info and the user's invite code before the
 * poster is drawn.
 */
public class SharePosterModel {
    /**
     * id has a setter but no getter, so it cannot be read back through this class.
     */
    private int id;
    private String title;
    private String shop_title;
    private String mainPic; // 主图
    private String subPic1; // 副图1
    private String subPic2; // 副图2
    /**
     * This is a boxed Long while both final prices are Strings, so the price fields are read and
     * shown in two different ways.
     */
    private Long couponAmount;
    private String couponFinalPrice;
    private String zkFinalPrice;
    /**
     * Being boxed, an unset value is null; comparing it with 0 via unboxing throws instead of
     * picking either shop.
     */
    private Long userType; // 0 淘宝, 其他 天猫
    private Long volume;
    private String appName;
    private String appDes;
    /**
     * Starts at 0, which is never a valid Android resource id, until setPicAppIconId runs.
     */
    private int picAppIconId; // 应用图标资源id
    private String invitationCode;
    /**
     * Kept as a live Bitmap reference, not a URL, so the image must be generated before the poster
     * is built from this model.
     */
    private Bitmap qrPic; // 二维码

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public String getSubPic1() {
        return subPic1;
    }

    public void setSubPic1(String subPic1) {
        this.subPic1 = subPic1;
    }

    public String getSubPic2() {
        return subPic2;
    }

    public void setSubPic2(String subPic2) {
        this.subPic2 = subPic2;
    }

    public Long getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(Long couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCouponFinalPrice() {
        return couponFinalPrice;
    }

    public void setCouponFinalPrice(String couponFinalPrice) {
        this.couponFinalPrice = couponFinalPrice;
    }

    public String getZkFinalPrice() {
        return zkFinalPrice;
    }

    public void setZkFinalPrice(String zkFinalPrice) {
        this.zkFinalPrice = zkFinalPrice;
    }

    public Long getUserType() {
        return userType;
    }

    public void setUserType(Long userType) {
        this.userType = userType;
    }

    public Long getVolume() {
        return volume;
    }

    public void setVolume(Long volume) {
        this.volume = volume;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppDes() {
        return appDes;
    }

    public void setAppDes(String appDes) {
        this.appDes = appDes;
    }

    public int getPicAppIconId() {
        return picAppIconId;
    }

    public void setPicAppIconId(int picAppIconId) {
        this.picAppIconId = picAppIconId;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public Bitmap getQrPic() {
        return qrPic;
    }

    public void setQrPic(Bitmap qrPic) {
        this.qrPic = qrPic;
    }
}
