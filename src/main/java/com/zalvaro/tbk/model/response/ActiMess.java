/*
 * Carries one message record with ids, text fields, image and link strings, an is_alive marker, a
 * cre_dt string and a read flag. Every field starts null or false, and the full constructor copies
 * its eleven arguments into the fields in parameter order.
 */
package com.zalvaro.tbk.model.response;

/**
 * 文件描述：通知消息
 */
public class ActiMess {
    /**
     * Both ids are boxed Long and stay null until set, so unboxing either to long without a null
     * check throws NullPointerException.
     */
    private Long id = null;
    private Long recordId = null;
    private String title = null;
    private String content = null;
    private String acti_type = null;
    private String pict_url = null;
    private String small_img = null;
    private String redict_url = null;
    /**
     * is_alive is kept as text, not a boolean, so whatever value is supplied is stored unchanged.
     */
    private String is_alive = null;
    private String cre_dt = null;
    /**
     * isRead is a primitive, so a message built with the no-argument constructor reads as false
     * until a setter runs.
     */
    private boolean isRead;

    public ActiMess() {
    }

    public ActiMess(Long id, Long recordId, String title, String content, String acti_type, String pict_url, String small_img, String redict_url, String is_alive, String cre_dt, boolean isRead) {
        this.id = id;
        this.recordId = recordId;
        this.title = title;
        this.content = content;
        this.acti_type = acti_type;
        this.pict_url = pict_url;
        this.small_img = small_img;
        this.redict_url = redict_url;
        this.is_alive = is_alive;
        this.cre_dt = cre_dt;
        this.isRead = isRead;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getActi_type() {
        return acti_type;
    }

    public void setActi_type(String acti_type) {
        this.acti_type = acti_type;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public String getSmall_img() {
        return small_img;
    }

    public void setSmall_img(String small_img) {
        this.small_img = small_img;
    }

    public String getRedict_url() {
        return redict_url;
    }

    public void setRedict_url(String redict_url) {
        this.redict_url = redict_url;
    }

    public String getIs_alive() {
        return is_alive;
    }

    public void setIs_alive(String is_alive) {
        this.is_alive = is_alive;
    }

    public String getCre_dt() {
        return cre_dt;
    }

    public void setCre_dt(String cre_dt) {
        this.cre_dt = cre_dt;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * This second accessor pair shares the isRead field with isRead() and setRead, so bean
     * introspection finds both a read and an isRead property, and writing either one changes both.
     */
    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean read) {
        isRead = read;
    }
}
