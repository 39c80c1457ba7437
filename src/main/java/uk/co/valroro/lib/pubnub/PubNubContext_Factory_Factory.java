/*
 * Dagger factory for the nested PubNubContext.Factory type, which needs a GetConfiguration, a
 * FetchPubNubKey and a UserIdFactory. The three providers are stored at construction and resolved
 * only inside get(), in the order configuration, key fetcher, then user-id factory, after which
 * one new PubNubContext.Factory is built from them. create and createFromJavaxProvider are the two
 * wiring entry points, and the latter adapts javax.inject providers first. newInstance lets
 * callers bypass providers altogether.
 */
package uk.co.valroro.lib.pubnub;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PubNubContext_Factory_Factory implements Factory<PubNubContext.Factory> {
    private final Provider<GetConfiguration> configurationProvider;

    private final Provider<FetchPubNubKey> fetchKeyProvider;

    private final Provider<UserIdFactory> userIdFactoryProvider;

    public PubNubContext_Factory_Factory(
            Provider<GetConfiguration> configurationProvider,
            Provider<FetchPubNubKey> fetchKeyProvider,
            Provider<UserIdFactory> userIdFactoryProvider) {
        this.configurationProvider = configurationProvider;
        this.fetchKeyProvider = fetchKeyProvider;
        this.userIdFactoryProvider = userIdFactoryProvider;
    }

    @Override
    public PubNubContext.Factory get() {
        // Each get() resolves all three providers again, so whether they return shared or fresh
        // objects depends on how they were bound, not on this class.
        return newInstance(
                configurationProvider.get(), fetchKeyProvider.get(), userIdFactoryProvider.get());
    }

    public static PubNubContext_Factory_Factory create(
            Provider<GetConfiguration> configurationProvider,
            Provider<FetchPubNubKey> fetchKeyProvider,
            Provider<UserIdFactory> userIdFactoryProvider) {
        return new PubNubContext_Factory_Factory(
                configurationProvider, fetchKeyProvider, userIdFactoryProvider);
    }

    public static PubNubContext_Factory_Factory createFromJavaxProvider(
            javax.inject.Provider<GetConfiguration> configurationProvider,
            javax.inject.Provider<FetchPubNubKey> fetchKeyProvider,
            javax.inject.Provider<UserIdFactory> userIdFactoryProvider) {
        // Each javax provider is wrapped separately, so the constructor only ever sees Dagger
        // Provider types.
        return new PubNubContext_Factory_Factory(
                Providers.asDaggerProvider(configurationProvider),
                Providers.asDaggerProvider(fetchKeyProvider),
                Providers.asDaggerProvider(userIdFactoryProvider));
    }

    public static PubNubContext.Factory newInstance(
            GetConfiguration configuration,
            FetchPubNubKey fetchKey,
            UserIdFactory userIdFactory) {
        return new PubNubContext.Factory(configuration, fetchKey, userIdFactory);
    }
}
