/*
 * Stand-in for Alibaba Baichuan's com.alibaba.baichuan.android.trade.model.OpenType (a service, not
 * rebuilt).
 */
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Native
}
