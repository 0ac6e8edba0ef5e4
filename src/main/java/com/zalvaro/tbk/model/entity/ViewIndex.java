/*
 * Mutable record of the poster page in view. id and index can only be set, while view and url can
 * be both set and read; all start null or 0 until their setters run.
 */
package com.zalvaro.tbk.model.entity;

import android.view.View;

/**
 * 文件描述：分享海报当前页 (页码、页面视图和分享链接)
 */
public class ViewIndex {
    private int id;
    private int index;
    private View view;
    private String url;

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
