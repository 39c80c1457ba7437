/*
 * Registers ForgotPasswordViewModel with Hilt's view model lookup in two halves. BindsModule,
 * installed in the ViewModelComponent, puts the view model into a ViewModel map keyed by its
 * class. KeyModule, installed in the SingletonComponent, adds the same class key to a key set. The
 * outer class only groups the two modules and cannot be instantiated.
 */
package uk.co.valroro.feature.account.ui.forgotpassword;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = ForgotPasswordViewModel.class
)
public final class ForgotPasswordViewModel_HiltModules {
  private ForgotPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds rather than provides, so the map entry comes from the view model's own injectable
     * constructor.
     */
    @Binds
    @LazyClassKey(ForgotPasswordViewModel.class)
    @IntoMap
    @HiltViewModelMap
    public abstract ViewModel binds(ForgotPasswordViewModel vm);
  }

  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key counts in this key set; the value is always true.
     */
    @Provides
    @LazyClassKey(ForgotPasswordViewModel.class)
    @IntoMap
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
