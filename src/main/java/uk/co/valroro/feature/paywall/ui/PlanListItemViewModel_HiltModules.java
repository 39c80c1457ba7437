/*
 * Registers PlanListItemViewModel with Hilt's view model machinery through two modules, as
 * PaywallViewModel_HiltModules does: BindsModule puts it into the view model map, KeyModule adds
 * its class key to the key set.
 */
package uk.co.valroro.feature.paywall.ui;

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

@OriginatingElement(topLevelClass = PlanListItemViewModel.class)
public final class PlanListItemViewModel_HiltModules {

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @LazyClassKey(PlanListItemViewModel.class)
        @HiltViewModelMap
        @IntoMap
        public abstract ViewModel binds(PlanListItemViewModel viewModel);
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @LazyClassKey(PlanListItemViewModel.class)
        @HiltViewModelMap.KeySet
        @IntoMap
        @Provides
        public static boolean provide() {
            // Always true; the class key on the annotations is what identifies the entry.
            return true;
        }
    }

    private PlanListItemViewModel_HiltModules() {
    }
}
