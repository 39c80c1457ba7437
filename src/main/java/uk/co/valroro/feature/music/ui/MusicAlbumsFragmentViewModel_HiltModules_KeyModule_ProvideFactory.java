/*
 * Exposes the boolean from MusicAlbumsFragmentViewModel_HiltModules.KeyModule.provide() as a
 * Factory<Boolean>. get() forwards to the static provide() and boxes the result.
 */
package uk.co.valroro.feature.music.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MusicAlbumsFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static MusicAlbumsFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return MusicAlbumsFragmentViewModel_HiltModules.KeyModule.provide();
    }

    public static final class InstanceHolder {
        /**
         * The nested holder creates this single stateless instance on the first create() call, and
         * JVM class initialization makes that happen once.
         */
        static final MusicAlbumsFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MusicAlbumsFragmentViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
