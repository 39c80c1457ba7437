/*
 * Provides a Boolean taken from PostVideoPlayerViewModel_HiltModules.KeyModule.provide(); the
 * factory holds no state, so create() always returns the single InstanceHolder.INSTANCE.
 */
package uk.co.valroro.feature.post.ui.video;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PostVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    public static final class InstanceHolder {
        static final PostVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PostVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    @Override // javax.inject.Provider
    public Boolean get() {
        // Boolean.valueOf returns the shared Boolean.TRUE or Boolean.FALSE, so boxing allocates
        // nothing.
        return Boolean.valueOf(provideValue());
    }

    public static PostVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Reads the value afresh on every call; nothing is cached here.
     */
    public static boolean provideValue() {
        return PostVideoPlayerViewModel_HiltModules.KeyModule.provide();
    }
}
