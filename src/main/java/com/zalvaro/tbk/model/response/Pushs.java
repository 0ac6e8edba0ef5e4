/*
 * Holds two Integer settings and one String switch value; the Integer fields are boxed, so a
 * missing value stays null, and unboxing it to int throws NullPointerException.
 */
package com.zalvaro.tbk.model.response;

public class Pushs {
    private Integer fans_push = null;
    private Integer income_push = null;
    private String push_switch = null;

    public Integer getFans_push() {
        return fans_push;
    }

    public void setFans_push(Integer fans_push) {
        this.fans_push = fans_push;
    }

    public Integer getIncome_push() {
        return income_push;
    }

    public void setIncome_push(Integer income_push) {
        this.income_push = income_push;
    }

    public String getPush_switch() {
        return push_switch;
    }

    public void setPush_switch(String push_switch) {
        this.push_switch = push_switch;
    }
}
