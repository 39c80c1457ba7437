/*
 * Registers LicensesListFragment.ViewModel with Hilt's view model machinery: BindsModule puts it
 * in the view model map, KeyModule adds its class key to the key set.
 */
package uk.co.valroro.feature.licenses.ui;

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

/**
 * OriginatingElement ties these modules to LicensesListFragment for Hilt's processing.
 */
@OriginatingElement(topLevelClass = LicensesListFragment.class)
public final class LicensesListFragment_ViewModel_HiltModules {

    /**
     * This module binds the view model into the map that Hilt's view model factory reads by class
     * key, in the view model component.
     */
    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @LazyClassKey(LicensesListFragment.ViewModel.class)
        @HiltViewModelMap
        @IntoMap
        public abstract ViewModel binds(LicensesListFragment.ViewModel viewModel);
    }

    /**
     * This module adds the class key to the key set in the activity-retained component; only the
     * entry's presence matters, so the value is always true.
     */
    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @LazyClassKey(LicensesListFragment.ViewModel.class)
        @HiltViewModelMap.KeySet
        @IntoMap
        @Provides
        public static boolean provide() {
            return true;
        }
    }

    /**
     * The private constructors mean these classes only hold Dagger declarations and are never
     * instantiated.
     */
    private LicensesListFragment_ViewModel_HiltModules() {
    }
}
