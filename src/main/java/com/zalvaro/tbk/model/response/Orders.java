/*
 * Holds one page of Order entries and its page index; the record list is stored by reference and
 * may be null.
 */
package com.zalvaro.tbk.model.response;

import java.util.List;

public class Orders {
    private Long pageIndex = null;
    private List<Order> record = null;

    public Long getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Long pageIndex) {
        this.pageIndex = pageIndex;
    }

    public List<Order> getRecord() {
        return record;
    }

    public void setRecord(List<Order> record) {
        this.record = record;
    }
}
