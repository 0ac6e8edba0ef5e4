/*
 * Stand-in for Alibaba Baichuan's com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType
 * (a service, not rebuilt).
 */
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeJumpH5
}
