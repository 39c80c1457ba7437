/*
 * Registers WelcomeScreenViewModel with the view model map used inside ViewModelComponent, in two
 * halves. BindsModule maps the key to the instance, and KeyModule adds the same class to the key
 * set. Both key on lazy key classes that name the view model by string.
 */
package uk.co.valroro.feature.account.ui.welcome;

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

@OriginatingElement(topLevelClass = WelcomeScreenViewModel.class)
public final class WelcomeScreenViewModel_HiltModules {
  /**
   * Private, so the holder cannot be instantiated from outside; it only groups the two modules.
   */
  private WelcomeScreenViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(WelcomeScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.class)
    public abstract ViewModel binds(WelcomeScreenViewModel vm);
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(WelcomeScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.class)
    public static boolean provide() {
      return true;
    }
  }
}
