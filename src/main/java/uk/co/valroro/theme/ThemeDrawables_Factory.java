/*
 * Lets Dagger build ThemeDrawables objects from the Application. get() resolves the application
 * provider and constructs a new ThemeDrawables on every call, and this class keeps no instance
 * between calls.
 */
package uk.co.valroro.theme;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ThemeDrawables_Factory implements Factory<ThemeDrawables> {
    private final Provider<Application> applicationProvider;

    public ThemeDrawables_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ThemeDrawables get() {
        // The Application is looked up on each call rather than stored, so the provider's own
        // binding decides whether the same Application object is reused.
        return newInstance(applicationProvider.get());
    }

    public static ThemeDrawables_Factory create(Provider<Application> applicationProvider) {
        return new ThemeDrawables_Factory(applicationProvider);
    }

    public static ThemeDrawables_Factory createFromJavaxProvider(
            javax.inject.Provider<Application> applicationProvider) {
        return new ThemeDrawables_Factory(Providers.asDaggerProvider(applicationProvider));
    }

    /**
     * This is the direct path for callers that already hold an Application.
     */
    public static ThemeDrawables newInstance(Application application) {
        return new ThemeDrawables(application);
    }
}
