/*
 * Stand-in for AgentWeb's com.just.agentweb.MiddlewareWebClientBase: the WebViewClient a page
 * screen extends; what it does not override behaves as a plain WebViewClient.
 */
package com.just.agentweb;

import android.webkit.WebViewClient;

public class MiddlewareWebClientBase extends WebViewClient {
}
