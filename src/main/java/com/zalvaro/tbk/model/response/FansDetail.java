/*
 * Holds one fan's detail values as plain nullable fields, with no logic and no copying in or out.
 * Several fields mirror ones in Fan and BaseInfo under slightly different names, such as nickname
 * here against nickName in Fan.
 */
package com.zalvaro.tbk.model.response;

/**
 * 文件描述：我的模块-记录数据包括昵称、头像和邀请码
 */
public class FansDetail {
    private Long fanId = null;
    private String nickname = null;
    private String pics = null;
    private String inviateCode = null;
    private String wechatNo = null;
    private Integer level = null;
    private Integer isVip = null;
    /**
     * fansNum, yMIncome and incomes are Strings, so callers display or parse them; nothing here
     * validates them.
     */
    private String fansNum = null;
    private String yMIncome = null;
    private String incomes = null;
    private String regDt = null;

    public Long getFanId() {
        return fanId;
    }

    public void setFanId(Long fanId) {
        this.fanId = fanId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getWechatNo() {
        return wechatNo;
    }

    public void setWechatNo(String wechatNo) {
        this.wechatNo = wechatNo;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getIsVip() {
        return isVip;
    }

    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    /**
     * JavaBeans introspection reads getyMIncome as property yMIncome. Renaming it to getYMIncome
     * would yield property YMIncome instead, because names that start with two capitals are left
     * unchanged.
     */
    public String getyMIncome() {
        return yMIncome;
    }

    public void setyMIncome(String yMIncome) {
        this.yMIncome = yMIncome;
    }

    public String getIncomes() {
        return incomes;
    }

    public void setIncomes(String incomes) {
        this.incomes = incomes;
    }

    public String getRegDt() {
        return regDt;
    }

    public void setRegDt(String regDt) {
        this.regDt = regDt;
    }
}
