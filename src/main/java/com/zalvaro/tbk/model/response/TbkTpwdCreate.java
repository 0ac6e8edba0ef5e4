/*
 * Serializable holder of four strings: share_url, model, share_model and share_comment. Each
 * starts null and is read and written through one getter and setter pair. Nothing is validated or
 * derived, so each getter returns exactly the value last set, or null if none was set.
 */
package com.zalvaro.tbk.model.response;

import java.io.Serializable;

public class TbkTpwdCreate implements Serializable {

    private String share_url = null;
    private String model = null;

    private String share_model = null;
    private String share_comment = null;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getShare_model() {
        return share_model;
    }

    public void setShare_model(String share_model) {
        this.share_model = share_model;
    }

    public String getShare_comment() {
        return share_comment;
    }

    public void setShare_comment(String share_comment) {
        this.share_comment = share_comment;
    }
}
