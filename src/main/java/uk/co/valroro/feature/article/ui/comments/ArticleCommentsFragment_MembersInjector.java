/*
 * Fills the two injected fields of an ArticleCommentsFragment. injectMembers goes through
 * injectFragment, which resolves both providers at injection time and writes the results into the
 * fragment: the navigation handler first, then button navigation. Unlike a provider-typed field,
 * each value is fixed once set. The static setters can be used on their own.
 * createFromJavaxProviders adapts javax.inject providers to the same constructor.
 */
package uk.co.valroro.feature.article.ui.comments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.deeplink.ButtonNavigation;
import uk.co.valroro.feature.deeplink.INavigationHandler;

@QualifierMetadata
@DaggerGenerated
public final class ArticleCommentsFragment_MembersInjector implements MembersInjector<ArticleCommentsFragment> {
  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<ButtonNavigation> buttonNavigationProvider;

  public ArticleCommentsFragment_MembersInjector(
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<ButtonNavigation> buttonNavigationProvider) {
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.buttonNavigationProvider = buttonNavigationProvider;
  }

  public static MembersInjector<ArticleCommentsFragment> create(
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<ButtonNavigation> buttonNavigationProvider) {
    return new ArticleCommentsFragment_MembersInjector(navigationHandlerProvider, buttonNavigationProvider);
  }

  public static MembersInjector<ArticleCommentsFragment> createFromJavaxProviders(
      javax.inject.Provider<INavigationHandler> navigationHandlerProvider,
      javax.inject.Provider<ButtonNavigation> buttonNavigationProvider) {
    return new ArticleCommentsFragment_MembersInjector(Providers.asDaggerProvider(navigationHandlerProvider), Providers.asDaggerProvider(buttonNavigationProvider));
  }

  @Override
  public void injectMembers(ArticleCommentsFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(ArticleCommentsFragment instance) {
    // Both providers are called on every injection, so whether two fragments share a handler or a
    // ButtonNavigation depends on how those bindings are scoped.
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectButtonNavigation(instance, buttonNavigationProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.article.ui.comments.ArticleCommentsFragment.navigationHandler")
  public static void injectNavigationHandler(ArticleCommentsFragment instance,
      INavigationHandler navigationHandler) {
    // Assigns the field directly, so it must stay visible to this package for this line to
    // compile.
    instance.navigationHandler = navigationHandler;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.article.ui.comments.ArticleCommentsFragment.buttonNavigation")
  public static void injectButtonNavigation(ArticleCommentsFragment instance,
      ButtonNavigation buttonNavigation) {
    instance.buttonNavigation = buttonNavigation;
  }
}
