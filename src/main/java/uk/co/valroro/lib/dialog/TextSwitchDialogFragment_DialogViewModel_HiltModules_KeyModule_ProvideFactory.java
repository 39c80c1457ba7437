/*
 * Serves the Boolean from the view model module's KeyModule.provide() as a Dagger factory with no
 * inputs. Because the factory holds no state, create() always returns the single instance kept in
 * InstanceHolder, which the JVM builds only when that nested class is first used.
 */
package uk.co.valroro.lib.dialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TextSwitchDialogFragment_DialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        // The primitive result of provideKeyEnabled is boxed to Boolean here.
        return provideKeyEnabled();
    }
    
    public static TextSwitchDialogFragment_DialogViewModel_HiltModules_KeyModule_ProvideFactory create(
            ) {
        return InstanceHolder.INSTANCE;
    }
    
    public static boolean provideKeyEnabled() {
        return TextSwitchDialogFragment_DialogViewModel_HiltModules.KeyModule.provide();
    }
    
    public static final class InstanceHolder {
        static final TextSwitchDialogFragment_DialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TextSwitchDialogFragment_DialogViewModel_HiltModules_KeyModule_ProvideFactory();
        
        private InstanceHolder() {
        }
    }
}
