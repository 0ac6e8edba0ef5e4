/*
 * Stand-in for Alibaba Baichuan's com.alibaba.baichuan.trade.biz.applink.adapter.AlibcApplink (a
 * service, not rebuilt): the Taobao app is never there to jump to.
 */
package com.alibaba.baichuan.trade.biz.applink.adapter;

import android.content.Context;

import java.util.Map;

public class AlibcApplink {

    private static final AlibcApplink INSTANCE = new AlibcApplink();

    public static AlibcApplink getInstance() {
        return INSTANCE;
    }

    /**
     * @return false: no jump was made
     */
    public boolean jumpDetail(Context context, String itemId, String pid, String subPid, String unionId,
                              String backUrl, String source, String linkKey, Map<String, String> extraParams) {
        return false;
    }
}
