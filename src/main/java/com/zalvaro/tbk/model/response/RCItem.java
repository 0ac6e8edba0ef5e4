/*
 * Holds one record with a Long id, a recordDt string, one Material and a checked flag that starts
 * false.
 */
package com.zalvaro.tbk.model.response;

/**
 * 文件描述：淘客圈数据
 */
public class RCItem {

    private Long recordId = null;
    private String recordDt = null;
    private Material material = null;
    /**
     * isChecked is reached through isChecked and setChecked, so JavaBeans tools see the property
     * as checked, not isChecked.
     */
    private boolean isChecked;

    public Long getRecordId() {
        return recordId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getRecordDt() {
        return recordDt;
    }

    public void setRecordDt(String recordDt) {
        this.recordDt = recordDt;
    }

    public Material getMaterial() {
        return material;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }
}
