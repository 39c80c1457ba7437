/*
 * Exposes the boolean from EditAccountViewModel_HiltModules.KeyModule.provide as a Dagger Factory
 * of Boolean. The factory holds no state, so create always returns the one instance in
 * InstanceHolder, and get boxes the static provide result on each call.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EditAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static EditAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return EditAccountViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * The holder class delays building the single instance until create first touches it, and
     * relies on JVM class initialization to do that setup once and thread-safely.
     */
    public static final class InstanceHolder {
        static final EditAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditAccountViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
