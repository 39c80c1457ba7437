/*
 * Provides the boolean from PostDetailsViewModel_HiltModules.KeyModule.provide as a boxed Boolean
 * through Dagger's Factory interface, with one shared instance.
 */
package uk.co.valroro.feature.post.ui.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    /**
     * Holder class idiom: INSTANCE is created on first access to InstanceHolder, which the JVM's
     * class initialisation makes thread-safe without locking.
     */
    public static final class InstanceHolder {
        static final PostDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PostDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    @Override
    public Boolean get() {
        // Boxes the primitive from provideKeyModuleValue, so each get call asks KeyModule again
        // rather than caching the result.
        return Boolean.valueOf(provideKeyModuleValue());
    }

    public static PostDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provideKeyModuleValue() {
        return PostDetailsViewModel_HiltModules.KeyModule.provide();
    }
}
