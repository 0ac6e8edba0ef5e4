/*
 * Bundles the startup configuration sent in one reply: nine entries typed from the entity package,
 * plus the update address as a plain String. Fields have only getters, so callers read the
 * configuration but cannot change it. Each getter can return null, so every use needs its own
 * check.
 */
package com.zalvaro.tbk.model.response;

import com.zalvaro.tbk.model.entity.SAuditStatus;
import com.zalvaro.tbk.model.entity.SBusinessSchool;
import com.zalvaro.tbk.model.entity.SPrivacyPolicy;
import com.zalvaro.tbk.model.entity.SRegisterChannel;
import com.zalvaro.tbk.model.entity.SUserAgreement;
import com.zalvaro.tbk.model.entity.SVIPMore;
import com.zalvaro.tbk.model.entity.SVersion;
import com.zalvaro.tbk.model.entity.SVipService;
import com.zalvaro.tbk.model.entity.SWithDrawal;

/**
 * 文件描述：启动配置
 * Any entry may be missing from the reply and then stays null.
 */
public class StartInfo {
    private SAuditStatus auditStatus = null; // 审核状态
    private SBusinessSchool businessSchool = null; // 商学院
    private SPrivacyPolicy privacyPolicy = null; // 隐私政策
    private SRegisterChannel registerChannel = null; // 注册渠道
    private SUserAgreement userAgreement = null; // 用户协议
    private SVIPMore vipMore = null; // VIP更多
    private SVipService vipService = null; // VIP服务协议
    private SWithDrawal withDrawal = null; // 提现
    /**
     * Only this entry is a bare String. The version details that go with it sit in their own field
     * below.
     */
    private String updateUrl = null; // 更新地址
    private SVersion version = null; // 版本

    public SAuditStatus getAuditStatus() {
        return auditStatus;
    }

    public SBusinessSchool getBusinessSchool() {
        return businessSchool;
    }

    public SPrivacyPolicy getPrivacyPolicy() {
        return privacyPolicy;
    }

    public SRegisterChannel getRegisterChannel() {
        return registerChannel;
    }

    public SUserAgreement getUserAgreement() {
        return userAgreement;
    }

    public SVIPMore getVipMore() {
        return vipMore;
    }

    public SVipService getVipService() {
        return vipService;
    }

    public SWithDrawal getWithDrawal() {
        return withDrawal;
    }

    /**
     * Null when the reply carries no update address.
     */
    public String getUpdateUrl() {
        return updateUrl;
    }

    /**
     * Read separately from updateUrl, so one of the two can be present without the other.
     */
    public SVersion getVersion() {
        return version;
    }
}
