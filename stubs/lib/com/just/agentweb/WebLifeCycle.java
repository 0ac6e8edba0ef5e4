/*
 * Stand-in for AgentWeb's com.just.agentweb.WebLifeCycle: passes the host screen's pause, resume
 * and destroy on to an AgentWeb's WebView.
 */
package com.just.agentweb;

public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
