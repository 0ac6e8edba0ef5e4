/*
 * Read-only holder of three amounts; with no setters or constructor here, each reads null unless
 * filled from outside.
 */
package com.zalvaro.tbk.model.response;

/**
 * 文件描述：收益数据
 * Amounts are Strings as received.
 */
public class Cash {
    private String income = null;
    private String pay = null;
    private String settle = null;

    public String getIncome() {
        return income;
    }

    public String getPay() {
        return pay;
    }

    public String getSettle() {
        return settle;
    }
}
