/*
 * Registers ChangePasswordViewModel with Hilt's view-model lookup through two modules. BindsModule
 * puts the view model into the view-model map of ViewModelComponent. KeyModule adds its class key
 * to the key set in ActivityRetainedComponent. Both use the same lazy class key, so they must name
 * the same class.
 */
package uk.co.valroro.feature.account.ui.changepassword;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = ChangePasswordViewModel.class
)
public final class ChangePasswordViewModel_HiltModules {
  /**
   * Holds the nested modules only and is never instantiated.
   */
  private ChangePasswordViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChangePasswordViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(ChangePasswordViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChangePasswordViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideLazyMapKeyValue() {
      // Only the presence of the key matters; true is simply the value stored for it in the
      // key-set map.
      return true;
    }
  }
}
