/*
 * Dagger factory that exposes BuyInAppProductViewModel's key module boolean as a Boolean through
 * one shared factory instance.
 */
package uk.co.valroro.feature.iap.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BuyInAppProductViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    /**
     * The holder keeps the single instance, built when create() first touches it.
     */
    public static final class InstanceHolder {
        static final BuyInAppProductViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuyInAppProductViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    @Override // javax.inject.Provider
    public Boolean get() {
        // Each call reads KeyModule.provide again through provideInstance and boxes the result;
        // nothing is stored.
        return Boolean.valueOf(provideInstance());
    }

    public static boolean provideInstance() {
        return BuyInAppProductViewModel_HiltModules.KeyModule.provide();
    }

    public static BuyInAppProductViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }
}
