/*
 * What Hilt's processor makes of SubSearchArticlesFragment.SubSearchArticlesViewModel, written by hand as SearchViewModel_HiltModules is: the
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
 * The view model is nested, so the enclosing fragment is named as the class these modules come
 * from.
 */
@OriginatingElement(topLevelClass = SubSearchArticlesFragment.class)
public final class SubSearchArticlesFragment_SubSearchArticlesViewModel_HiltModules {

    /**
     * Installed in ViewModelComponent, so this binding is resolved inside each view model's
     * component.
     */
    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        /**
         * Abstract, with only a binding method, so no instance is needed.
         */
        private BindsModule() {
        }

        /**
         * Puts the injected SubSearchArticlesViewModel, typed as ViewModel, into Hilt's view model
         * map under its class key.
         */
        @Binds
        @LazyClassKey(SubSearchArticlesFragment.SubSearchArticlesViewModel.class)
        @HiltViewModelMap
        @IntoMap
        public abstract ViewModel binds(SubSearchArticlesFragment.SubSearchArticlesViewModel viewModel);
    }

    /**
     * Installed in ActivityRetainedComponent, where it adds this view model's class key to Hilt's
     * view model key set.
     */
    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        /**
         * Its one method is static, so the module is never instantiated.
         */
        private KeyModule() {
        }

        /**
         * Uses the same class key as the binding above, so the key set and the map agree.
         */
        @LazyClassKey(SubSearchArticlesFragment.SubSearchArticlesViewModel.class)
        @HiltViewModelMap.KeySet
        @IntoMap
        @Provides
        public static boolean provide() {
            // Only the key counts; the value is a constant.
            return true;
        }
    }

    /**
     * Holds only nested modules, so it is never instantiated.
     */
    private SubSearchArticlesFragment_SubSearchArticlesViewModel_HiltModules() {
    }
}
