/*
 * What Hilt's processor makes of SubSearchMembersFragment.SubSearchMembersViewModel, written by hand as SearchViewModel_HiltModules is: the
 * view model bound into the view model map, and its class key in the key set.
 */
package uk.co.valroro.feature.search.ui;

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
 * Ties these modules to SubSearchMembersFragment, the top-level class holding the view model.
 */
@OriginatingElement(topLevelClass = SubSearchMembersFragment.class)
public final class SubSearchMembersFragment_SubSearchMembersViewModel_HiltModules {

    /**
     * Each view model component gets this binding, so it resolves only while a view model is being
     * built.
     */
    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @LazyClassKey(SubSearchMembersFragment.SubSearchMembersViewModel.class)
        @HiltViewModelMap
        @IntoMap
        public abstract ViewModel binds(SubSearchMembersFragment.SubSearchMembersViewModel viewModel);
    }

    /**
     * Sits in the activity-retained component, so the key set is there before a view model
     * component is made.
     */
    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @LazyClassKey(SubSearchMembersFragment.SubSearchMembersViewModel.class)
        @HiltViewModelMap.KeySet
        @IntoMap
        @Provides
        public static boolean provide() {
            // A marker value: the key being in the set is what counts.
            return true;
        }
    }

    private SubSearchMembersFragment_SubSearchMembersViewModel_HiltModules() {
    }
}
