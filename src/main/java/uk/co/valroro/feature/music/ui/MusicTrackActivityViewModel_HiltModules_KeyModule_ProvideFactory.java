/*
 * Wraps MusicTrackActivityViewModel_HiltModules.KeyModule.provide() in a Factory<Boolean>.
 * create() always returns one shared instance, and get() boxes the static provide() result on each
 * call.
 */
package uk.co.valroro.feature.music.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MusicTrackActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static MusicTrackActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return MusicTrackActivityViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return MusicTrackActivityViewModel_HiltModules.KeyModule.provide();
    }

    public static final class InstanceHolder {
        /**
         * The holder class waits to build the stateless singleton until create() first touches it,
         * and the JVM's class initialization keeps that to a single build.
         */
        static final MusicTrackActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MusicTrackActivityViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
