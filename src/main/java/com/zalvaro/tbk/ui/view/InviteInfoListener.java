/*
 * Extends LoadingView with a single callback taking an InviteInfoResp.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.InviteInfoResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface InviteInfoListener extends LoadingView {

    void onInviteInfoLoaded(InviteInfoResp inviteInfoResp);
}
