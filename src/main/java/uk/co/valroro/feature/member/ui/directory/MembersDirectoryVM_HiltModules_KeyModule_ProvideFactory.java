/*
 * Dagger factory for the Boolean key binding of MembersDirectoryVM. It holds one shared instance,
 * created lazily through a nested holder class. Every call delegates to
 * MembersDirectoryVM_HiltModules.KeyModule.provide, so the value comes from there.
 */
package uk.co.valroro.feature.member.ui.directory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MembersDirectoryVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    public static final class InstanceHolder {
        static final MembersDirectoryVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new MembersDirectoryVM_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static MembersDirectoryVM_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Static, so callers can read the value without a factory instance.
     */
    public static boolean provideValue() {
        return MembersDirectoryVM_HiltModules.KeyModule.provide();
    }

    @Override // javax.inject.Provider
    public Boolean get() {
        // Boolean.valueOf boxes the primitive into a Boolean, as Provider requires an object.
        return Boolean.valueOf(provideValue());
    }
}
