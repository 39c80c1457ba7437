/*
 * Fills the two injected fields of an already constructed LivestreamActivity: a
 * FolderPlayerController.Factory and a QaDebugOptionsEnabled. injectMembers delegates to
 * injectActivity, which reads each provider once and assigns the result through static setters.
 * Those setters write the fields directly, so the fields must be reachable from this package. The
 * create overloads accept Dagger or javax.inject providers.
 */
package uk.co.valroro.feature.livestream.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.configuration.domain.QaDebugOptionsEnabled;

@DaggerGenerated
@QualifierMetadata
public final class LivestreamActivity_MembersInjector implements MembersInjector<LivestreamActivity> {
    private final Provider<FolderPlayerController.Factory> factoryProvider;
    private final Provider<QaDebugOptionsEnabled> debugOptionsProvider;

    public LivestreamActivity_MembersInjector(Provider<FolderPlayerController.Factory> factoryProvider,
                                              Provider<QaDebugOptionsEnabled> debugOptionsProvider) {
        this.factoryProvider = factoryProvider;
        this.debugOptionsProvider = debugOptionsProvider;
    }

    @Override
    public void injectMembers(LivestreamActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(LivestreamActivity activity) {
        // Each provider is queried on every call, so injecting the same activity twice replaces
        // both fields with newly provided values. The factory is assigned before the debug
        // options.
        injectFactory(activity, factoryProvider.get());
        injectDebugOptions(activity, debugOptionsProvider.get());
    }

    public static MembersInjector<LivestreamActivity> create(Provider<FolderPlayerController.Factory> factoryProvider,
                                                             Provider<QaDebugOptionsEnabled> debugOptionsProvider) {
        return new LivestreamActivity_MembersInjector(factoryProvider, debugOptionsProvider);
    }

    public static MembersInjector<LivestreamActivity> create(
            javax.inject.Provider<FolderPlayerController.Factory> factoryProvider,
            javax.inject.Provider<QaDebugOptionsEnabled> debugOptionsProvider) {
        // Both javax providers are wrapped before reaching the constructor, so the instance
        // methods only ever deal with Dagger's Provider type.
        return new LivestreamActivity_MembersInjector(Providers.asDaggerProvider(factoryProvider), Providers.asDaggerProvider(debugOptionsProvider));
    }

    /**
     * The annotation records the full name of the field this setter writes. The method is static
     * and takes the instance explicitly, so it can be used without an injector object.
     */
    @InjectedFieldSignature("uk.co.valroro.feature.livestream.ui.LivestreamActivity.factory")
    public static void injectFactory(LivestreamActivity instance, FolderPlayerController.Factory factory) {
        instance.factory = factory;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.livestream.ui.LivestreamActivity.qaDebugOptionsEnabled")
    public static void injectDebugOptions(LivestreamActivity instance,
                                           QaDebugOptionsEnabled qaDebugOptionsEnabled) {
        // Writes the value as given and never checks it for null.
        instance.qaDebugOptionsEnabled = qaDebugOptionsEnabled;
    }
}
