/*
 * Builds PremiumStatusMapper for Dagger from a GetRequiredSubscription. That dependency is fetched
 * from its provider each time get runs, which in turn triggers the SubscriptionPlanDtoMapper
 * lookup inside GetRequiredSubscription_Factory.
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
public final class PremiumStatusMapper_Factory implements Factory<PremiumStatusMapper> {
    /**
     * This provider is held unresolved, so the chain below it is built only when get is called.
     */
    private final Provider<GetRequiredSubscription> getRequiredSubscriptionProvider;

    public PremiumStatusMapper_Factory(
            Provider<GetRequiredSubscription> getRequiredSubscriptionProvider) {
        this.getRequiredSubscriptionProvider = getRequiredSubscriptionProvider;
    }

    @Override
    public PremiumStatusMapper get() {
        // Each call resolves a GetRequiredSubscription and hands it straight to the mapper's
        // constructor.
        return newInstance(getRequiredSubscriptionProvider.get());
    }

    public static PremiumStatusMapper_Factory create(
            Provider<GetRequiredSubscription> getRequiredSubscriptionProvider) {
        return new PremiumStatusMapper_Factory(getRequiredSubscriptionProvider);
    }

    public static PremiumStatusMapper_Factory createFromJavaxProvider(
            javax.inject.Provider<GetRequiredSubscription> getRequiredSubscriptionProvider) {
        // The javax provider is wrapped so both creation routes end in the same constructor.
        return new PremiumStatusMapper_Factory(Providers.asDaggerProvider(getRequiredSubscriptionProvider));
    }

    public static PremiumStatusMapper newInstance(
            GetRequiredSubscription getRequiredSubscription) {
        return new PremiumStatusMapper(getRequiredSubscription);
    }
}
