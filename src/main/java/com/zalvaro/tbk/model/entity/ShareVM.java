/*
 * Pairs an image URL with the ImageView that shows it; all three fields are set once in the
 * constructor and have no setters. id is stored, but there is no getter for it.
 */
package com.zalvaro.tbk.model.entity;

import android.widget.ImageView;

/**
 * 文件描述：海报图片位 (序号、图片地址和显示它的 ImageView)
 */
public class ShareVM {
    private int id;
    private String url;
    private ImageView imageView;

    public ShareVM(int id, String url, ImageView imageView) {
        this.id = id;
        this.url = url;
        this.imageView = imageView;
    }

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
