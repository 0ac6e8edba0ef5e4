/*
 * Mutable holder for one list item. It holds text (title, subTitle, leftSubTitle), an icon source
 * (picId or url), a click target and a status flag. Nothing here checks or derives values, and
 * unset fields keep Java defaults: null, 0 or false.
 */
package com.zalvaro.tbk.model.entity;

/**
 * 文件描述：通用列表项 (菜单、宫格、标签、分享方式)
 * type picks the row layout or the icon source: 0 = local picId, 1 = remote url; -1 is a blank
 * separator row in the settings list.
 */
public class CommonModel {
    private String id;
    private int type;
    private String title;
    private String subTitle;
    private String leftSubTitle;
    private int picId; // 本地图片资源id
    private String url; // 网络图片地址
    private String redictUrl; // 点击跳转地址
    /**
     * A primitive boolean, so an item never set reads as false rather than null.
     */
    private boolean status;

    public CommonModel() {
    }

    /**
     * Sets only id, type and title; picId stays 0, while url, redictUrl and both subtitles stay
     * null until their setters run.
     */
    public CommonModel(String id, int type, String title) {
        this.id = id;
        this.type = type;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getLeftSubTitle() {
        return leftSubTitle;
    }

    public void setLeftSubTitle(String leftSubTitle) {
        this.leftSubTitle = leftSubTitle;
    }

    public int getPicId() {
        return picId;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRedictUrl() {
        return redictUrl;
    }

    public void setRedictUrl(String redictUrl) {
        this.redictUrl = redictUrl;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
