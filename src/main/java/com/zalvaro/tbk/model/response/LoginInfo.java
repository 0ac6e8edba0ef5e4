package com.zalvaro.tbk.model.response;

/**
 * 文件描述：登录返回的用户信息
 * Only LoginRespData refers to it and nothing reads its members, so it has none yet.
 */
public class LoginInfo {
}
