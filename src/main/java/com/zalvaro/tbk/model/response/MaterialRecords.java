/*
 * Holds a list of Material entries with an isDefault marker kept as a String rather than a
 * boolean, so its value is compared as text.
 */
package com.zalvaro.tbk.model.response;

import java.util.List;

/**
 * 文件描述：物料库返回
 */
public class MaterialRecords {

    private String isDefault = null;
    private List<Material> record = null;

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public List<Material> getRecord() {
        return record;
    }

    public void setRecord(List<Material> record) {
        this.record = record;
    }
}
