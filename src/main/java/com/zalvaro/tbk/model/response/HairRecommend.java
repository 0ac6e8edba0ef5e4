/*
 * Holds one list entry made of text fields, a nick and nick_desc with a head_url, one Material, a
 * recordId, a share count and a list of small image strings. All fields are independent, nullable
 * and stored as given.
 */
package com.zalvaro.tbk.model.response;

import java.util.List;

/**
 * 文件描述：发现-淘客圈列表物料返回实体
 */
public class HairRecommend {

    private String comment = null;
    private String content = null;
    private String cre_dt = null;
    private String head_url = null;
    private Material material = null;
    private String nick = null;
    private String nick_desc = null;
    /**
     * recordId here is an Integer, while RCItem and ActiMess hold theirs as Long; narrowing a Long
     * above 2147483647 to int wraps it to a negative number, so passing ids between these types
     * needs care.
     */
    private Integer recordId = null;
    /**
     * share_cnt is boxed, so a missing count arrives as null rather than zero.
     */
    private Integer share_cnt = null;
    /**
     * smallImages is kept by reference; the setter does not copy the list and accepts null.
     */
    private List<String> smallImages = null;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCre_dt() {
        return cre_dt;
    }

    public void setCre_dt(String cre_dt) {
        this.cre_dt = cre_dt;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public Material getMaterial() {
        return material;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getNick_desc() {
        return nick_desc;
    }

    public void setNick_desc(String nick_desc) {
        this.nick_desc = nick_desc;
    }

    public Integer getRecordId() {
        return recordId;
    }

    public void setRecordId(Integer recordId) {
        this.recordId = recordId;
    }

    public Integer getShare_cnt() {
        return share_cnt;
    }

    public void setShare_cnt(Integer share_cnt) {
        this.share_cnt = share_cnt;
    }

    public List<String> getSmallImages() {
        return smallImages;
    }

    public void setSmallImages(List<String> smallImages) {
        this.smallImages = smallImages;
    }
}
