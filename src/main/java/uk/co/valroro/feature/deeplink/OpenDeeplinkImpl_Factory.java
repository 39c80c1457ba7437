/*
 * Builds OpenDeeplinkImpl objects from four providers: a DeepLinkExecutor, a
 * DeepLinkArgumentsFactory, a FragmentActivity and a NavigationHandler. All four are resolved on
 * every get(), so each call yields a new OpenDeeplinkImpl. The navigation dependency is typed as
 * the concrete NavigationHandler, not the INavigationHandler interface.
 */
package uk.co.valroro.feature.deeplink;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OpenDeeplinkImpl_Factory implements Factory<OpenDeeplinkImpl> {
    private final Provider<DeepLinkExecutor> executorProvider;

    private final Provider<DeepLinkArgumentsFactory> argumentsFactoryProvider;

    private final Provider<FragmentActivity> activityProvider;

    /**
     * Declared with the concrete NavigationHandler type, so the object supplied here is the class
     * itself rather than the INavigationHandler binding.
     */
    private final Provider<NavigationHandler> navigationHandlerProvider;

    public OpenDeeplinkImpl_Factory(Provider<DeepLinkExecutor> executor,
                                    Provider<DeepLinkArgumentsFactory> argumentsFactory, Provider<FragmentActivity> activity,
                                    Provider<NavigationHandler> navigationHandler) {
        this.executorProvider = executor;
        this.argumentsFactoryProvider = argumentsFactory;
        this.activityProvider = activity;
        this.navigationHandlerProvider = navigationHandler;
    }

    @Override
    public OpenDeeplinkImpl get() {
        // Values are fetched in constructor order: executor, arguments factory, activity,
        // navigation handler. Each provider is asked again on every call.
        return newInstance(
                executorProvider.get(), argumentsFactoryProvider.get(), activityProvider.get(), navigationHandlerProvider.get());
    }

    public static OpenDeeplinkImpl_Factory create(Provider<DeepLinkExecutor> executor,
                                                  Provider<DeepLinkArgumentsFactory> argumentsFactory, Provider<FragmentActivity> activity,
                                                  Provider<NavigationHandler> navigationHandler) {
        return new OpenDeeplinkImpl_Factory(executor, argumentsFactory, activity, navigationHandler);
    }

    public static OpenDeeplinkImpl_Factory createFromJavax(
            javax.inject.Provider<DeepLinkExecutor> executor,
            javax.inject.Provider<DeepLinkArgumentsFactory> argumentsFactory,
            javax.inject.Provider<FragmentActivity> activity,
            javax.inject.Provider<NavigationHandler> navigationHandler) {
        // Each javax.inject provider is wrapped with Providers.asDaggerProvider in the same order,
        // matching what create() would store.
        return new OpenDeeplinkImpl_Factory(Providers.asDaggerProvider(executor), Providers.asDaggerProvider(argumentsFactory), Providers.asDaggerProvider(activity), Providers.asDaggerProvider(navigationHandler));
    }

    /**
     * The caller's ready objects are passed directly to the OpenDeeplinkImpl constructor, with no
     * provider lookups and no caching.
     */
    public static OpenDeeplinkImpl newInstance(DeepLinkExecutor executor,
                                               DeepLinkArgumentsFactory argumentsFactory, FragmentActivity activity,
                                               NavigationHandler navigationHandler) {
        return new OpenDeeplinkImpl(executor, argumentsFactory, activity, navigationHandler);
    }
}
