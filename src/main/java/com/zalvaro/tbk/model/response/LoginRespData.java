/*
 * Carries a token string together with a LoginInfo object; the two are set separately, so either
 * may be null while the other is filled.
 */
package com.zalvaro.tbk.model.response;

/**
 * 文件描述：登录返回数据
 */
public class LoginRespData {

    private String token = null;
    private LoginInfo userInfo = null;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public LoginInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(LoginInfo userInfo) {
        this.userInfo = userInfo;
    }
}
