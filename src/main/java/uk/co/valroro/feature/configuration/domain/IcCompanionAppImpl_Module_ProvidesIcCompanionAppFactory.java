/*
 * Exposes an IcCompanionAppImpl as the IsCompanionApp interface. Each get() asks the held provider
 * for the concrete object and hands it to the module's provideIcCompanionApp. The result is passed
 * to Preconditions.b before it is returned.
 */
package uk.co.valroro.feature.configuration.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IcCompanionAppImpl_Module_ProvidesIcCompanionAppFactory implements Factory<IsCompanionApp> {
    private final Provider<IcCompanionAppImpl> instanceProvider;

    public IcCompanionAppImpl_Module_ProvidesIcCompanionAppFactory(Provider<IcCompanionAppImpl> instanceProvider) {
        this.instanceProvider = instanceProvider;
    }

    @Override
    public IsCompanionApp get() {
        // No caching here: each call asks instanceProvider again, so whether callers share one
        // object depends only on that provider.
        return provideIcCompanionApp(instanceProvider.get());
    }

    public static IcCompanionAppImpl_Module_ProvidesIcCompanionAppFactory create(Provider<IcCompanionAppImpl> instanceProvider) {
        return new IcCompanionAppImpl_Module_ProvidesIcCompanionAppFactory(instanceProvider);
    }

    public static IcCompanionAppImpl_Module_ProvidesIcCompanionAppFactory createFromJavax(javax.inject.Provider<IcCompanionAppImpl> instanceProvider) {
        // Providers.asDaggerProvider adapts a javax.inject provider to Dagger's Provider type, so
        // both construction routes fill the same field.
        return new IcCompanionAppImpl_Module_ProvidesIcCompanionAppFactory(Providers.asDaggerProvider(instanceProvider));
    }

    public static IsCompanionApp provideIcCompanionApp(IcCompanionAppImpl instance) {
        IsCompanionApp app = IcCompanionAppImpl.Module.INSTANCE.provideIcCompanionApp(instance);
        Preconditions.checkNotNullFromProvides(app);
        return app;
    }
}
