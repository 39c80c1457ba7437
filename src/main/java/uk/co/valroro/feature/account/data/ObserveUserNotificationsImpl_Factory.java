/*
 * Dagger factory for `ObserveUserNotificationsImpl`, which combines an updates channel, a
 * notifications mapper and a `Gson` instance. The factory stores one provider per dependency and
 * resolves all three on each `get`, in the order channel, mapper, gson. It then passes them to
 * `newInstance`, which calls the constructor directly. `createFromJavax` adapts three javax
 * providers into Dagger's provider type before delegating to the shared constructor.
 */
package uk.co.valroro.feature.account.data;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.UserNotificationsMapper;
import uk.co.valroro.feature.message.domain.ObserveUpdatesChannel;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ObserveUserNotificationsImpl_Factory implements Factory<ObserveUserNotificationsImpl> {
    private final Provider<ObserveUpdatesChannel> channelProvider;

    private final Provider<UserNotificationsMapper> mapperProvider;

    private final Provider<Gson> gsonProvider;

    public ObserveUserNotificationsImpl_Factory(Provider<ObserveUpdatesChannel> channelProvider,
            Provider<UserNotificationsMapper> mapperProvider, Provider<Gson> gsonProvider) {
        this.channelProvider = channelProvider;
        this.mapperProvider = mapperProvider;
        this.gsonProvider = gsonProvider;
    }

    public static ObserveUserNotificationsImpl_Factory create(
            Provider<ObserveUpdatesChannel> channelProvider,
            Provider<UserNotificationsMapper> mapperProvider, Provider<Gson> gsonProvider) {
        return new ObserveUserNotificationsImpl_Factory(channelProvider, mapperProvider, gsonProvider);
    }

    public static ObserveUserNotificationsImpl_Factory createFromJavax(
            javax.inject.Provider<ObserveUpdatesChannel> channelProvider,
            javax.inject.Provider<UserNotificationsMapper> mapperProvider,
            javax.inject.Provider<Gson> gsonProvider) {
        return new ObserveUserNotificationsImpl_Factory(Providers.asDaggerProvider(channelProvider), Providers.asDaggerProvider(mapperProvider), Providers.asDaggerProvider(gsonProvider));
    }

    /**
     * Static, so code that already holds the three dependencies can construct the implementation
     * without going through the providers.
     */
    public static ObserveUserNotificationsImpl newInstance(ObserveUpdatesChannel channel,
            UserNotificationsMapper mapper, Gson gson) {
        return new ObserveUserNotificationsImpl(channel, mapper, gson);
    }

    @Override
    public ObserveUserNotificationsImpl get() {
        // All three dependencies are resolved eagerly here. If any provider throws, no instance is
        // created and the exception reaches the caller.
        return newInstance(channelProvider.get(), mapperProvider.get(), gsonProvider.get());
    }
}
