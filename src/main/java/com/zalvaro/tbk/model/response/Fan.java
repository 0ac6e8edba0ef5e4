/*
 * Describes one fan entry with an id, nickName, pics, inviatedNum, level, regDt and activeDt.
 * Every field is nullable and is returned exactly as it was set.
 */
package com.zalvaro.tbk.model.response;

/**
 * 文件描述：粉丝列表数据
 */
public class Fan {
    private Long fanId = null;
    private String nickName = null;
    private String pics = null;
    /**
     * inviatedNum is held as a String while level is an Integer, so sorting by inviatedNum
     * compares text: "10" sorts before "9".
     */
    private String inviatedNum = null;
    /**
     * level is a boxed Integer and may be null.
     */
    private Integer level = null;
    private String regDt = null;
    private String activeDt = null;

    public Long getFanId() {
        return fanId;
    }

    public void setFanId(Long fanId) {
        this.fanId = fanId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getInviatedNum() {
        return inviatedNum;
    }

    public void setInviatedNum(String inviatedNum) {
        this.inviatedNum = inviatedNum;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getRegDt() {
        return regDt;
    }

    public void setRegDt(String regDt) {
        this.regDt = regDt;
    }

    public String getActiveDt() {
        return activeDt;
    }

    public void setActiveDt(String activeDt) {
        this.activeDt = activeDt;
    }
}
