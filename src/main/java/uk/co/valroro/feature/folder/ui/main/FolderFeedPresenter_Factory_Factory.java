/*
 * Dagger factory that builds a FolderFeedPresenter.Factory from the host Fragment, a navigation
 * handler, a deeplink opener, a URL navigation action, an error mapper and folder player
 * navigation. get resolves all six providers and passes their values, in the same order, to
 * newInstance, so every call produces a new FolderFeedPresenter.Factory. create and
 * createFromJavax only store providers, and createFromJavax first adapts javax.inject providers.
 * ArchiveFolderFragment_MembersInjector takes a provider of this same type for the fragment's
 * presenterFactory field.
 */
package uk.co.valroro.feature.folder.ui.main;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.deeplink.OpenDeeplink;
import uk.co.valroro.feature.deeplink.UrlNavAction;
import uk.co.valroro.feature.folder.ui.player.FolderPlayerNavigation;
import uk.co.valroro.lib.error.ErrorMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FolderFeedPresenter_Factory_Factory implements Factory<FolderFeedPresenter.Factory> {
  /**
   * Holding a Provider of Fragment rather than a Fragment means the fragment is looked up only
   * when get runs.
   */
  private final Provider<Fragment> fragmentProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<OpenDeeplink> openDeeplinkProvider;

  private final Provider<UrlNavAction> urlNavActionProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<FolderPlayerNavigation> folderPlayerNavigationProvider;

  /**
   * The constructor only stores the providers; it calls none of them.
   */
  public FolderFeedPresenter_Factory_Factory(Provider<Fragment> fragmentProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<OpenDeeplink> openDeeplinkProvider,
      Provider<UrlNavAction> urlNavActionProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<FolderPlayerNavigation> folderPlayerNavigationProvider) {
    this.fragmentProvider = fragmentProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.openDeeplinkProvider = openDeeplinkProvider;
    this.urlNavActionProvider = urlNavActionProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.folderPlayerNavigationProvider = folderPlayerNavigationProvider;
  }

  @Override
  public FolderFeedPresenter.Factory get() {
    // Providers are resolved left to right on each call; a failure in any of them stops creation
    // before the FolderFeedPresenter.Factory constructor runs.
    return newInstance(fragmentProvider.get(), navigationHandlerProvider.get(), openDeeplinkProvider.get(), urlNavActionProvider.get(), errorMapperProvider.get(), folderPlayerNavigationProvider.get());
  }

  public static FolderFeedPresenter_Factory_Factory create(Provider<Fragment> fragmentProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<OpenDeeplink> openDeeplinkProvider,
      Provider<UrlNavAction> urlNavActionProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<FolderPlayerNavigation> folderPlayerNavigationProvider) {
    return new FolderFeedPresenter_Factory_Factory(fragmentProvider, navigationHandlerProvider, openDeeplinkProvider, urlNavActionProvider, errorMapperProvider, folderPlayerNavigationProvider);
  }

  public static FolderFeedPresenter_Factory_Factory createFromJavax(
      javax.inject.Provider<Fragment> fragmentProvider,
      javax.inject.Provider<INavigationHandler> navigationHandlerProvider,
      javax.inject.Provider<OpenDeeplink> openDeeplinkProvider,
      javax.inject.Provider<UrlNavAction> urlNavActionProvider,
      javax.inject.Provider<ErrorMapper> errorMapperProvider,
      javax.inject.Provider<FolderPlayerNavigation> folderPlayerNavigationProvider) {
    // Every javax provider is wrapped on its own; the argument order matches create.
    return new FolderFeedPresenter_Factory_Factory(Providers.asDaggerProvider(fragmentProvider), Providers.asDaggerProvider(navigationHandlerProvider), Providers.asDaggerProvider(openDeeplinkProvider), Providers.asDaggerProvider(urlNavActionProvider), Providers.asDaggerProvider(errorMapperProvider), Providers.asDaggerProvider(folderPlayerNavigationProvider));
  }

  /**
   * All six parameter types differ, so passing them in the wrong order would not compile rather
   * than silently swap values.
   */
  public static FolderFeedPresenter.Factory newInstance(Fragment fragment,
      INavigationHandler navigationHandler, OpenDeeplink openDeeplink,
      UrlNavAction urlNavAction, ErrorMapper errorMapper,
      FolderPlayerNavigation folderPlayerNavigation) {
    return new FolderFeedPresenter.Factory(fragment, navigationHandler, openDeeplink, urlNavAction, errorMapper, folderPlayerNavigation);
  }
}
