/*
 * Dagger factory that builds a PlayerViewStateStream from a PlayerViewState.Factory supplied by a
 * provider held since construction. Unlike the dependency-free factories, create makes a new
 * factory on every call. get pulls the dependency from the provider and passes it to newInstance,
 * producing a new stream each time.
 */
package uk.co.valroro.feature.folder.ui.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PlayerViewStateStream_Factory implements Factory<PlayerViewStateStream> {
    /**
     * Provider kept for the factory's lifetime and queried on each get.
     */
    private final Provider<PlayerViewState.Factory> viewStateFactoryProvider;

    public PlayerViewStateStream_Factory(Provider<PlayerViewState.Factory> provider) {
        this.viewStateFactoryProvider = provider;
    }

    public static PlayerViewStateStream_Factory create(Provider<PlayerViewState.Factory> provider) {
        return new PlayerViewStateStream_Factory(provider);
    }

    public static PlayerViewStateStream_Factory create(javax.inject.Provider<PlayerViewState.Factory> provider) {
        // A javax.inject provider is wrapped with Providers.asDaggerProvider so it fits the
        // Dagger-provider constructor.
        return new PlayerViewStateStream_Factory(Providers.asDaggerProvider(provider));
    }

    public static PlayerViewStateStream newInstance(PlayerViewState.Factory factory) {
        return new PlayerViewStateStream(factory);
    }

    @Override
    public PlayerViewStateStream get() {
        // The provider is asked again on every get, so each new stream receives whatever
        // PlayerViewState.Factory the provider returns at that moment.
        return newInstance(this.viewStateFactoryProvider.get());
    }
}
