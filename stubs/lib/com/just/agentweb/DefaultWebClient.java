/*
 * Stand-in for AgentWeb's com.just.agentweb.DefaultWebClient: only its choice of how links to other
 * apps are opened.
 */
package com.just.agentweb;

public final class DefaultWebClient {

    public enum OpenOtherPageWays {
        DISALLOW
    }

    private DefaultWebClient() {
    }
}
