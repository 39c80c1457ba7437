/*
 * Produces VerticalPostFactory objects. Their only dependency is the Application, which is fetched
 * from a provider on each get() and passed to the constructor through newInstance. The
 * javax.inject create overload adapts its provider with Providers.asDaggerProvider before building
 * the same factory.
 */
package uk.co.valroro.feature.post.ui.immersive;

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
public final class VerticalPostFactory_Factory implements Factory<VerticalPostFactory> {
    private final Provider<Application> applicationProvider;

    public VerticalPostFactory_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public VerticalPostFactory get() {
        // Every call constructs a new VerticalPostFactory from the Application the provider yields
        // at that moment.
        return newInstance(applicationProvider.get());
    }

    public static VerticalPostFactory_Factory create(Provider<Application> applicationProvider) {
        return new VerticalPostFactory_Factory(applicationProvider);
    }

    public static VerticalPostFactory_Factory create(javax.inject.Provider<Application> applicationProvider) {
        return new VerticalPostFactory_Factory(Providers.asDaggerProvider(applicationProvider));
    }

    public static VerticalPostFactory newInstance(Application application) {
        return new VerticalPostFactory(application);
    }
}
