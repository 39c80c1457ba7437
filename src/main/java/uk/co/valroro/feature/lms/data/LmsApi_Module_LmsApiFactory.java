/*
 * Supplies the LmsApi by resolving Retrofit and delegating to provideLmsApi on the LmsApi.Module
 * INSTANCE. The use-case factories in this package all take LmsApi as a provider and pass it on
 * unresolved, so an API object is made only when a use case calls that provider.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LmsApi_Module_LmsApiFactory implements Factory<LmsApi> {
    private final Provider<Retrofit> retrofitProvider;

    public LmsApi_Module_LmsApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override // javax.inject.Provider
    public LmsApi get() {
        // Retrofit is fetched inside get(), so every call asks the Retrofit provider again before
        // building the API.
        return provideLmsApi(this.retrofitProvider.get());
    }

    public static LmsApi_Module_LmsApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new LmsApi_Module_LmsApiFactory(retrofitProvider);
    }

    public static LmsApi_Module_LmsApiFactory createFromJavax(javax.inject.Provider<Retrofit> retrofitProvider) {
        return new LmsApi_Module_LmsApiFactory(Providers.asDaggerProvider(retrofitProvider));
    }

    public static LmsApi provideLmsApi(Retrofit retrofit) {
        LmsApi api = LmsApi.Module.INSTANCE.provideLmsApi(retrofit);
        // Throws a NullPointerException if the module method returns null, instead of passing a
        // null LmsApi on to consumers.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
