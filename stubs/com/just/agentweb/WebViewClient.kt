// Stand-in for AgentWeb's WebViewClient (com.just.agentweb): the base the app's page clients extend, over android.webkit.WebViewClient.
package com.just.agentweb

open class WebViewClient : android.webkit.WebViewClient()
