/*
 * Holds a page index and a list of RCItem records. Both stay null until their setters run, so
 * readers must handle null.
 */
package com.zalvaro.tbk.model.response;

import java.util.List;

/**
 *
 * 推荐返利商品
 **/
public class RCItems {

	private Long pageIndex = null;
	private List<RCItem> record = null;

	public Long getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(Long pageIndex) {
		this.pageIndex = pageIndex;
	}

	public List<RCItem> getRecord() {
		return record;
	}

	public void setRecord(List<RCItem> record) {
		this.record = record;
	}
}
