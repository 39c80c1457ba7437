/*
 * Builds PaywallMapper for Dagger from the Application, a Base64Encoder, a
 * PaywallMapper.PlanMapper and a SubscriptionPlanDtoMapper. PlanMapper is itself built from
 * Application and Base64Encoder, so an encoder reaches PaywallMapper both directly and inside the
 * PlanMapper. Whether those are one object depends on how the bindings are scoped. All four
 * providers are read fresh on each get call.
 */
package uk.co.valroro.feature.paywall.data;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PaywallMapper_Factory implements Factory<PaywallMapper> {
    private final Provider<Application> applicationProvider;

    private final Provider<Base64Encoder> base64EncoderProvider;

    /**
     * This provider yields the nested PlanMapper type, whose own factory pulls Application and
     * Base64Encoder again.
     */
    private final Provider<PaywallMapper.PlanMapper> planMapperProvider;

    private final Provider<SubscriptionPlanDtoMapper> subscriptionPlanDtoMapperProvider;

    public PaywallMapper_Factory(Provider<Application> applicationProvider,
            Provider<Base64Encoder> base64EncoderProvider,
            Provider<PaywallMapper.PlanMapper> planMapperProvider,
            Provider<SubscriptionPlanDtoMapper> subscriptionPlanDtoMapperProvider) {
        this.applicationProvider = applicationProvider;
        this.base64EncoderProvider = base64EncoderProvider;
        this.planMapperProvider = planMapperProvider;
        this.subscriptionPlanDtoMapperProvider = subscriptionPlanDtoMapperProvider;
    }

    @Override
    public PaywallMapper get() {
        // All four providers are resolved in argument order on every call. If the PaywallMapper
        // constructor's parameter order changes, this call and newInstance must change together,
        // or values of the same type could be swapped.
        return newInstance(applicationProvider.get(), base64EncoderProvider.get(), planMapperProvider.get(), subscriptionPlanDtoMapperProvider.get());
    }

    public static PaywallMapper_Factory create(Provider<Application> applicationProvider,
            Provider<Base64Encoder> base64EncoderProvider,
            Provider<PaywallMapper.PlanMapper> planMapperProvider,
            Provider<SubscriptionPlanDtoMapper> subscriptionPlanDtoMapperProvider) {
        return new PaywallMapper_Factory(applicationProvider, base64EncoderProvider, planMapperProvider, subscriptionPlanDtoMapperProvider);
    }

    public static PaywallMapper_Factory createFromJavaxProvider(
            javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<Base64Encoder> base64EncoderProvider,
            javax.inject.Provider<PaywallMapper.PlanMapper> planMapperProvider,
            javax.inject.Provider<SubscriptionPlanDtoMapper> subscriptionPlanDtoMapperProvider) {
        // Each javax provider is adapted on its own, in the same positional order as the
        // Dagger-typed constructor.
        return new PaywallMapper_Factory(Providers.asDaggerProvider(applicationProvider),
                Providers.asDaggerProvider(base64EncoderProvider),
                Providers.asDaggerProvider(planMapperProvider),
                Providers.asDaggerProvider(subscriptionPlanDtoMapperProvider));
    }

    public static PaywallMapper newInstance(Application application, Base64Encoder base64Encoder,
            PaywallMapper.PlanMapper planMapper, SubscriptionPlanDtoMapper subscriptionPlanDtoMapper) {
        return new PaywallMapper(application, base64Encoder, planMapper, subscriptionPlanDtoMapper);
    }
}
