/*
 * Holds one page of CashRecord entries and its page index; the record list is kept by reference,
 * not copied, so edits to it reach every holder.
 */
package com.zalvaro.tbk.model.response;

import java.util.List;

/**
 * 文件描述：提现记录列表(RLD),CRDL
 */
public class CashRecords {
    private Long pageIndex = null;
    private List<CashRecord> record = null;

    public Long getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Long pageIndex) {
        this.pageIndex = pageIndex;
    }

    public List<CashRecord> getRecord() {
        return record;
    }

    public void setRecord(List<CashRecord> record) {
        this.record = record;
    }
}
