/*
 * Supplies SendEmailConfirmation instances, handing each one the Retrofit provider rather than a
 * built Retrofit object.
 */
package uk.co.valroro.feature.account.data.email;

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
public final class SendEmailConfirmation_Factory implements Factory<SendEmailConfirmation> {
    private final Provider<Retrofit> retrofitProvider;

    public SendEmailConfirmation_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SendEmailConfirmation get() {
        // Nothing is fetched from the provider here, so building this object never forces Retrofit
        // to be created; the dagger Provider is accepted where a javax.inject.Provider is
        // declared.
        return newInstance(retrofitProvider);
    }

    public static SendEmailConfirmation_Factory create(Provider<Retrofit> retrofitProvider) {
        return new SendEmailConfirmation_Factory(retrofitProvider);
    }

    public static SendEmailConfirmation_Factory createFromProviders(
            javax.inject.Provider<Retrofit> retrofitProvider) {
        // Wraps the javax.inject provider so it can be stored in the dagger-typed field.
        return new SendEmailConfirmation_Factory(Providers.asDaggerProvider(retrofitProvider));
    }

    public static SendEmailConfirmation newInstance(javax.inject.Provider<Retrofit> retrofitProvider) {
        return new SendEmailConfirmation(retrofitProvider);
    }
}
