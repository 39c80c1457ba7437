/*
 * Dagger Factory that builds an AudioMode.Provider from the Application given by an injected
 * provider. get asks the provider for the Application on every call and constructs a new instance,
 * so nothing is cached here. create and createFromJavax only wrap providers, and the latter first
 * adapts a javax.inject provider.
 */
package uk.co.valroro.feature.livestream.ui.streamer;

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
public final class AudioMode_Provider_Factory implements Factory<AudioMode.Provider> {
    private final Provider<Application> applicationProvider;

    public AudioMode_Provider_Factory(Provider<Application> provider) {
        this.applicationProvider = provider;
    }

    @Override
    public AudioMode.Provider get() {
        return newInstance(this.applicationProvider.get());
    }

    public static AudioMode_Provider_Factory create(Provider<Application> provider) {
        return new AudioMode_Provider_Factory(provider);
    }

    public static AudioMode_Provider_Factory createFromJavax(javax.inject.Provider<Application> provider) {
        return new AudioMode_Provider_Factory(Providers.asDaggerProvider(provider));
    }

    /**
     * Static entry point that takes the Application directly, skipping the provider.
     */
    public static AudioMode.Provider newInstance(Application application) {
        return new AudioMode.Provider(application);
    }
}
