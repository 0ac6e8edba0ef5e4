/*
 * Holds one record's cash_num, addOrSub code, createDt, change and applyDes values, all nullable
 * and stored exactly as set.
 */
package com.zalvaro.tbk.model.response;

/**
 * 文件描述：提现记录详情(RADD),CRD
 */
public class CashRecord {
    private String cash_num = null;
    /**
     * addOrSub is the only non-String field; as a boxed Integer it may be null, which unboxing to
     * int would turn into a NullPointerException, and the class enforces no set of allowed codes.
     */
    private Integer addOrSub = null;
    private String createDt = null;
    private String change = null;
    private String applyDes = null;

    public String getCash_num() {
        return cash_num;
    }

    public void setCash_num(String cash_num) {
        this.cash_num = cash_num;
    }

    public Integer getAddOrSub() {
        return addOrSub;
    }

    public void setAddOrSub(Integer addOrSub) {
        this.addOrSub = addOrSub;
    }

    public String getCreateDt() {
        return createDt;
    }

    public void setCreateDt(String createDt) {
        this.createDt = createDt;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public String getApplyDes() {
        return applyDes;
    }

    public void setApplyDes(String applyDes) {
        this.applyDes = applyDes;
    }
}
