/*
 * Holds an audit flag and a version string; under JavaBeans naming the boolean accessors expose
 * the flag as property audit, not isAudit.
 */
package com.zalvaro.tbk.model.entity;

public class SAuditStatus {
    private boolean isAudit; // 是否审核环境
    private String version; // 版本号

    public boolean isAudit() {
        return isAudit;
    }

    public void setAudit(boolean audit) {
        isAudit = audit;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
