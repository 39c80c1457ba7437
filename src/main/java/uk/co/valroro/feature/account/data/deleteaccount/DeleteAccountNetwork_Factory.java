/*
 * Builds DeleteAccountNetwork objects for the dependency graph from a GsonBuilder provider and a
 * Retrofit provider. Each get call resolves a GsonBuilder right away but hands over the Retrofit
 * provider itself, so Retrofit is only obtained when the new object asks for it.
 */
package uk.co.valroro.feature.account.data.deleteaccount;

import com.google.gson.GsonBuilder;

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
public final class DeleteAccountNetwork_Factory implements Factory<DeleteAccountNetwork> {
    private final Provider<GsonBuilder> gsonBuilderProvider;

    private final Provider<Retrofit> retrofitProvider;

    public DeleteAccountNetwork_Factory(Provider<GsonBuilder> gsonBuilderProvider, Provider<Retrofit> retrofitProvider) {
        this.gsonBuilderProvider = gsonBuilderProvider;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public DeleteAccountNetwork get() {
        // The Retrofit provider is passed on without being called; a dagger Provider is also a
        // javax.inject.Provider, so it fits newInstance as is.
        return newInstance(gsonBuilderProvider.get(), retrofitProvider);
    }

    public static DeleteAccountNetwork_Factory create(Provider<GsonBuilder> gsonBuilderProvider,
            Provider<Retrofit> retrofitProvider) {
        return new DeleteAccountNetwork_Factory(gsonBuilderProvider, retrofitProvider);
    }

    public static DeleteAccountNetwork_Factory createFromProviders(
            javax.inject.Provider<GsonBuilder> gsonBuilderProvider,
            javax.inject.Provider<Retrofit> retrofitProvider) {
        // Wraps each javax.inject provider so that both fields hold the dagger Provider type.
        return new DeleteAccountNetwork_Factory(Providers.asDaggerProvider(gsonBuilderProvider),
                Providers.asDaggerProvider(retrofitProvider));
    }

    public static DeleteAccountNetwork newInstance(GsonBuilder gsonBuilder,
            javax.inject.Provider<Retrofit> retrofitProvider) {
        return new DeleteAccountNetwork(gsonBuilder, retrofitProvider);
    }
}
