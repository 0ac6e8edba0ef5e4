package com.zalvaro.tbk.model.response;

import java.io.Serializable;

/**
 * 文件描述：店铺信息
 * Serializable, because it is held by Material.
 */
public class TbkShop implements Serializable {
    private String shop_title = null;
    /**
     * "B" is a Tmall shop, "C" a Taobao shop.
     */
    private String shop_type = null;
    private String pict_url = null;

    public String getShop_title() {
        return shop_title;
    }

    public String getShop_type() {
        return shop_type;
    }

    public String getPict_url() {
        return pict_url;
    }
}
