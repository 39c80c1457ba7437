/*
 * Wires GetLiveStreamRequiredSubscription into Dagger from providers of GetConfiguration,
 * GetPaywall and GetRequiredSubscription. get resolves all three in that order on each call and
 * passes them to newInstance, which calls the constructor in the same order, so a new object is
 * built every time. create keeps Dagger providers as given, while createFromJavaxProviders first
 * adapts each javax.inject provider.
 */
package uk.co.valroro.feature.livestream.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetLiveStreamRequiredSubscription_Factory implements Factory<GetLiveStreamRequiredSubscription> {
  /**
   * Providers are held instead of values, so each dependency is obtained afresh on every get.
   */
  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<GetPaywall> paywallProvider;

  private final Provider<GetRequiredSubscription> requiredSubscriptionProvider;

  public GetLiveStreamRequiredSubscription_Factory(
      Provider<GetConfiguration> configurationProvider, Provider<GetPaywall> paywallProvider,
      Provider<GetRequiredSubscription> requiredSubscriptionProvider) {
    this.configurationProvider = configurationProvider;
    this.paywallProvider = paywallProvider;
    this.requiredSubscriptionProvider = requiredSubscriptionProvider;
  }

  @Override
  public GetLiveStreamRequiredSubscription get() {
    // Arguments must follow constructor order. The three types differ, so a swap fails to compile
    // rather than mis-wiring.
    return newInstance(configurationProvider.get(), paywallProvider.get(), requiredSubscriptionProvider.get());
  }

  public static GetLiveStreamRequiredSubscription_Factory create(
      Provider<GetConfiguration> configurationProvider, Provider<GetPaywall> paywallProvider,
      Provider<GetRequiredSubscription> requiredSubscriptionProvider) {
    return new GetLiveStreamRequiredSubscription_Factory(configurationProvider, paywallProvider, requiredSubscriptionProvider);
  }

  public static GetLiveStreamRequiredSubscription_Factory createFromJavaxProviders(
      javax.inject.Provider<GetConfiguration> configurationProvider,
      javax.inject.Provider<GetPaywall> paywallProvider,
      javax.inject.Provider<GetRequiredSubscription> requiredSubscriptionProvider) {
    // Each javax provider is wrapped separately and keeps the same position it has in create.
    return new GetLiveStreamRequiredSubscription_Factory(Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(paywallProvider), Providers.asDaggerProvider(requiredSubscriptionProvider));
  }

  public static GetLiveStreamRequiredSubscription newInstance(GetConfiguration configuration,
      GetPaywall paywall, GetRequiredSubscription requiredSubscription) {
    return new GetLiveStreamRequiredSubscription(configuration, paywall, requiredSubscription);
  }
}
