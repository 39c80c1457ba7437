/*
 * Supplies FetchPubNubKey objects to Dagger. get() builds a new instance on every call and hands
 * it the Retrofit provider itself rather than a built Retrofit, so when to obtain Retrofit is left
 * to FetchPubNubKey.
 */
package uk.co.valroro.lib.pubnub;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FetchPubNubKey_Factory implements Factory<FetchPubNubKey> {
    private final Provider<Retrofit> retrofitProvider;

    public FetchPubNubKey_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public FetchPubNubKey get() {
        // This passes the provider, not retrofitProvider.get(), so no Retrofit is requested while
        // FetchPubNubKey is being constructed.
        return newInstance(retrofitProvider);
    }

    public static FetchPubNubKey_Factory create(Provider<Retrofit> retrofitProvider) {
        return new FetchPubNubKey_Factory(retrofitProvider);
    }

    public static FetchPubNubKey_Factory createFromJavaxProvider(
            javax.inject.Provider<Retrofit> retrofitProvider) {
        // Wrapping the javax provider lets both kinds of provider end up in the one Dagger
        // Provider field.
        return new FetchPubNubKey_Factory(Providers.asDaggerProvider(retrofitProvider));
    }

    public static FetchPubNubKey newInstance(javax.inject.Provider<Retrofit> retrofitProvider) {
        return new FetchPubNubKey(retrofitProvider);
    }
}
