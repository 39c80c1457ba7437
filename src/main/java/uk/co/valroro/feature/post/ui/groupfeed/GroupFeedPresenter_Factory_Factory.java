/*
 * Builds GroupFeedPresenter.Factory instances for Dagger by taking a Fragment, an AnalyticsClient,
 * an INavigationHandler and an ErrorMapper from their providers and passing them to the Factory
 * constructor. The graph uses get. newInstance takes values that are already resolved. The two
 * create methods differ only in whether they accept Dagger or javax.inject providers.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.lib.error.ErrorMapper;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class GroupFeedPresenter_Factory_Factory implements Factory<GroupFeedPresenter.Factory> {
  /**
   * The four providers are stored unresolved, so whatever the component supplies as the Fragment
   * is read only when get runs.
   */
  private final Provider<Fragment> fragmentProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  public GroupFeedPresenter_Factory_Factory(Provider<Fragment> fragmentProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    this.fragmentProvider = fragmentProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public GroupFeedPresenter.Factory get() {
    // All four providers are read afresh on every call, in constructor order, so each call returns
    // a new Factory holding the values current at that moment.
    return newInstance(fragmentProvider.get(), analyticsClientProvider.get(), navigationHandlerProvider.get(), errorMapperProvider.get());
  }

  public static GroupFeedPresenter_Factory_Factory create(Provider<Fragment> fragmentProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    return new GroupFeedPresenter_Factory_Factory(fragmentProvider, analyticsClientProvider, navigationHandlerProvider, errorMapperProvider);
  }

  public static GroupFeedPresenter_Factory_Factory createFromJavax(
      javax.inject.Provider<Fragment> fragmentProvider,
      javax.inject.Provider<AnalyticsClient> analyticsClientProvider,
      javax.inject.Provider<INavigationHandler> navigationHandlerProvider,
      javax.inject.Provider<ErrorMapper> errorMapperProvider) {
    // Behaves the same as create once each javax.inject provider has been wrapped.
    return new GroupFeedPresenter_Factory_Factory(Providers.asDaggerProvider(fragmentProvider), Providers.asDaggerProvider(analyticsClientProvider), Providers.asDaggerProvider(navigationHandlerProvider), Providers.asDaggerProvider(errorMapperProvider));
  }

  public static GroupFeedPresenter.Factory newInstance(Fragment fragment,
      AnalyticsClient analyticsClient, INavigationHandler navigationHandler,
      ErrorMapper errorMapper) {
    // Does no lookup of its own; it passes the four values positionally to the Factory
    // constructor.
    return new GroupFeedPresenter.Factory(fragment, analyticsClient, navigationHandler, errorMapper);
  }
}
