/*
 * Holds one goods item as parsed from a reply: its id, title and images, shop and location, sales
 * count, prices, coupon details, three profit figures and the shop it belongs to. Every field
 * starts null and has only a getter, so code outside the parser can read a Material but not change
 * it.
 */
package com.zalvaro.tbk.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 文件描述：商品物料
 * Serializable, because a Material is passed whole through an Intent to the share screen.
 */
public class Material implements Serializable {
    /**
     * The id is a boxed Long, so a missing id stays null.
     */
    private Long item_id = null;
    private String title = null;
    private String pict_url = null;
    /**
     * smallImages may be null rather than an empty list.
     */
    private List<String> smallImages = null;
    private String shop_title = null;
    private String provcity = null;
    /**
     * user_type 0 is a Taobao item, any other value a Tmall item.
     */
    private Long user_type = null;
    private Long volume = null;
    /**
     * Prices and profits are Strings as received.
     */
    private String zk_final_price = null;
    private String coupon_final_price = null;
    /**
     * The coupon amount is a Long, unlike the String prices beside it.
     */
    private Long coupon_amount = null;
    private String coupon_start_time = null;
    private String coupon_end_time = null;
    private String presale_profit = null;
    private String buy_profit = null;
    private String vip_profit = null;
    /**
     * The nested shop has its own shop_title, kept apart from the top-level shop_title.
     */
    private TbkShop tbkShop = null;

    public Long getItem_id() {
        return item_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public List<String> getSmallImages() {
        // Returns the stored list itself, so a caller that changes it changes this Material.
        return smallImages;
    }

    public String getShop_title() {
        return shop_title;
    }

    public String getProvcity() {
        return provcity;
    }

    public Long getUser_type() {
        // May be null, so a caller must check before comparing it with 0.
        return user_type;
    }

    public Long getVolume() {
        return volume;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public String getCoupon_final_price() {
        return coupon_final_price;
    }

    public Long getCoupon_amount() {
        return coupon_amount;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public String getPresale_profit() {
        return presale_profit;
    }

    public String getBuy_profit() {
        return buy_profit;
    }

    public String getVip_profit() {
        return vip_profit;
    }

    public TbkShop getTbkShop() {
        return tbkShop;
    }
}
