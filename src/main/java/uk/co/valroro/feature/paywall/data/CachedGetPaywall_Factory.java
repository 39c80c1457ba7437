/*
 * Builds CachedGetPaywall for Dagger around a GetPaywallNetwork. The network dependency is fetched
 * from its provider each time get runs, so whether cached instances share one network object
 * depends on how that binding is scoped, not on this factory.
 */
package uk.co.valroro.feature.paywall.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CachedGetPaywall_Factory implements Factory<CachedGetPaywall> {
    /**
     * The provider is held for the factory's lifetime and is not called until get, so building the
     * factory creates no network object.
     */
    private final Provider<GetPaywallNetwork> paywallNetworkProvider;

    public CachedGetPaywall_Factory(Provider<GetPaywallNetwork> paywallNetworkProvider) {
        this.paywallNetworkProvider = paywallNetworkProvider;
    }

    @Override
    public CachedGetPaywall get() {
        return newInstance(paywallNetworkProvider.get());
    }

    public static CachedGetPaywall_Factory create(Provider<GetPaywallNetwork> paywallNetworkProvider) {
        return new CachedGetPaywall_Factory(paywallNetworkProvider);
    }

    public static CachedGetPaywall_Factory createFromJavaxProvider(
            javax.inject.Provider<GetPaywallNetwork> paywallNetworkProvider) {
        // The plain javax provider is wrapped in Dagger's Provider type so that both create paths
        // reach the same constructor.
        return new CachedGetPaywall_Factory(Providers.asDaggerProvider(paywallNetworkProvider));
    }

    public static CachedGetPaywall newInstance(GetPaywallNetwork paywallNetwork) {
        return new CachedGetPaywall(paywallNetwork);
    }
}
