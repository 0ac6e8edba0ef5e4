package com.zalvaro.tbk.model.response;

import java.io.Serializable;

/**
 * 文件描述：商品分类
 * Serializable, because an ItemCat is passed through Intents and fragment arguments.
 */
public class ItemCat implements Serializable {
    private String cat_code = null;
    private String cat_name = null;
    private String cat_img = null;
    private String tbk_cat = null;
    /**
     * isSelected is local state for the list; it starts false.
     */
    private boolean isSelected = false;

    public String getCat_code() {
        return cat_code;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getCat_img() {
        return cat_img;
    }

    public String getTbk_cat() {
        return tbk_cat;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
