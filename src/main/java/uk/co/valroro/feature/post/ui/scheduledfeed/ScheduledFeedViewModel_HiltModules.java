/*
 * Registers ScheduledFeedViewModel with Hilt's view model machinery through two modules.
 * BindsModule, installed in ViewModelComponent, puts the view model into the map keyed by its
 * class. KeyModule, installed in ActivityRetainedComponent, adds the same class key to the key
 * set, so both modules use ScheduledFeedViewModel.class as the key.
 */
package uk.co.valroro.feature.post.ui.scheduledfeed;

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

@OriginatingElement(topLevelClass = ScheduledFeedViewModel.class)
public final class ScheduledFeedViewModel_HiltModules {

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @LazyClassKey(ScheduledFeedViewModel.class)
        @HiltViewModelMap
        @IntoMap
        public abstract ViewModel binds(ScheduledFeedViewModel viewModel);
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @LazyClassKey(ScheduledFeedViewModel.class)
        @HiltViewModelMap.KeySet
        @IntoMap
        @Provides
        public static boolean provide() {
            // Always true; the class key on the annotations is what identifies the entry.
            return true;
        }
    }

    private ScheduledFeedViewModel_HiltModules() {
    }
}
