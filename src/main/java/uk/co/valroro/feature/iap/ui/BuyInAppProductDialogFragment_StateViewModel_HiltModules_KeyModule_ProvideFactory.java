/*
 * Dagger factory that supplies the boolean from the StateViewModel key module, boxed as a Boolean.
 * One shared instance serves every request.
 */
package uk.co.valroro.feature.iap.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BuyInAppProductDialogFragment_StateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    /**
     * The single instance is built lazily, on the first create() call.
     */
    public static final class InstanceHolder {
        static final BuyInAppProductDialogFragment_StateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuyInAppProductDialogFragment_StateViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    @Override // javax.inject.Provider
    public Boolean get() {
        // Boxes the primitive from provideInstance, which calls KeyModule.provide every time
        // instead of caching the value.
        return Boolean.valueOf(provideInstance());
    }

    public static boolean provideInstance() {
        return BuyInAppProductDialogFragment_StateViewModel_HiltModules.KeyModule.provide();
    }

    public static BuyInAppProductDialogFragment_StateViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }
}
