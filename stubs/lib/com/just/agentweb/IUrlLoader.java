/*
 * Stand-in for AgentWeb's com.just.agentweb.IUrlLoader: loads pages into an AgentWeb's WebView.
 */
package com.just.agentweb;

public interface IUrlLoader {

    void loadUrl(String url);

    void reload();
}
