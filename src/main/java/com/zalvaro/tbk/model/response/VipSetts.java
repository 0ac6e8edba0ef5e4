/*
 * Holds an Integer settId and four strings: original, price, sett_desc and preferential. Because
 * the prices are strings, any arithmetic on them needs the caller to parse them first. Every field
 * starts null and reads back exactly as set, with no checks, and the class does not implement
 * Serializable.
 */
package com.zalvaro.tbk.model.response;

public class VipSetts {

    private Integer settId;
    private String original;
    private String price;
    private String sett_desc;
    private String preferential;

    public Integer getSettId() {
        return settId;
    }

    public void setSettId(Integer settId) {
        this.settId = settId;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSett_desc() {
        return sett_desc;
    }

    public void setSett_desc(String sett_desc) {
        this.sett_desc = sett_desc;
    }

    public String getPreferential() {
        return preferential;
    }

    public void setPreferential(String preferential) {
        this.preferential = preferential;
    }
}
