/*
 * Lets Dagger build PubNubClientImpl objects from a provider of PubNubContext.Factory. get()
 * resolves that provider and constructs a new client each time, and this class keeps no instance
 * between calls.
 */
package uk.co.valroro.lib.pubnub;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PubNubClientImpl_Factory implements Factory<PubNubClientImpl> {
    private final Provider<PubNubContext.Factory> contextFactoryProvider;

    public PubNubClientImpl_Factory(Provider<PubNubContext.Factory> contextFactoryProvider) {
        this.contextFactoryProvider = contextFactoryProvider;
    }

    @Override
    public PubNubClientImpl get() {
        // Unlike the FetchPubNubKey factory, this one resolves its dependency at once, so the
        // client receives a ready PubNubContext.Factory instance rather than a provider.
        return newInstance(contextFactoryProvider.get());
    }

    public static PubNubClientImpl_Factory create(
            Provider<PubNubContext.Factory> contextFactoryProvider) {
        return new PubNubClientImpl_Factory(contextFactoryProvider);
    }

    public static PubNubClientImpl_Factory createFromJavaxProvider(
            javax.inject.Provider<PubNubContext.Factory> contextFactoryProvider) {
        return new PubNubClientImpl_Factory(Providers.asDaggerProvider(contextFactoryProvider));
    }

    /**
     * This static path skips providers entirely and can be used when a PubNubContext.Factory is
     * already at hand.
     */
    public static PubNubClientImpl newInstance(PubNubContext.Factory contextFactory) {
        return new PubNubClientImpl(contextFactory);
    }
}
