/*
 * Builds PaywallMapper.PlanMapper, the nested mapper type, for Dagger from the Application and a
 * Base64Encoder. Both providers are kept unresolved until get, which fetches each once per call
 * and passes them to the PlanMapper constructor. PaywallMapper_Factory consumes this result as one
 * of its four inputs.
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
public final class PaywallMapper_PlanMapper_Factory implements Factory<PaywallMapper.PlanMapper> {
    /**
     * The Application provider is stored unresolved and queried only inside get.
     */
    private final Provider<Application> applicationProvider;

    private final Provider<Base64Encoder> base64EncoderProvider;

    public PaywallMapper_PlanMapper_Factory(Provider<Application> applicationProvider,
            Provider<Base64Encoder> base64EncoderProvider) {
        this.applicationProvider = applicationProvider;
        this.base64EncoderProvider = base64EncoderProvider;
    }

    @Override
    public PaywallMapper.PlanMapper get() {
        // Application is fetched before Base64Encoder on each call, so two PlanMapper objects may
        // hold different encoders when that binding is unscoped.
        return newInstance(applicationProvider.get(), base64EncoderProvider.get());
    }

    public static PaywallMapper_PlanMapper_Factory create(Provider<Application> applicationProvider,
            Provider<Base64Encoder> base64EncoderProvider) {
        return new PaywallMapper_PlanMapper_Factory(applicationProvider, base64EncoderProvider);
    }

    public static PaywallMapper_PlanMapper_Factory createFromJavaxProvider(
            javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<Base64Encoder> base64EncoderProvider) {
        // Both javax providers are wrapped in Dagger's Provider type so they can go through the
        // shared constructor.
        return new PaywallMapper_PlanMapper_Factory(Providers.asDaggerProvider(applicationProvider),
                Providers.asDaggerProvider(base64EncoderProvider));
    }

    public static PaywallMapper.PlanMapper newInstance(Application application,
            Base64Encoder base64Encoder) {
        // PlanMapper is constructed through the outer PaywallMapper type name, which requires the
        // nested class to be static and accessible from this package.
        return new PaywallMapper.PlanMapper(application, base64Encoder);
    }
}
