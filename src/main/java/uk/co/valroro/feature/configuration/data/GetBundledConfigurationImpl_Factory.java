/*
 * Dagger factory that builds a GetBundledConfigurationImpl from the Android Application. get reads
 * the application provider on each call and constructs a new instance through newInstance, and
 * this class keeps no instance between calls. create and createFromJavax differ only in the
 * provider type they accept.
 */
package uk.co.valroro.feature.configuration.data;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class GetBundledConfigurationImpl_Factory implements Factory<GetBundledConfigurationImpl> {
    private final Provider<Application> applicationProvider;

    public GetBundledConfigurationImpl_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public GetBundledConfigurationImpl get() {
        return newInstance(applicationProvider.get());
    }

    public static GetBundledConfigurationImpl_Factory create(
            Provider<Application> applicationProvider) {
        return new GetBundledConfigurationImpl_Factory(applicationProvider);
    }

    public static GetBundledConfigurationImpl_Factory createFromJavax(
            javax.inject.Provider<Application> applicationProvider) {
        return new GetBundledConfigurationImpl_Factory(Providers.asDaggerProvider(applicationProvider));
    }

    /**
     * Builds the object directly from a resolved Application and is the only place get constructs
     * it.
     */
    public static GetBundledConfigurationImpl newInstance(Application application) {
        return new GetBundledConfigurationImpl(application);
    }
}
