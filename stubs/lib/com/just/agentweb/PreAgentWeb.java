/*
 * Stand-in for AgentWeb's com.just.agentweb.PreAgentWeb: a made AgentWeb before its first page.
 */
package com.just.agentweb;

public class PreAgentWeb {

    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        return this;
    }

    /**
     * Loads url (nothing when it is empty) and gives the AgentWeb.
     */
    public AgentWeb go(String url) {
        if (url != null && !url.isEmpty()) {
            agentWeb.getUrlLoader().loadUrl(url);
        }
        return agentWeb;
    }
}
