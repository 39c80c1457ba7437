/*
 * Builds OnAvatarUpload instances for injection from a PubNub client, an ImageMapper, a Gson
 * instance and a Retrofit provider. The first three are fetched from their providers each time
 * get() runs. The Retrofit provider itself is handed over unresolved, so OnAvatarUpload decides
 * when, and whether, to obtain a Retrofit instance.
 */
package uk.co.valroro.feature.account.domain.onboarding;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnAvatarUpload_Factory implements Factory<OnAvatarUpload> {
    private final Provider<PubNubClient> clientProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ImageMapper> mapperProvider;
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Parameters arrive in the order client, mapper, Gson, Retrofit, which differs from the field
     * declaration order; create and newInstance use this same parameter order.
     */
    public OnAvatarUpload_Factory(Provider<PubNubClient> provider, Provider<ImageMapper> provider2, Provider<Gson> provider3, Provider<Retrofit> provider4) {
        this.clientProvider = provider;
        this.mapperProvider = provider2;
        this.gsonProvider = provider3;
        this.retrofitProvider = provider4;
    }

    @Override
    public OnAvatarUpload get() {
        // Every call constructs a new OnAvatarUpload, and only retrofitProvider is passed without
        // calling get(), which keeps Retrofit creation deferred.
        return newInstance(this.clientProvider.get(), this.mapperProvider.get(), this.gsonProvider.get(), this.retrofitProvider);
    }

    public static OnAvatarUpload_Factory createFromJavax(javax.inject.Provider<PubNubClient> provider, javax.inject.Provider<ImageMapper> provider2, javax.inject.Provider<Gson> provider3, javax.inject.Provider<Retrofit> provider4) {
        return new OnAvatarUpload_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3), Providers.asDaggerProvider(provider4));
    }

    public static OnAvatarUpload_Factory create(Provider<PubNubClient> provider, Provider<ImageMapper> provider2, Provider<Gson> provider3, Provider<Retrofit> provider4) {
        return new OnAvatarUpload_Factory(provider, provider2, provider3, provider4);
    }

    /**
     * The last parameter is typed as javax.inject.Provider, and the Dagger Provider held in
     * retrofitProvider is passed to it directly.
     */
    public static OnAvatarUpload newInstance(PubNubClient pubNubClient, ImageMapper imageMapper, Gson gson, javax.inject.Provider<Retrofit> provider2) {
        return new OnAvatarUpload(pubNubClient, imageMapper, gson, provider2);
    }
}
