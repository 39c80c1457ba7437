/*
 * Supplies DedicatedGroupDto.Mapper objects built from the Android Application. get() resolves the
 * Application from its provider each time and then constructs a fresh mapper.
 */
package uk.co.valroro.feature.lms.data;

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
public final class DedicatedGroupDto_Mapper_Factory implements Factory<DedicatedGroupDto.Mapper> {
    private final Provider<Application> applicationProvider;

    public DedicatedGroupDto_Mapper_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override // javax.inject.Provider
    public DedicatedGroupDto.Mapper get() {
        // The Application is fetched on every call rather than stored, so this factory holds no
        // mapper or Application of its own between calls, only the provider.
        return newInstance(this.applicationProvider.get());
    }

    public static DedicatedGroupDto_Mapper_Factory create(Provider<Application> applicationProvider) {
        return new DedicatedGroupDto_Mapper_Factory(applicationProvider);
    }

    public static DedicatedGroupDto_Mapper_Factory createFromJavax(javax.inject.Provider<Application> applicationProvider) {
        // Wraps a javax provider so it fits the Dagger provider field.
        return new DedicatedGroupDto_Mapper_Factory(Providers.asDaggerProvider(applicationProvider));
    }

    public static DedicatedGroupDto.Mapper newInstance(Application application) {
        return new DedicatedGroupDto.Mapper(application);
    }
}
