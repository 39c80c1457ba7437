/*
 * Registers CourseDetailsViewModel with Hilt's view model machinery: BindsModule puts it
 * in the view model map, KeyModule adds its class key to the key set.
 */
package uk.co.valroro.feature.lms.ui.course;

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

@OriginatingElement(topLevelClass = CourseDetailsViewModel.class)
public final class CourseDetailsViewModel_HiltModules {

    /**
     * Installed in ViewModelComponent, this binds the view model into Hilt's view model map under
     * its class key, so Hilt's factory can build it with its injected arguments.
     */
    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @LazyClassKey(CourseDetailsViewModel.class)
        @HiltViewModelMap
        @IntoMap
        public abstract ViewModel binds(CourseDetailsViewModel viewModel);
    }

    /**
     * Installed in ActivityRetainedComponent, this adds the class key, with the value true, to
     * Hilt's key set. Hilt uses that set to tell which view models it must create.
     */
    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @LazyClassKey(CourseDetailsViewModel.class)
        @HiltViewModelMap.KeySet
        @IntoMap
        @Provides
        public static boolean provide() {
            return true;
        }
    }

    /**
     * Only a holder for the two modules, so it is never instantiated.
     */
    private CourseDetailsViewModel_HiltModules() {
    }
}
