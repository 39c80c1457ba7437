/*
 * Supplies the Boolean returned by WallPagerImmersiveVM_HiltModules.KeyModule.provide(). The
 * factory has no dependencies, so create() always hands back the single instance kept in
 * InstanceHolder.
 */
package uk.co.valroro.feature.post.ui.immersive;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WallPagerImmersiveVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static WallPagerImmersiveVM_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return WallPagerImmersiveVM_HiltModules.KeyModule.provide();
    }

    /**
     * The holder class delays creating the single instance until create() first reads INSTANCE,
     * and Java class initialization ensures that instance is created only once, even across
     * threads.
     */
    public static final class InstanceHolder {
        static final WallPagerImmersiveVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new WallPagerImmersiveVM_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {}
    }
}
