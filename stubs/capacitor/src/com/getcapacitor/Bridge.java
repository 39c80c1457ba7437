// Stand-in for Capacitor's com.getcapacitor.Bridge (Capacitor Android, not served compiled): a small bridge
// that runs the given fragment's WebView as Capacitor does without the JavaScript side. It loads the app URL
// (scheme://hostname/) and serves the requests for that host itself: "/" (and, in HTML5 mode, any path without
// an extension) as "/index.html", every path through the RouteProcessor when one is set: a route answers a
// file, or an asset (under "public/" unless the route ignores the asset path); an IOException from the
// processor, or a file that cannot be opened, leaves the request to the network. Other hosts load as usual.
// When a page has loaded, the WebViewListeners are told. Plugins are added and destroyed with the bridge.
// The real bridge finds the web view by Capacitor's R.id.webview; this one takes the first WebView in the
// fragment's view.
package com.getcapacitor;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Bridge {
    private static final String TAG = "Capacitor";
    private static final String ASSET_BASE_PATH = "public";

    private final Fragment fragment;
    private final WebView webView;
    private final CapConfig config;
    private final List<WebViewListener> webViewListeners;
    private final List<Plugin> plugins;
    private final RouteProcessor routeProcessor;
    private final String appUrl;

    private Bridge(Builder builder, WebView webView) {
        this.fragment = builder.fragment;
        this.webView = webView;
        this.config = builder.config != null ? builder.config : new CapConfig.Builder(webView.getContext()).create();
        this.webViewListeners = new ArrayList<>(builder.webViewListeners);
        this.plugins = new ArrayList<>(builder.plugins);
        this.routeProcessor = builder.routeProcessor;
        this.appUrl = config.getAndroidScheme() + "://" + config.getHostname() + "/";
    }

    public Context getContext() {
        return webView.getContext();
    }

    public FragmentActivity getActivity() {
        return fragment.getActivity();
    }

    public WebView getWebView() {
        return webView;
    }

    public void reload() {
        webView.loadUrl(appUrl);
    }

    public void onDestroy() {
        for (Plugin plugin : plugins) {
            plugin.handleOnDestroy();
        }
    }

    private void start() {
        if (config.isWebContentsDebuggingEnabled()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return serve(request.getUrl());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                log("loading " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                for (WebViewListener listener : webViewListeners) {
                    listener.onPageLoaded(view);
                }
            }
        });
        for (Plugin plugin : plugins) {
            plugin.setBridge(this);
            plugin.load();
        }
        webView.loadUrl(appUrl);
    }

    /** The answer for a request to the app's own host, or null to let the web view load it from the network. */
    WebResourceResponse serve(Uri url) {
        if (url == null || !config.getHostname().equals(url.getHost())) {
            return null;
        }
        String path = url.getPath() == null || url.getPath().isEmpty() ? "/" : url.getPath();
        String last = url.getLastPathSegment();
        if (path.equals("/") || (config.isHTML5Mode() && last != null && !last.contains("."))) {
            path = "/index.html";
        }
        try {
            InputStream stream;
            if (routeProcessor != null) {
                ProcessedRoute route = routeProcessor.process(path.equals("/index.html") ? "" : ASSET_BASE_PATH, path);
                if (route.isAsset()) {
                    String assetPath = route.isIgnoreAssetPath() ? route.getPath() : ASSET_BASE_PATH + route.getPath();
                    stream = getContext().getAssets().open(assetPath);
                } else {
                    stream = new FileInputStream(route.getPath());
                }
            } else {
                stream = getContext().getAssets().open(ASSET_BASE_PATH + path);
            }
            return new WebResourceResponse(mimeType(path), "UTF-8", stream);
        } catch (IOException e) {
            log("not served locally: " + path + " (" + e.getMessage() + ")");
            return null;
        }
    }

    private static String mimeType(String path) {
        if (path.endsWith(".html")) {
            return "text/html";
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "application/octet-stream";
    }

    private void log(String message) {
        if (config.isLoggingEnabled()) {
            Log.d(TAG, message);
        }
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static class Builder {
        private final Fragment fragment;
        private Bundle instanceState;
        private CapConfig config;
        private final List<WebViewListener> webViewListeners = new ArrayList<>();
        private final List<Plugin> plugins = new ArrayList<>();
        private RouteProcessor routeProcessor;

        public Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder setInstanceState(Bundle instanceState) {
            this.instanceState = instanceState;
            return this;
        }

        public Builder setConfig(CapConfig config) {
            this.config = config;
            return this;
        }

        public Builder addWebViewListener(WebViewListener listener) {
            webViewListeners.add(listener);
            return this;
        }

        public Builder addPluginInstance(Plugin plugin) {
            plugins.add(plugin);
            return this;
        }

        public Builder setRouteProcessor(RouteProcessor routeProcessor) {
            this.routeProcessor = routeProcessor;
            return this;
        }

        /** Fails when the fragment's view holds no WebView. */
        public Bridge create() {
            WebView webView = findWebView(fragment.requireView());
            if (webView == null) {
                throw new IllegalStateException("Bridge: the fragment's view has no WebView");
            }
            Bridge bridge = new Bridge(this, webView);
            bridge.start();
            return bridge;
        }
    }
}
