/*
 * Stand-in for AgentWeb's com.just.agentweb.WebCreator: gives the WebView an AgentWeb made.
 */
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
