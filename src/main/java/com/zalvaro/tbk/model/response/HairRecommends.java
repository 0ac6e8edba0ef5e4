/*
 * Holds one page of HairRecommend entries; pageIndex here is an Integer, not the Long used by the
 * other paged holders, and the list is stored uncopied.
 */
package com.zalvaro.tbk.model.response;

import java.util.List;

/**
 * 文件描述：发现-淘客圈列表物料返回
 */
public class HairRecommends {

    private Integer pageIndex = null;
    private List<HairRecommend> record = null;

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public List<HairRecommend> getRecord() {
        return record;
    }

    public void setRecord(List<HairRecommend> record) {
        this.record = record;
    }
}
