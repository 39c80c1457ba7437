/*
 * Exposes a NavigationHandler as the INavigationHandler interface. Each get() takes the concrete
 * handler from instanceProvider and passes it through the module's provideNavigationHandler. The
 * module's result goes to Preconditions.b before it is returned.
 */
package uk.co.valroro.feature.deeplink;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NavigationHandler_Module_NavigationHandler$app_releaseFactory implements Factory<INavigationHandler> {
    private final Provider<NavigationHandler> instanceProvider;

    public NavigationHandler_Module_NavigationHandler$app_releaseFactory(Provider<NavigationHandler> instanceProvider) {
        this.instanceProvider = instanceProvider;
    }

    @Override
    public INavigationHandler get() {
        // Nothing is cached here, so whether a single handler is shared depends on
        // instanceProvider.
        return provideNavigationHandler$app_release(instanceProvider.get());
    }

    public static NavigationHandler_Module_NavigationHandler$app_releaseFactory create(Provider<NavigationHandler> instanceProvider) {
        return new NavigationHandler_Module_NavigationHandler$app_releaseFactory(instanceProvider);
    }

    public static NavigationHandler_Module_NavigationHandler$app_releaseFactory createFromJavax(javax.inject.Provider<NavigationHandler> instanceProvider) {
        // The javax.inject provider is adapted with Providers.asDaggerProvider so it fits the
        // Dagger Provider field.
        return new NavigationHandler_Module_NavigationHandler$app_releaseFactory(Providers.asDaggerProvider(instanceProvider));
    }

    public static INavigationHandler provideNavigationHandler$app_release(NavigationHandler instance) {
        INavigationHandler handler = NavigationHandler.Module.INSTANCE.provideNavigationHandler(instance);
        Preconditions.checkNotNullFromProvides(handler);
        return handler;
    }
}
