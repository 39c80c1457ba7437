/*
 * Registers CommentInputViewModel with Hilt's view model machinery through two modules.
 * BindsModule, installed in ViewModelComponent, puts the view model into the map keyed by its
 * class. KeyModule, installed in ActivityRetainedComponent, adds the same class key to the key
 * set, so both modules use CommentInputViewModel.class as the key.
 */
package uk.co.valroro.feature.comment.ui;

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

@OriginatingElement(topLevelClass = CommentInputViewModel.class)
public final class CommentInputViewModel_HiltModules {

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @LazyClassKey(CommentInputViewModel.class)
        @HiltViewModelMap
        @IntoMap
        public abstract ViewModel binds(CommentInputViewModel viewModel);
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @LazyClassKey(CommentInputViewModel.class)
        @HiltViewModelMap.KeySet
        @IntoMap
        @Provides
        public static boolean provide() {
            // Always true; the class key on the annotations is what identifies the entry.
            return true;
        }
    }

    private CommentInputViewModel_HiltModules() {
    }
}
