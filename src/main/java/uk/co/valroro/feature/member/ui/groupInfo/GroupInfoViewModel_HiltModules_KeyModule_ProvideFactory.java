/*
 * Exposes the boolean from GroupInfoViewModel_HiltModules.KeyModule.provide() as a Factory,
 * through one shared factory instance.
 */
package uk.co.valroro.feature.member.ui.groupInfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GroupInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    public static GroupInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // INSTANCE lives in a nested holder class, so it is created on first use and every call
        // returns that same object.
        return GroupInfoViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
    }

    public static boolean provideValue() {
        return GroupInfoViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // provide() is called again on each get(). Boolean.valueOf returns the shared Boolean.TRUE
        // or Boolean.FALSE rather than a new object.
        return Boolean.valueOf(provideValue());
    }

    public static final class InstanceHolder {
        static final GroupInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GroupInfoViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
