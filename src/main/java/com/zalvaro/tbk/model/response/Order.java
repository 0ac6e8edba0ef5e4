/*
 * Holds one order row: a status, a price, a parent trade id, an item title and image, two time
 * strings, a fee and two numeric ids. Price, fee and times are Strings, so the class does no
 * arithmetic or parsing.
 */
package com.zalvaro.tbk.model.response;

public class Order {
    /**
     * tk_status is a boxed Long; this class does not check its codes, and null means not set.
     */
    private Long tk_status = null;
    private String alipay_total_price = null;
    /**
     * trade_parent_id stays a String while item_id and id are Long, so it is never parsed and
     * keeps leading zeros as given: "007" stays "007".
     */
    private String trade_parent_id = null;
    private String item_title = null;
    private String item_img = null;
    private String tk_create_time = null;
    private String tk_earning_time = null;
    private String relation_fee = null;
    /**
     * item_id and id are independent values; nothing here links id to item_id.
     */
    private Long item_id = null;
    private Long id = null;

    public Long getTk_status() {
        return tk_status;
    }

    public void setTk_status(Long tk_status) {
        this.tk_status = tk_status;
    }

    public String getAlipay_total_price() {
        return alipay_total_price;
    }

    public void setAlipay_total_price(String alipay_total_price) {
        this.alipay_total_price = alipay_total_price;
    }

    public String getTrade_parent_id() {
        return trade_parent_id;
    }

    public void setTrade_parent_id(String trade_parent_id) {
        this.trade_parent_id = trade_parent_id;
    }

    public String getItem_title() {
        return item_title;
    }

    public void setItem_title(String item_title) {
        this.item_title = item_title;
    }

    public String getItem_img() {
        return item_img;
    }

    public void setItem_img(String item_img) {
        this.item_img = item_img;
    }

    public String getTk_create_time() {
        return tk_create_time;
    }

    public void setTk_create_time(String tk_create_time) {
        this.tk_create_time = tk_create_time;
    }

    public String getTk_earning_time() {
        return tk_earning_time;
    }

    public void setTk_earning_time(String tk_earning_time) {
        this.tk_earning_time = tk_earning_time;
    }

    public String getRelation_fee() {
        return relation_fee;
    }

    public void setRelation_fee(String relation_fee) {
        this.relation_fee = relation_fee;
    }

    public Long getItem_id() {
        return item_id;
    }

    public void setItem_id(Long item_id) {
        this.item_id = item_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
