/*
 * Builds PaywallViewModel from nine Dagger providers, covering saved state, paywall lookup,
 * purchasing, UI mapping, the IsPremiumApp check, RxNetwork, analytics and Sentry logging. get
 * asks each provider for one value and passes them in constructor order to newInstance, which
 * calls the view model constructor. The one dependency without a named type is a
 * Provider<Boolean>, whose value becomes the logToSentryOnErrorEnabled argument.
 */
package uk.co.valroro.feature.paywall.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.configuration.domain.IsPremiumApp;
import uk.co.valroro.feature.paywall.analytics.SentryPaywallLogger;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.purchase.domain.PurchaseItem;
import uk.co.valroro.lib.rx.network.RxNetwork;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaywallViewModel_Factory implements Factory<PaywallViewModel> {
  /**
   * Supplies the view model's SavedStateHandle, which is drawn once per get call like every other
   * provider here.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetPaywall> getPaywallProvider;

  private final Provider<PurchaseItem> purchaseItemProvider;

  private final Provider<PaywallUIEntity.Mapper> mapperProvider;

  private final Provider<IsPremiumApp> isPremiumAppProvider;

  private final Provider<RxNetwork> rxNetworkProvider;

  /**
   * Its Boolean is unboxed into newInstance's primitive logToSentryOnErrorEnabled parameter, so a
   * null from this provider would throw NullPointerException at that call.
   */
  private final Provider<Boolean> booleanProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<SentryPaywallLogger> sentryPaywallLoggerProvider;

  /**
   * Only stores the providers; nothing is fetched until get, so building the factory never touches
   * the dependencies.
   */
  public PaywallViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetPaywall> getPaywallProvider, Provider<PurchaseItem> purchaseItemProvider,
      Provider<PaywallUIEntity.Mapper> mapperProvider,
      Provider<IsPremiumApp> isPremiumAppProvider, Provider<RxNetwork> rxNetworkProvider,
      Provider<Boolean> booleanProvider, Provider<AnalyticsClient> analyticsClientProvider,
      Provider<SentryPaywallLogger> sentryPaywallLoggerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getPaywallProvider = getPaywallProvider;
    this.purchaseItemProvider = purchaseItemProvider;
    this.mapperProvider = mapperProvider;
    this.isPremiumAppProvider = isPremiumAppProvider;
    this.rxNetworkProvider = rxNetworkProvider;
    this.booleanProvider = booleanProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.sentryPaywallLoggerProvider = sentryPaywallLoggerProvider;
  }

  @Override
  public PaywallViewModel get() {
    // The argument order must match newInstance's parameters, and each call creates a new view
    // model from fresh provider values.
    return newInstance(savedStateHandleProvider.get(), getPaywallProvider.get(), purchaseItemProvider.get(), mapperProvider.get(), isPremiumAppProvider.get(), rxNetworkProvider.get(), booleanProvider.get(), analyticsClientProvider.get(), sentryPaywallLoggerProvider.get());
  }

  public static PaywallViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetPaywall> getPaywallProvider, Provider<PurchaseItem> purchaseItemProvider,
      Provider<PaywallUIEntity.Mapper> mapperProvider,
      Provider<IsPremiumApp> isPremiumAppProvider, Provider<RxNetwork> rxNetworkProvider,
      Provider<Boolean> booleanProvider, Provider<AnalyticsClient> analyticsClientProvider,
      Provider<SentryPaywallLogger> sentryPaywallLoggerProvider) {
    return new PaywallViewModel_Factory(savedStateHandleProvider, getPaywallProvider, purchaseItemProvider, mapperProvider, isPremiumAppProvider, rxNetworkProvider, booleanProvider, analyticsClientProvider, sentryPaywallLoggerProvider);
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider, keeping the same order as
   * the constructor so each dependency reaches the right field.
   */
  public static PaywallViewModel_Factory createFromJavax(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<GetPaywall> getPaywallProvider,
      javax.inject.Provider<PurchaseItem> purchaseItemProvider,
      javax.inject.Provider<PaywallUIEntity.Mapper> mapperProvider,
      javax.inject.Provider<IsPremiumApp> isPremiumAppProvider,
      javax.inject.Provider<RxNetwork> rxNetworkProvider,
      javax.inject.Provider<Boolean> booleanProvider,
      javax.inject.Provider<AnalyticsClient> analyticsClientProvider,
      javax.inject.Provider<SentryPaywallLogger> sentryPaywallLoggerProvider) {
    return new PaywallViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(getPaywallProvider), Providers.asDaggerProvider(purchaseItemProvider), Providers.asDaggerProvider(mapperProvider), Providers.asDaggerProvider(isPremiumAppProvider), Providers.asDaggerProvider(rxNetworkProvider), Providers.asDaggerProvider(booleanProvider), Providers.asDaggerProvider(analyticsClientProvider), Providers.asDaggerProvider(sentryPaywallLoggerProvider));
  }

  /**
   * Static entry for building the view model from values already in hand; callers pass the Sentry
   * flag as a plain boolean.
   */
  public static PaywallViewModel newInstance(SavedStateHandle savedStateHandle,
      GetPaywall getPaywall, PurchaseItem purchaseItem, PaywallUIEntity.Mapper mapper,
      IsPremiumApp isPremiumApp, RxNetwork rxNetwork, boolean logToSentryOnErrorEnabled,
      AnalyticsClient analyticsClient, SentryPaywallLogger sentryPaywallLogger) {
    return new PaywallViewModel(savedStateHandle, getPaywall, purchaseItem, mapper, isPremiumApp, rxNetwork, logToSentryOnErrorEnabled, analyticsClient, sentryPaywallLogger);
  }
}
