/*
 * Holds a wechatNick, a nichName and a head_url string for one party; the three fields start null
 * and carry no logic.
 */
package com.zalvaro.tbk.model.response;

public class Invite {
    private String wechatNick;
    private String nichName;
    private String head_url;

    public String getWechatNick() {
        return wechatNick;
    }

    public void setWechatNick(String wechatNick) {
        this.wechatNick = wechatNick;
    }

    public String getNichName() {
        return nichName;
    }

    public void setNichName(String nichName) {
        this.nichName = nichName;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }
}
