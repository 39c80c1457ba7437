/*
 * Entry point that Hilt_WebViewFragment reaches by casting its component object;
 * injectWebViewFragment fills the fragment's injected members.
 */
package uk.co.valroro.feature.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = WebViewFragment.class)
@InstallIn(FragmentComponent.class)
public interface WebViewFragment_GeneratedInjector {
    void injectWebViewFragment(WebViewFragment webViewFragment);
}
