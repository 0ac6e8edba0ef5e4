/*
 * Stand-in for Alibaba Baichuan's com.alibaba.baichuan.android.trade.model.AlibcShowParams (a
 * service, not rebuilt): how a trade page would be shown.
 */
package com.alibaba.baichuan.android.trade.model;

import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;

public class AlibcShowParams {

    public void setOpenType(OpenType openType) {
    }

    public void setBackUrl(String backUrl) {
    }

    public void setNativeOpenFailedMode(AlibcFailModeType nativeOpenFailedMode) {
    }
}
