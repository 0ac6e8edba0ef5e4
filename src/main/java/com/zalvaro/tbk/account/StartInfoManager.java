/*
 * Holds one StartInfo for the process behind a lazily created singleton. Creating the instance
 * reads back the JSON that setStartInfo last wrote, so the getters have the previous run's values
 * before a new configuration arrives. setStartInfo then replaces both the in-memory object and the
 * stored copy. Each getter reads one part of the current object.
 */
package com.zalvaro.tbk.account;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalvaro.tbk.model.entity.SAuditStatus;
import com.zalvaro.tbk.model.entity.SBusinessSchool;
import com.zalvaro.tbk.model.entity.SPrivacyPolicy;
import com.zalvaro.tbk.model.entity.SRegisterChannel;
import com.zalvaro.tbk.model.entity.SUserAgreement;
import com.zalvaro.tbk.model.entity.SVIPMore;
import com.zalvaro.tbk.model.entity.SVersion;
import com.zalvaro.tbk.model.entity.SVipService;
import com.zalvaro.tbk.model.entity.SWithDrawal;
import com.zalvaro.tbk.model.response.StartInfo;
import com.zalvaro.tbk.uitil.PrefsHelper;

/**
 * Keeps the startup configuration from /app/startup (set by ConfigPresenter) in memory and, as
 * JSON under "start_info" in the "config" preferences, across restarts. Every getter returns null
 * while no configuration has been received, or when the reply lacked that entry.
 */
public class StartInfoManager {

    private static final String KEY_START_INFO = "start_info";

    private static StartInfoManager instance;

    /**
     * Null until a stored or newly set configuration exists; every getter checks it first.
     */
    private StartInfo startInfo;

    /**
     * Synchronized so that two threads calling first at the same moment cannot each build an
     * instance and read the preferences twice.
     */
    public static synchronized StartInfoManager getInstance() {
        if (instance == null) {
            instance = new StartInfoManager();
        }
        return instance;
    }

    private StartInfoManager() {
        // The last configuration received, until a new start replaces it.
        String json = PrefsHelper.getString(KEY_START_INFO, "");
        if (!TextUtils.isEmpty(json)) {
            startInfo = new Gson().fromJson(json, StartInfo.class);
        }
    }

    public void setStartInfo(StartInfo startInfo) {
        this.startInfo = startInfo;
        // Gson writes null as the string "null", which is not empty. After setStartInfo(null), the
        // next start parses that back to null and the getters keep returning null.
        PrefsHelper.putString(KEY_START_INFO, new Gson().toJson(startInfo));
    }

    public SAuditStatus getAuditStatus() {
        return startInfo == null ? null : startInfo.getAuditStatus();
    }

    public SBusinessSchool getBusinessSchool() {
        return startInfo == null ? null : startInfo.getBusinessSchool();
    }

    public SPrivacyPolicy getPrivacyPolicy() {
        return startInfo == null ? null : startInfo.getPrivacyPolicy();
    }

    public SRegisterChannel getRegisterChannel() {
        return startInfo == null ? null : startInfo.getRegisterChannel();
    }

    public SUserAgreement getUserAgreement() {
        return startInfo == null ? null : startInfo.getUserAgreement();
    }

    public SVIPMore getVipMore() {
        return startInfo == null ? null : startInfo.getVipMore();
    }

    public SVipService getVipService() {
        return startInfo == null ? null : startInfo.getVipService();
    }

    public SWithDrawal getWithDrawal() {
        return startInfo == null ? null : startInfo.getWithDrawal();
    }

    public String getUpdateUrl() {
        return startInfo == null ? null : startInfo.getUpdateUrl();
    }

    public SVersion getVersion() {
        return startInfo == null ? null : startInfo.getVersion();
    }
}
