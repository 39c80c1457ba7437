/*
 * Fills WebViewFragment's serverUrlProvider field with a provider of the server URL string
 * carrying the ServerUrl qualifier. The fragment receives the provider itself rather than a
 * string, so reading the URL is left to the fragment.
 */
package uk.co.valroro.feature.webview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.lib.network.ServerUrl;

@QualifierMetadata
@DaggerGenerated
public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
    private final Provider<String> serverUrlProvider;

    public WebViewFragment_MembersInjector(Provider<String> serverUrlProvider) {
        this.serverUrlProvider = serverUrlProvider;
    }

    public static MembersInjector<WebViewFragment> create(Provider<String> serverUrlProvider) {
        return new WebViewFragment_MembersInjector(serverUrlProvider);
    }

    public static MembersInjector<WebViewFragment> createFromJavaxProvider(javax.inject.Provider<String> serverUrlProvider) {
        return new WebViewFragment_MembersInjector(Providers.asDaggerProvider(serverUrlProvider));
    }

    @Override
    public void injectMembers(WebViewFragment webViewFragment) {
        injectFragment(webViewFragment);
    }

    public void injectFragment(WebViewFragment webViewFragment) {
        injectServerUrl(webViewFragment, this.serverUrlProvider);
    }

    @InjectedFieldSignature("uk.co.valroro.feature.webview.WebViewFragment.serverUrlProvider")
    @ServerUrl
    public static void injectServerUrl(WebViewFragment instance, javax.inject.Provider<String> serverUrlProvider) {
        // Writes the field directly, so serverUrlProvider must be visible within this package and
        // cannot be private.
        instance.serverUrlProvider = serverUrlProvider;
    }
}
