/*
 * The inviter found by an invitation-code lookup, given as an id, a nickname and a picture
 * address, each of which can only be read.
 */
package com.zalvaro.tbk.model.response;

/**
 * 文件描述：邀请码查询的上级信息
 */
public class SearchInviate {
    private Long inviateId = null;
    private String nick = null;
    private String pict_url = null;

    public Long getInviateId() {
        return inviateId;
    }

    public String getNick() {
        return nick;
    }

    public String getPict_url() {
        return pict_url;
    }
}
