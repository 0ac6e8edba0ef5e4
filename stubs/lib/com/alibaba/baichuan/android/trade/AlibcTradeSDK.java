/*
 * Stand-in for Alibaba Baichuan's com.alibaba.baichuan.android.trade.AlibcTradeSDK (a service, not
 * rebuilt).
 */
package com.alibaba.baichuan.android.trade;

public class AlibcTradeSDK {

    /**
     * Releases the SDK; the stand-in holds nothing.
     */
    public static void destory() {
    }
}
