/*
 * Exposes the boolean from WalkthroughViewModel_HiltModules.KeyModule.provide as a Dagger Factory
 * of Boolean. create always returns the one stateless instance from InstanceHolder, and get boxes
 * a fresh call to the static provide on each request.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WalkthroughViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static WalkthroughViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return WalkthroughViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * Holding the instance in a nested class makes its construction lazy, and JVM class loading
     * guarantees it is created only once even under concurrent first calls to create.
     */
    public static final class InstanceHolder {
        static final WalkthroughViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WalkthroughViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
