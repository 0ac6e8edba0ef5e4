/*
 * Groups four Cash values, td_cash, yd_cash, tm_cash and ym_cash, each set and read on its own and
 * null until its setter runs.
 */
package com.zalvaro.tbk.model.response;

/**
 * 文件描述：提现明细数据,基类
 */
public class CashDetail {
    /**
     * No field depends on another; a response that fills only some of them leaves the rest null,
     * so readers check each one.
     */
    private Cash td_cash = null;
    private Cash yd_cash = null;
    private Cash tm_cash = null;
    private Cash ym_cash = null;

    public Cash getTd_cash() {
        return td_cash;
    }

    public void setTd_cash(Cash td_cash) {
        this.td_cash = td_cash;
    }

    public Cash getYd_cash() {
        return yd_cash;
    }

    public void setYd_cash(Cash yd_cash) {
        this.yd_cash = yd_cash;
    }

    public Cash getTm_cash() {
        return tm_cash;
    }

    public void setTm_cash(Cash tm_cash) {
        this.tm_cash = tm_cash;
    }

    public Cash getYm_cash() {
        return ym_cash;
    }

    public void setYm_cash(Cash ym_cash) {
        this.ym_cash = ym_cash;
    }
}
