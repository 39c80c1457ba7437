/*
 * Supplies the boolean map key that Hilt's view model modules register for MembersFragmentVM,
 * delegating to KeyModule.provide and boxing the result.
 */
package uk.co.valroro.feature.member.ui.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MembersFragmentVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    /**
     * The holder class is loaded only when create first reads INSTANCE, so the single stateless
     * factory is built lazily and without locking.
     */
    public static final class InstanceHolder {
        static final MembersFragmentVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new MembersFragmentVM_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static MembersFragmentVM_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return MembersFragmentVM_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // Boxes the primitive so the value fits the Factory<Boolean> contract.
        return Boolean.valueOf(provide());
    }
}
