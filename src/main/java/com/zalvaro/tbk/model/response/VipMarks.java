/*
 * Holds a price kept as a String plus two Integer counts, invateUnit and invateNum. No field is
 * initialized, so each reads null until set, and the class is not Serializable.
 */
package com.zalvaro.tbk.model.response;

public class VipMarks {

    private String price;
    private Integer invateUnit;
    private Integer invateNum;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Integer getInvateUnit() {
        return invateUnit;
    }

    public void setInvateUnit(Integer invateUnit) {
        this.invateUnit = invateUnit;
    }

    public Integer getInvateNum() {
        return invateNum;
    }

    public void setInvateNum(Integer invateNum) {
        this.invateNum = invateNum;
    }


}
