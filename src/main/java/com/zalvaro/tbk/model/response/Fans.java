/*
 * Holds one page of Fan entries plus its page index; setRecord keeps the caller's list instance,
 * and getRecord returns that same instance.
 */
package com.zalvaro.tbk.model.response;

import java.util.List;

/**
 * 文件描述：我的模块-粉丝
 */
public class Fans {
    private Long pageIndex = null;
    private List<Fan> record = null;

    public Long getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Long pageIndex) {
        this.pageIndex = pageIndex;
    }

    public List<Fan> getRecord() {
        return record;
    }

    public void setRecord(List<Fan> record) {
        this.record = record;
    }
}
