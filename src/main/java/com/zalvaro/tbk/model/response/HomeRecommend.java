/*
 * Holds one page of Material entries with a Long page index, in the same pageIndex-plus-record
 * shape as the other paged response holders.
 */
package com.zalvaro.tbk.model.response;

import java.util.List;

/**
 * 文件描述：首页推荐
 */
public class HomeRecommend {

    private Long pageIndex = null;
    private List<Material> record = null;

    public Long getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Long pageIndex) {
        this.pageIndex = pageIndex;
    }

    public List<Material> getRecord() {
        return record;
    }

    public void setRecord(List<Material> record) {
        this.record = record;
    }
}
