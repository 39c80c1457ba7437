/*
 * Dagger factory that builds an ArchiveViewModel from six dependencies: network state, saved
 * state, the archive repository, analytics, configuration lookup and a redirect HEAD request
 * helper. Each get call asks every provider for a value and passes them to newInstance, so a new
 * view model is created per call. create and createFromJavax only capture providers; nothing is
 * resolved until get runs. newInstance can also be called directly when the caller already holds
 * the six dependencies.
 */
package uk.co.valroro.feature.folder.ui.main;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.folder.data.ArchiveRepository;
import uk.co.valroro.lib.network.RedirectHeadRequest;
import uk.co.valroro.lib.rx.network.RxNetwork;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArchiveViewModel_Factory implements Factory<ArchiveViewModel> {
  /**
   * The six provider fields are kept in the same order as the ArchiveViewModel constructor
   * parameters, and get forwards their values in that order.
   */
  private final Provider<RxNetwork> rxNetworkProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ArchiveRepository> archiveRepositoryProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<RedirectHeadRequest> redirectHeadRequestProvider;

  public ArchiveViewModel_Factory(Provider<RxNetwork> rxNetworkProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ArchiveRepository> archiveRepositoryProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<RedirectHeadRequest> redirectHeadRequestProvider) {
    this.rxNetworkProvider = rxNetworkProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.archiveRepositoryProvider = archiveRepositoryProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.redirectHeadRequestProvider = redirectHeadRequestProvider;
  }

  @Override
  public ArchiveViewModel get() {
    // All six providers are resolved on every call, left to right; if any of them throws, no view
    // model is created.
    return newInstance(rxNetworkProvider.get(), savedStateHandleProvider.get(), archiveRepositoryProvider.get(), analyticsClientProvider.get(), getConfigurationProvider.get(), redirectHeadRequestProvider.get());
  }

  public static ArchiveViewModel_Factory create(Provider<RxNetwork> rxNetworkProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ArchiveRepository> archiveRepositoryProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<RedirectHeadRequest> redirectHeadRequestProvider) {
    return new ArchiveViewModel_Factory(rxNetworkProvider, savedStateHandleProvider, archiveRepositoryProvider, analyticsClientProvider, getConfigurationProvider, redirectHeadRequestProvider);
  }

  public static ArchiveViewModel_Factory createFromJavax(
      javax.inject.Provider<RxNetwork> rxNetworkProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<ArchiveRepository> archiveRepositoryProvider,
      javax.inject.Provider<AnalyticsClient> analyticsClientProvider,
      javax.inject.Provider<GetConfiguration> getConfigurationProvider,
      javax.inject.Provider<RedirectHeadRequest> redirectHeadRequestProvider) {
    // Each javax provider is wrapped with Providers.asDaggerProvider and the result goes to the
    // same constructor that create uses.
    return new ArchiveViewModel_Factory(Providers.asDaggerProvider(rxNetworkProvider), Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(archiveRepositoryProvider), Providers.asDaggerProvider(analyticsClientProvider), Providers.asDaggerProvider(getConfigurationProvider), Providers.asDaggerProvider(redirectHeadRequestProvider));
  }

  public static ArchiveViewModel newInstance(RxNetwork rxNetwork, SavedStateHandle savedStateHandle,
      ArchiveRepository archiveRepository, AnalyticsClient analyticsClient,
      GetConfiguration getConfiguration, RedirectHeadRequest redirectHeadRequest) {
    // All six parameter types differ, so a wrong argument order here fails to compile instead of
    // silently swapping two values.
    return new ArchiveViewModel(rxNetwork, savedStateHandle, archiveRepository, analyticsClient, getConfiguration, redirectHeadRequest);
  }
}
