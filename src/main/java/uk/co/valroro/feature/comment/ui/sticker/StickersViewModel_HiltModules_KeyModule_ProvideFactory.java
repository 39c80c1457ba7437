/*
 * Dagger factory exposing the value returned by StickersViewModel_HiltModules.KeyModule.provide.
 * It holds no state, so create hands out one shared instance kept in InstanceHolder, and get boxes
 * the primitive result of provideKeyModule into a Boolean.
 */
package uk.co.valroro.feature.comment.ui.sticker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class StickersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provideKeyModule();
    }

    public static StickersViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return StickersViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
    }

    public static boolean provideKeyModule() {
        boolean r = StickersViewModel_HiltModules.KeyModule.provide();
        return r;
    }

    /**
     * Defers creating the shared instance until create first touches this class, relying on JVM
     * class initialisation.
     */
    public static final class InstanceHolder {
        static final StickersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StickersViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {}
    }
}
