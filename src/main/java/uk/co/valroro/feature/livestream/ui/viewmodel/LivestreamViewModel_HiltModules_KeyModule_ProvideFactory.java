/*
 * Dagger Factory that exposes LivestreamViewModel_HiltModules.KeyModule.provide as a Boolean for
 * the view model key set. It has no state, so create returns one shared instance held by
 * InstanceHolder and loaded on first access. get boxes whatever provide returns on each call.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LivestreamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    public static final class InstanceHolder {
        static final LivestreamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LivestreamViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static LivestreamViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return LivestreamViewModel_HiltModules.KeyModule.provide();
    }
}
