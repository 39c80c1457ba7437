/*
 * Dagger factory for `AccountApi`. On each `get` it takes a `Retrofit` from the injected provider
 * and hands it to `AccountApi.Module.INSTANCE.accountApi`, which builds the API object. Both
 * static constructors produce the same factory, and the javax variant first adapts its provider to
 * Dagger's type.
 */
package uk.co.valroro.feature.account.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class AccountApi_Module_AccountApiFactory implements Factory<AccountApi> {
    private final Provider<Retrofit> retrofitProvider;

    public AccountApi_Module_AccountApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Static entry point used by `get`. It can also be called directly when a `Retrofit` instance
     * is already at hand.
     */
    public static AccountApi provideAccountApi(Retrofit retrofit) {
        AccountApi api = AccountApi.Module.INSTANCE.accountApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }

    public static AccountApi_Module_AccountApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new AccountApi_Module_AccountApiFactory(retrofitProvider);
    }

    public static AccountApi_Module_AccountApiFactory createFromJavax(
            javax.inject.Provider<Retrofit> retrofitProvider) {
        return new AccountApi_Module_AccountApiFactory(Providers.asDaggerProvider(retrofitProvider));
    }

    @Override
    public AccountApi get() {
        return provideAccountApi(retrofitProvider.get());
    }
}
