/*
 * Supplies LocalDataStorage instances, each built around the Android Application obtained from its
 * provider.
 */
package uk.co.valroro.feature.account.data.onboarding;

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
public final class LocalDataStorage_Factory implements Factory<LocalDataStorage> {
    private final Provider<Application> applicationProvider;

    public LocalDataStorage_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public LocalDataStorage get() {
        // Resolves the Application on every call and constructs a new LocalDataStorage, so this
        // factory itself keeps no single shared instance.
        return newInstance(applicationProvider.get());
    }

    public static LocalDataStorage_Factory create(Provider<Application> applicationProvider) {
        return new LocalDataStorage_Factory(applicationProvider);
    }

    public static LocalDataStorage_Factory createFromProviders(
            javax.inject.Provider<Application> applicationProvider) {
        // Adapts a javax.inject provider to the dagger Provider type stored in the field.
        return new LocalDataStorage_Factory(Providers.asDaggerProvider(applicationProvider));
    }

    /**
     * Lets callers that hold an Application build one without going through providers.
     */
    public static LocalDataStorage newInstance(Application application) {
        return new LocalDataStorage(application);
    }
}
