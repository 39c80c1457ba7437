/*
 * Builds PubNubGetChannelPresence objects for Dagger from a PubNubClient and a UserIdFactory. Both
 * providers are held until get(), which resolves them and passes the results to the constructor,
 * producing a new presence object on each call.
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
public final class PubNubGetChannelPresence_Factory implements Factory<PubNubGetChannelPresence> {
    /**
     * This field is typed as the PubNubClient interface rather than PubNubClientImpl, so the
     * concrete client is chosen by whichever binding feeds this provider.
     */
    private final Provider<PubNubClient> clientProvider;

    private final Provider<UserIdFactory> userIdFactoryProvider;

    public PubNubGetChannelPresence_Factory(
            Provider<PubNubClient> clientProvider,
            Provider<UserIdFactory> userIdFactoryProvider) {
        this.clientProvider = clientProvider;
        this.userIdFactoryProvider = userIdFactoryProvider;
    }

    @Override
    public PubNubGetChannelPresence get() {
        // The client is resolved before the user-id factory, and this argument order must match
        // the PubNubGetChannelPresence constructor.
        return newInstance(clientProvider.get(), userIdFactoryProvider.get());
    }

    public static PubNubGetChannelPresence_Factory create(
            Provider<PubNubClient> clientProvider,
            Provider<UserIdFactory> userIdFactoryProvider) {
        return new PubNubGetChannelPresence_Factory(clientProvider, userIdFactoryProvider);
    }

    public static PubNubGetChannelPresence_Factory createFromJavaxProvider(
            javax.inject.Provider<PubNubClient> clientProvider,
            javax.inject.Provider<UserIdFactory> userIdFactoryProvider) {
        // Both javax providers are adapted so they fit the Dagger Provider fields.
        return new PubNubGetChannelPresence_Factory(
                Providers.asDaggerProvider(clientProvider),
                Providers.asDaggerProvider(userIdFactoryProvider));
    }

    public static PubNubGetChannelPresence newInstance(
            PubNubClient client, UserIdFactory userIdFactory) {
        return new PubNubGetChannelPresence(client, userIdFactory);
    }
}
