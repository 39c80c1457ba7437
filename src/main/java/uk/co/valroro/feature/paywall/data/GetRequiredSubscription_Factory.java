/*
 * Builds GetRequiredSubscription for Dagger from a SubscriptionPlanDtoMapper. The mapper is
 * fetched from its provider on every get, and the result is passed straight to the constructor. It
 * forms one link in the chain PremiumStatusMapper then GetRequiredSubscription then
 * SubscriptionPlanDtoMapper.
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
public final class GetRequiredSubscription_Factory implements Factory<GetRequiredSubscription> {
    /**
     * The mapper is looked up lazily, so building the factory does no work until get.
     */
    private final Provider<SubscriptionPlanDtoMapper> subscriptionPlanDtoMapperProvider;

    public GetRequiredSubscription_Factory(
            Provider<SubscriptionPlanDtoMapper> subscriptionPlanDtoMapperProvider) {
        this.subscriptionPlanDtoMapperProvider = subscriptionPlanDtoMapperProvider;
    }

    @Override
    public GetRequiredSubscription get() {
        // A fresh provider lookup happens per call. If the mapper binding is unscoped, two
        // GetRequiredSubscription objects receive two separate mappers.
        return newInstance(subscriptionPlanDtoMapperProvider.get());
    }

    public static GetRequiredSubscription_Factory create(
            Provider<SubscriptionPlanDtoMapper> subscriptionPlanDtoMapperProvider) {
        return new GetRequiredSubscription_Factory(subscriptionPlanDtoMapperProvider);
    }

    public static GetRequiredSubscription_Factory createFromJavaxProvider(
            javax.inject.Provider<SubscriptionPlanDtoMapper> subscriptionPlanDtoMapperProvider) {
        // The javax provider is wrapped so both creation routes share the single constructor
        // above.
        return new GetRequiredSubscription_Factory(Providers.asDaggerProvider(subscriptionPlanDtoMapperProvider));
    }

    public static GetRequiredSubscription newInstance(
            SubscriptionPlanDtoMapper subscriptionPlanDtoMapper) {
        return new GetRequiredSubscription(subscriptionPlanDtoMapper);
    }
}
