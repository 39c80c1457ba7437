/*
 * Dagger factory that yields the GetPaywall binding by passing a CachedGetPaywall from its
 * provider into GetPaywallModule.provideGetPaywall$paywall_release. Both create paths end in the
 * same constructor; the javax variant first adapts its provider.
 */
package uk.co.valroro.feature.paywall;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.paywall.data.CachedGetPaywall;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetPaywallModule_ProvideGetPaywall$paywall_releaseFactory implements Factory<GetPaywall> {
  private final GetPaywallModule module;

  private final Provider<CachedGetPaywall> providerProvider;

  public GetPaywallModule_ProvideGetPaywall$paywall_releaseFactory(GetPaywallModule module,
      Provider<CachedGetPaywall> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public GetPaywall get() {
    // Asks the provider for a CachedGetPaywall on every call, so whether instances are shared
    // depends on how that provider is scoped.
    return provideGetPaywall(module, providerProvider.get());
  }

  public static GetPaywallModule_ProvideGetPaywall$paywall_releaseFactory create(
      GetPaywallModule module, Provider<CachedGetPaywall> providerProvider) {
    return new GetPaywallModule_ProvideGetPaywall$paywall_releaseFactory(module, providerProvider);
  }

  public static GetPaywallModule_ProvideGetPaywall$paywall_releaseFactory createWithJavaxProvider(
      GetPaywallModule module, javax.inject.Provider<CachedGetPaywall> providerProvider) {
    // Adapts a javax.inject.Provider so callers holding that interface can still build this
    // factory.
    return new GetPaywallModule_ProvideGetPaywall$paywall_releaseFactory(module, Providers.asDaggerProvider(providerProvider));
  }

  public static GetPaywall provideGetPaywall(GetPaywallModule instance, CachedGetPaywall provider) {
    // The GetPaywall returned is whatever the module method produced; this factory adds no caching
    // of its own.
    GetPaywall getPaywall = instance.provideGetPaywall$paywall_release(provider);
    Preconditions.checkNotNullFromProvides(getPaywall);
    return getPaywall;
  }
}
