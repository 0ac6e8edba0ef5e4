/*
 * Stand-in for Alibaba Baichuan's com.alibaba.baichuan.trade.biz.context.AlibcTradeResult (a
 * service, not rebuilt): a completed trade; the stand-in never makes one.
 */
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
