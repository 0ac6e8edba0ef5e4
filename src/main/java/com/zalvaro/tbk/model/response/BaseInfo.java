/*
 * Gathers one user's profile, VIP, Alipay and WeChat binding, and earnings values into a single
 * bean. It can be filled field by field through the setters or all at once by the
 * eighteen-argument constructor. toString renders the values as one line of text.
 */
package com.zalvaro.tbk.model.response;

/**
 * 文件描述：我的模块-基本信息基类
 */
public class BaseInfo {
    /**
     * id is the only field without an explicit null initializer; as a Long it still defaults to
     * null.
     */
    private Long id;
    private Long userId = null;
    private String nickname = null;
    private String mobile = null;
    private String gender = null;
    private String pics = null;
    private String inviateCode = null;
    /**
     * isVip and vip_upgrade are boxed Integers, so null means not yet set, and unboxing either to
     * int without a check throws NullPointerException.
     */
    private Integer isVip = null;
    private String vipInvalidDt = null;
    private String alipayNo = null;
    private String alipayName = null;
    private String wechatBind = null;
    private String wechatNick = null;
    /**
     * balance, total_settle_fee and inviate_num are Strings, so no arithmetic or rounding happens
     * here; a caller that needs numbers must parse them and handle null or malformed text.
     */
    private String balance = null;
    private String total_settle_fee = null;
    private String inviate_num = null;
    private String tbk_auth_url = null;
    private Integer vip_upgrade = null;

    public BaseInfo() {
    }

    /**
     * Assigns each argument to the field of the same name in parameter order, which matches the
     * field declarations; swapping two String arguments still compiles but stores the values in
     * the wrong fields.
     */
    public BaseInfo(Long id, Long userId, String nickname, String mobile, String gender, String pics, String inviateCode, Integer isVip, String vipInvalidDt, String alipayNo, String alipayName, String wechatBind, String wechatNick, String balance, String total_settle_fee, String inviate_num, String tbk_auth_url, Integer vip_upgrade) {
        this.id = id;
        this.userId = userId;
        this.nickname = nickname;
        this.mobile = mobile;
        this.gender = gender;
        this.pics = pics;
        this.inviateCode = inviateCode;
        this.isVip = isVip;
        this.vipInvalidDt = vipInvalidDt;
        this.alipayNo = alipayNo;
        this.alipayName = alipayName;
        this.wechatBind = wechatBind;
        this.wechatNick = wechatNick;
        this.balance = balance;
        this.total_settle_fee = total_settle_fee;
        this.inviate_num = inviate_num;
        this.tbk_auth_url = tbk_auth_url;
        this.vip_upgrade = vip_upgrade;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getInviateCode() {
        return inviateCode;
    }

    public void setInviateCode(String inviateCode) {
        this.inviateCode = inviateCode;
    }

    public Integer getIsVip() {
        return isVip;
    }

    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
    }

    public String getVipInvalidDt() {
        return vipInvalidDt;
    }

    public void setVipInvalidDt(String vipInvalidDt) {
        this.vipInvalidDt = vipInvalidDt;
    }

    public String getAlipayNo() {
        return alipayNo;
    }

    public void setAlipayNo(String alipayNo) {
        this.alipayNo = alipayNo;
    }

    public String getWechatBind() {
        return wechatBind;
    }

    public void setWechatBind(String wechatBind) {
        this.wechatBind = wechatBind;
    }

    public String getWechatNick() {
        return wechatNick;
    }

    public void setWechatNick(String wechatNick) {
        this.wechatNick = wechatNick;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getTotal_settle_fee() {
        return total_settle_fee;
    }

    public void setTotal_settle_fee(String total_settle_fee) {
        this.total_settle_fee = total_settle_fee;
    }

    public String getInviate_num() {
        return inviate_num;
    }

    public void setInviate_num(String inviate_num) {
        this.inviate_num = inviate_num;
    }

    public String getTbk_auth_url() {
        return tbk_auth_url;
    }

    public void setTbk_auth_url(String tbk_auth_url) {
        this.tbk_auth_url = tbk_auth_url;
    }

    /**
     * The alipayName accessors appear after the others, but the field is declared next to
     * alipayNo, and the constructor and toString both treat it in that declared position.
     */
    public String getAlipayName() {
        return alipayName;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    @Override
    public String toString() {
        // Builds one line listing the fields in declaration order: id, userId and isVip appear
        // bare, every String field is wrapped in single quotes, and vip_upgrade is not printed. A
        // null nickname appears as nickname='null', because string concatenation turns null into
        // the text null.
        return "BaseInfo{" +
                "id=" + id +
                ", userId=" + userId +
                ", nickname='" + nickname + '\'' +
                ", mobile='" + mobile + '\'' +
                ", gender='" + gender + '\'' +
                ", pics='" + pics + '\'' +
                ", inviateCode='" + inviateCode + '\'' +
                ", isVip=" + isVip +
                ", vipInvalidDt='" + vipInvalidDt + '\'' +
                ", alipayNo='" + alipayNo + '\'' +
                ", alipayName='" + alipayName + '\'' +
                ", wechatBind='" + wechatBind + '\'' +
                ", wechatNick='" + wechatNick + '\'' +
                ", balance='" + balance + '\'' +
                ", total_settle_fee='" + total_settle_fee + '\'' +
                ", inviate_num='" + inviate_num + '\'' +
                ", tbk_auth_url='" + tbk_auth_url + '\'' +
                '}';
    }

    /**
     * These accessors keep the underscore in their names, so bean tools expose the property as
     * vip_upgrade while the other VIP value appears as isVip.
     */
    public Integer getVip_upgrade() {
        return vip_upgrade;
    }

    public void setVip_upgrade(Integer vip_upgrade) {
        this.vip_upgrade = vip_upgrade;
    }
}
