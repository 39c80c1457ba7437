/*
 * Dagger factory that supplies EventPageElementFactory.Factory objects needing only an
 * Application. The single provider is stored at construction and queried on each get(), and
 * newInstance then constructs a fresh Factory, so no instance is cached or shared between calls.
 */
package uk.co.valroro.feature.search.ui.component;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventPageElementFactory_Factory_Factory implements Factory<EventPageElementFactory.Factory> {
    private final Provider<Application> applicationProvider;

    /**
     * Stores the provider without calling it; resolution waits for get().
     */
    public EventPageElementFactory_Factory_Factory(Provider<Application> provider) {
        this.applicationProvider = provider;
    }

    public static EventPageElementFactory_Factory_Factory create(Provider<Application> provider) {
        return new EventPageElementFactory_Factory_Factory(provider);
    }

    /**
     * Wraps a javax.inject provider via Providers.asDaggerProvider before reaching the same
     * constructor.
     */
    public static EventPageElementFactory_Factory_Factory createFromJavaxProviders(javax.inject.Provider<Application> provider) {
        return new EventPageElementFactory_Factory_Factory(Providers.asDaggerProvider(provider));
    }

    /**
     * Lets callers that already hold an Application build the Factory without a provider.
     */
    public static EventPageElementFactory.Factory newInstance(Application application) {
        return new EventPageElementFactory.Factory(application);
    }

    @Override // javax.inject.Provider
    public EventPageElementFactory.Factory get() {
        return newInstance(this.applicationProvider.get());
    }
}
