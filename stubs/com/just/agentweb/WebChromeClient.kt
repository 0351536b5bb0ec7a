// Stand-in for AgentWeb's WebChromeClient (com.just.agentweb): the base the app's chrome clients extend, over
// android.webkit.WebChromeClient.
package com.just.agentweb

open class WebChromeClient : android.webkit.WebChromeClient()
