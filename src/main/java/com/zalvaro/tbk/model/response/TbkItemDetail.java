/*
 * Serializable holder for a detail URL string, a Material object and an isColl string, each with
 * one getter and setter. Default Java serialization also needs a non-null Material to be
 * serializable, and with no serialVersionUID declared the computed default applies.
 */
package com.zalvaro.tbk.model.response;

import java.io.Serializable;

public class TbkItemDetail implements Serializable{
    private String detail_url;
    private Material material;
    private String isColl;

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public Material getMaterial() {
        return material;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public String getIsColl() {
        return isColl;
    }

    public void setIsColl(String isColl) {
        this.isColl = isColl;
    }
}
