/*
 * Registers TextSwitchDialogFragment.DialogViewModel with Hilt's view model machinery through two modules, as
 * PaywallViewModel_HiltModules does: BindsModule puts it into the view model map, KeyModule adds
 * its class key to the key set.
 */
package uk.co.valroro.lib.dialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(topLevelClass = TextSwitchDialogFragment.class)
public final class TextSwitchDialogFragment_DialogViewModel_HiltModules {

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @LazyClassKey(TextSwitchDialogFragment.DialogViewModel.class)
        @HiltViewModelMap
        @IntoMap
        public abstract ViewModel binds(TextSwitchDialogFragment.DialogViewModel viewModel);
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @LazyClassKey(TextSwitchDialogFragment.DialogViewModel.class)
        @HiltViewModelMap.KeySet
        @IntoMap
        @Provides
        public static boolean provide() {
            // Always true; the class key on the annotations is what identifies the entry.
            return true;
        }
    }

    private TextSwitchDialogFragment_DialogViewModel_HiltModules() {
    }
}
