/*
 * Dagger factory for a provides-method binding. Instead of calling a constructor, it asks the
 * RxNetworkModule singleton to create an RxNetwork from the Application. get() resolves the
 * application provider on each call and delegates to the static provideRxNetwork, which rejects a
 * null result before returning it.
 */
package uk.co.valroro.lib.rx.network;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RxNetworkModule_ProvideRxNetwork$rx_network_releaseFactory implements Factory<RxNetwork> {
    private final Provider<Application> applicationProvider;

    public RxNetworkModule_ProvideRxNetwork$rx_network_releaseFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public RxNetwork get() {
        return provideRxNetwork(applicationProvider.get());
    }

    public static RxNetworkModule_ProvideRxNetwork$rx_network_releaseFactory create(
            Provider<Application> applicationProvider) {
        return new RxNetworkModule_ProvideRxNetwork$rx_network_releaseFactory(applicationProvider);
    }

    public static RxNetworkModule_ProvideRxNetwork$rx_network_releaseFactory createFromJavaxProvider(
            javax.inject.Provider<Application> applicationProvider) {
        return new RxNetworkModule_ProvideRxNetwork$rx_network_releaseFactory(
                Providers.asDaggerProvider(applicationProvider));
    }

    public static RxNetwork provideRxNetwork(Application application) {
        // RxNetworkModule.INSTANCE is the module's single shared object, so every call goes
        // through the same module.
        RxNetwork network = RxNetworkModule.INSTANCE.provideRxNetwork(application);
        // This throws NullPointerException if the module returns null, so callers of get() never
        // receive a null RxNetwork.
        Preconditions.checkNotNullFromProvides(network);
        return network;
    }
}
