/*
 * Dagger Factory exposing KeyModule.provide as a Boolean. It holds no state, so create hands back
 * one shared instance from InstanceHolder. get boxes the primitive result of provide, which
 * delegates to LivestreamDebugViewModel_HiltModules.KeyModule.provide and so is always true.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LivestreamDebugViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    public static final class InstanceHolder {
        static final LivestreamDebugViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LivestreamDebugViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static LivestreamDebugViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return LivestreamDebugViewModel_HiltModules.KeyModule.provide();
    }
}
