/*
 * Builds ButtonNavigationImpl objects from five providers: a Fragment, a NavigationHandler, a
 * DeepLinkExecutor, a DeepLinkArgumentsFactory and a UrlNavAction. The factory keeps only
 * providers and resolves all five on every get(), so each call yields a new ButtonNavigationImpl.
 * Any shared instance comes from the providers themselves. The static create methods wrap the
 * providers in a factory, and newInstance builds the object from values the caller already holds.
 */
package uk.co.valroro.feature.deeplink;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ButtonNavigationImpl_Factory implements Factory<ButtonNavigationImpl> {
    /**
     * Each field keeps a provider rather than a value, so the dependency is looked up anew
     * whenever get() runs.
     */
    private final Provider<Fragment> fragmentProvider;

    private final Provider<NavigationHandler> handlerProvider;

    private final Provider<DeepLinkExecutor> executorProvider;

    private final Provider<DeepLinkArgumentsFactory> argumentsFactoryProvider;

    private final Provider<UrlNavAction> actionProvider;

    public ButtonNavigationImpl_Factory(Provider<Fragment> fragment, Provider<NavigationHandler> handler,
                                        Provider<DeepLinkExecutor> executor, Provider<DeepLinkArgumentsFactory> argumentsFactory,
                                        Provider<UrlNavAction> action) {
        this.fragmentProvider = fragment;
        this.handlerProvider = handler;
        this.executorProvider = executor;
        this.argumentsFactoryProvider = argumentsFactory;
        this.actionProvider = action;
    }

    @Override
    public ButtonNavigationImpl get() {
        // Providers are queried left to right in the constructor's parameter order. Swapping two
        // arguments here or in newInstance would not compile for distinct types, but the order
        // must still follow ButtonNavigationImpl's constructor.
        return newInstance(
                fragmentProvider.get(), handlerProvider.get(), executorProvider.get(), argumentsFactoryProvider.get(), actionProvider.get());
    }

    public static ButtonNavigationImpl_Factory create(Provider<Fragment> fragment,
                                                      Provider<NavigationHandler> handler, Provider<DeepLinkExecutor> executor,
                                                      Provider<DeepLinkArgumentsFactory> argumentsFactory, Provider<UrlNavAction> action) {
        return new ButtonNavigationImpl_Factory(fragment, handler, executor, argumentsFactory, action);
    }

    public static ButtonNavigationImpl_Factory createFromJavax(javax.inject.Provider<Fragment> fragment,
                                                               javax.inject.Provider<NavigationHandler> handler,
                                                               javax.inject.Provider<DeepLinkExecutor> executor,
                                                               javax.inject.Provider<DeepLinkArgumentsFactory> argumentsFactory,
                                                               javax.inject.Provider<UrlNavAction> action) {
        // All five javax.inject providers are adapted with Providers.asDaggerProvider, keeping
        // their order, so the resulting factory behaves like one made by create().
        return new ButtonNavigationImpl_Factory(Providers.asDaggerProvider(fragment), Providers.asDaggerProvider(handler), Providers.asDaggerProvider(executor), Providers.asDaggerProvider(argumentsFactory), Providers.asDaggerProvider(action));
    }

    /**
     * No provider is involved here. The caller passes ready objects, which go straight to the
     * ButtonNavigationImpl constructor in the same order.
     */
    public static ButtonNavigationImpl newInstance(Fragment fragment, NavigationHandler handler,
                                                   DeepLinkExecutor executor, DeepLinkArgumentsFactory argumentsFactory,
                                                   UrlNavAction action) {
        return new ButtonNavigationImpl(fragment, handler, executor, argumentsFactory, action);
    }
}
