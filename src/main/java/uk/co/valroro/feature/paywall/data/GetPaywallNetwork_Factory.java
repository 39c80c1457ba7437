/*
 * Assembles GetPaywallNetwork from Retrofit, a billing client factory, PaywallMapper and
 * ObserveStartup. The providers are stored at construction and queried again on every get. Three
 * dependencies are resolved at that moment, but Retrofit is handed over as its provider, so
 * GetPaywallNetwork chooses when, or whether, a Retrofit instance is obtained.
 */
package uk.co.valroro.feature.paywall.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.ObserveStartup;
import uk.co.valroro.lib.billingclient.BillingClientRx;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GetPaywallNetwork_Factory implements Factory<GetPaywallNetwork> {
    /**
     * Unlike the other three fields, this provider is passed on unresolved, never called here.
     */
    private final Provider<Retrofit> retrofitProvider;

    private final Provider<BillingClientRx.Factory> billingClientFactoryProvider;

    private final Provider<PaywallMapper> paywallMapperProvider;

    private final Provider<ObserveStartup> observeStartupProvider;

    public GetPaywallNetwork_Factory(Provider<Retrofit> retrofitProvider,
            Provider<BillingClientRx.Factory> billingClientFactoryProvider,
            Provider<PaywallMapper> paywallMapperProvider,
            Provider<ObserveStartup> observeStartupProvider) {
        this.retrofitProvider = retrofitProvider;
        this.billingClientFactoryProvider = billingClientFactoryProvider;
        this.paywallMapperProvider = paywallMapperProvider;
        this.observeStartupProvider = observeStartupProvider;
    }

    @Override
    public GetPaywallNetwork get() {
        // retrofitProvider is passed without calling get. This compiles because Dagger's Provider
        // is a javax.inject.Provider, and it defers Retrofit creation to GetPaywallNetwork. The
        // other three dependencies are fetched left to right before the constructor runs.
        return newInstance(retrofitProvider, billingClientFactoryProvider.get(), paywallMapperProvider.get(), observeStartupProvider.get());
    }

    public static GetPaywallNetwork_Factory create(Provider<Retrofit> retrofitProvider,
            Provider<BillingClientRx.Factory> billingClientFactoryProvider,
            Provider<PaywallMapper> paywallMapperProvider,
            Provider<ObserveStartup> observeStartupProvider) {
        return new GetPaywallNetwork_Factory(retrofitProvider, billingClientFactoryProvider, paywallMapperProvider, observeStartupProvider);
    }

    public static GetPaywallNetwork_Factory createFromJavaxProvider(
            javax.inject.Provider<Retrofit> retrofitProvider,
            javax.inject.Provider<BillingClientRx.Factory> billingClientFactoryProvider,
            javax.inject.Provider<PaywallMapper> paywallMapperProvider,
            javax.inject.Provider<ObserveStartup> observeStartupProvider) {
        // Each javax provider is adapted separately, and the argument order must match the
        // constructor's parameter order exactly.
        return new GetPaywallNetwork_Factory(Providers.asDaggerProvider(retrofitProvider),
                Providers.asDaggerProvider(billingClientFactoryProvider),
                Providers.asDaggerProvider(paywallMapperProvider),
                Providers.asDaggerProvider(observeStartupProvider));
    }

    /**
     * Retrofit arrives as a provider while the rest arrive as built objects. Any change to this
     * signature must be matched in get and in the GetPaywallNetwork constructor.
     */
    public static GetPaywallNetwork newInstance(javax.inject.Provider<Retrofit> retrofit,
            BillingClientRx.Factory billingClientFactory, PaywallMapper paywallMapper,
            ObserveStartup observeStartup) {
        return new GetPaywallNetwork(retrofit, billingClientFactory, paywallMapper, observeStartup);
    }
}
