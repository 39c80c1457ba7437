/*
 * Fills the injected fields of an ArticleFragment. injectMembers delegates to injectFragment. That
 * method resolves the navigation handler once and stores the instance, but stores the server URL
 * provider itself rather than a string. The fragment therefore looks up the URL only when it reads
 * the field, not at injection time. The static setters write the fields directly and can also be
 * called on their own.
 */
package uk.co.valroro.feature.article.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.lib.network.ServerUrl;

@QualifierMetadata
@DaggerGenerated
public final class ArticleFragment_MembersInjector implements MembersInjector<ArticleFragment> {
  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<String> serverUrlProvider;

  public ArticleFragment_MembersInjector(Provider<INavigationHandler> navigationHandlerProvider,
      Provider<String> serverUrlProvider) {
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.serverUrlProvider = serverUrlProvider;
  }

  public static MembersInjector<ArticleFragment> create(
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<String> serverUrlProvider) {
    return new ArticleFragment_MembersInjector(navigationHandlerProvider, serverUrlProvider);
  }

  public static MembersInjector<ArticleFragment> createFromJavaxProviders(
      javax.inject.Provider<INavigationHandler> navigationHandlerProvider,
      javax.inject.Provider<String> serverUrlProvider) {
    return new ArticleFragment_MembersInjector(Providers.asDaggerProvider(navigationHandlerProvider), Providers.asDaggerProvider(serverUrlProvider));
  }

  @Override
  public void injectMembers(ArticleFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(ArticleFragment instance) {
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    // The provider itself is handed over rather than serverUrlProvider.get(), which is why
    // injectServerUrl takes a javax.inject.Provider<String> and not a String.
    injectServerUrl(instance, serverUrlProvider);
  }

  @InjectedFieldSignature("uk.co.valroro.feature.article.ui.ArticleFragment.navigationHandler")
  public static void injectNavigationHandler(ArticleFragment instance,
      INavigationHandler navigationHandler) {
    // Assigns the field directly, so the field must stay visible to this package for this line to
    // compile.
    instance.navigationHandler = navigationHandler;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.article.ui.ArticleFragment.serverUrl")
  @ServerUrl
  public static void injectServerUrl(ArticleFragment instance,
      javax.inject.Provider<String> serverUrl) {
    instance.serverUrl = serverUrl;
  }
}
