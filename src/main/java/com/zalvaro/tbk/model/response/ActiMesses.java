/*
 * Holds one page of ActiMess entries with its page index; setRecord stores the given list itself,
 * so later changes to that list show through getRecord.
 */
package com.zalvaro.tbk.model.response;

import java.util.List;

/**
 * 文件描述：通知消息
 */
public class ActiMesses {
    private Long pageIndex = null;
    private List<ActiMess> record = null;

    public Long getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Long pageIndex) {
        this.pageIndex = pageIndex;
    }

    public List<ActiMess> getRecord() {
        return record;
    }

    public void setRecord(List<ActiMess> record) {
        this.record = record;
    }
}
