// Stand-in for Capacitor's com.getcapacitor.WebViewListener (Capacitor Android, not served compiled): told by
// the Bridge when the web view has loaded a page. Does nothing unless overridden.
package com.getcapacitor;

import android.webkit.WebView;

public abstract class WebViewListener {
    public void onPageLoaded(WebView webView) {
    }
}
