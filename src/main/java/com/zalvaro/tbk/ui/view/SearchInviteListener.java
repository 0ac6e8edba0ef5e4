/*
 * Extends LoadingView with one callback that receives a whole SearchInviateResp.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.SearchInviateResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface SearchInviteListener extends LoadingView {

    void onSearchInviteLoaded(SearchInviateResp searchInviateResp);
}
