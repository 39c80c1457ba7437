/*
 * Dagger members injector that fills the two injected fields of FolderPlaybackActivity,
 * viewStateStream and rxNetwork, from providers captured at construction. Either create overload
 * builds it. injectMembers then asks each provider for a value on every call and writes it
 * straight into the activity through the static inject helpers, which other generated code can
 * also call on their own.
 */
package uk.co.valroro.feature.folder.ui.player;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.lib.rx.network.RxNetwork;

@DaggerGenerated
@QualifierMetadata
public final class FolderPlaybackActivity_MembersInjector implements MembersInjector<FolderPlaybackActivity> {

    private final Provider<RxNetwork> rxNetworkProvider;
    private final Provider<PlayerViewStateStream> viewStateStreamProvider;

    /**
     * Parameters come in the order stream then network, the reverse of the field declarations, so
     * callers must pass providers in this order.
     */
    public FolderPlaybackActivity_MembersInjector(Provider<PlayerViewStateStream> viewStateStreamProvider, Provider<RxNetwork> rxNetworkProvider) {
        this.viewStateStreamProvider = viewStateStreamProvider;
        this.rxNetworkProvider = rxNetworkProvider;
    }

    public static MembersInjector<FolderPlaybackActivity> create(Provider<PlayerViewStateStream> viewStateStreamProvider, Provider<RxNetwork> rxNetworkProvider) {
        return new FolderPlaybackActivity_MembersInjector(viewStateStreamProvider, rxNetworkProvider);
    }

    /**
     * Takes plain javax.inject providers and wraps each with Providers.asDaggerProvider, so both
     * overloads reach the same constructor.
     */
    public static MembersInjector<FolderPlaybackActivity> create(javax.inject.Provider<PlayerViewStateStream> viewStateStreamProvider, javax.inject.Provider<RxNetwork> rxNetworkProvider) {
        return new FolderPlaybackActivity_MembersInjector(Providers.asDaggerProvider(viewStateStreamProvider), Providers.asDaggerProvider(rxNetworkProvider));
    }

    @InjectedFieldSignature("uk.co.valroro.feature.folder.ui.player.FolderPlaybackActivity.rxNetwork")
    public static void injectRxNetwork(FolderPlaybackActivity folderPlaybackActivity, RxNetwork rxNetwork) {
        folderPlaybackActivity.rxNetwork = rxNetwork;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.folder.ui.player.FolderPlaybackActivity.viewStateStream")
    public static void injectViewStateStream(FolderPlaybackActivity folderPlaybackActivity, PlayerViewStateStream playerViewStateStream) {
        folderPlaybackActivity.viewStateStream = playerViewStateStream;
    }

    @Override
    public void injectMembers(FolderPlaybackActivity folderPlaybackActivity) {
        // The view-state stream is written before the network; each get() runs again per
        // injection, so whether activities share an instance depends on the providers, not on this
        // class.
        injectViewStateStream(folderPlaybackActivity, this.viewStateStreamProvider.get());
        injectRxNetwork(folderPlaybackActivity, this.rxNetworkProvider.get());
    }
}
