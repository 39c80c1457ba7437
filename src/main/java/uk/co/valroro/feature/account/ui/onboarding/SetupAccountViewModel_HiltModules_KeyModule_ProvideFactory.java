/*
 * Exposes the boolean from SetupAccountViewModel_HiltModules.KeyModule.provide as a Dagger Factory
 * of Boolean. The factory has no fields, so create hands out one shared instance from
 * InstanceHolder, and each get call re-reads and boxes the static provide result.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SetupAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static SetupAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return SetupAccountViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * Lazy holder idiom: the single instance is built on first access to create, and JVM class
     * initialization makes that creation happen once across threads.
     */
    public static final class InstanceHolder {
        static final SetupAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SetupAccountViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
