/*
 * Supplies Installation instances built from the Android Application taken from its provider.
 */
package uk.co.valroro.feature.account.data.gcm;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class Installation_Factory implements Factory<Installation> {
    private final Provider<Application> applicationProvider;

    public Installation_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Installation get() {
        // The Application is resolved on every call and a new Installation is built around it each
        // time; this factory keeps no instance of its own.
        return newInstance(applicationProvider.get());
    }

    public static Installation_Factory create(Provider<Application> applicationProvider) {
        return new Installation_Factory(applicationProvider);
    }

    public static Installation_Factory createFromProviders(
            javax.inject.Provider<Application> applicationProvider) {
        // Wraps the javax.inject provider into the dagger Provider type the constructor takes.
        return new Installation_Factory(Providers.asDaggerProvider(applicationProvider));
    }

    /**
     * Direct construction path for callers that already hold the Application.
     */
    public static Installation newInstance(Application application) {
        return new Installation(application);
    }
}
