/*
 * Registers SelectCommunityViewModel with Hilt's view model support through two modules installed
 * in ViewModelComponent. KeyModule adds the class to the key set of injectable view models, and
 * BindsModule maps the same class key to the injected instance, typed as ViewModel.
 */
package uk.co.valroro.feature.account.ui.register;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = SelectCommunityViewModel.class
)
public final class SelectCommunityViewModel_HiltModules {
  private SelectCommunityViewModel_HiltModules() {
  }

  @Module
  @InstallIn(
      ViewModelComponent.class
  )
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SelectCommunityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideKey() {
      // What matters is the key's presence in the set; the value itself is the constant true.
      return true;
    }
  }

  @Module
  @InstallIn(
      ViewModelComponent.class
  )
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * An abstract binding with no body; the instance comes from the view model's injectable
     * constructor through SelectCommunityViewModel_Factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SelectCommunityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SelectCommunityViewModel viewModel);
  }
}
