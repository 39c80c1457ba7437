// Hilt's view-model modules for EmailConfirmationFragment.ViewModel (written by hand in the style of the generated ones: the map
// binding into HiltViewModelMap and its key set entry).
package uk.co.valroro.feature.account.ui.email;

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

/**
 * Names EmailConfirmationFragment as the top-level class that declares the nested ViewModel these
 * modules register.
 */
@OriginatingElement(
    topLevelClass = EmailConfirmationFragment.class
)
public final class EmailConfirmationFragment_ViewModel_HiltModules {
  private EmailConfirmationFragment_ViewModel_HiltModules() {
  }

  /**
   * ViewModelComponent is created per view model, so this binding is resolved separately for each
   * EmailConfirmationFragment.ViewModel instance.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EmailConfirmationFragment.ViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EmailConfirmationFragment.ViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key set lives at activity-retained level; only the presence of the key matters, so the
     * value is a plain true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(EmailConfirmationFragment.ViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
