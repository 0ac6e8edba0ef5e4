/*
 * Stand-in for AgentWeb's com.just.agentweb.IAgentWebSettings (no registry serves the library): sets
 * up the WebView's settings.
 */
package com.just.agentweb;

import android.webkit.WebView;

public interface IAgentWebSettings {

    IAgentWebSettings toSetting(WebView webView);
}
