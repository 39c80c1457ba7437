/*
 * Builds a new LegacySendEvent on each get() and hands it the Retrofit provider itself rather than
 * a Retrofit instance, so when and how often Retrofit is resolved is left to LegacySendEvent.
 */
package uk.co.valroro.feature.post.ui.video;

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
public final class LegacySendEvent_Factory implements Factory<LegacySendEvent> {
    private final Provider<Retrofit> retrofitProvider;

    public LegacySendEvent_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static LegacySendEvent_Factory create(Provider<Retrofit> retrofitProvider) {
        return new LegacySendEvent_Factory(retrofitProvider);
    }

    /**
     * Takes a javax.inject provider and passes it through Providers.a before storing it, so
     * callers holding either provider type can build this factory.
     */
    public static LegacySendEvent_Factory createFromProvider(javax.inject.Provider<Retrofit> retrofitProvider) {
        return new LegacySendEvent_Factory(Providers.asDaggerProvider(retrofitProvider));
    }

    public static LegacySendEvent newInstance(javax.inject.Provider<Retrofit> retrofitProvider) {
        return new LegacySendEvent(retrofitProvider);
    }

    @Override // javax.inject.Provider
    public LegacySendEvent get() {
        return newInstance(this.retrofitProvider);
    }
}
