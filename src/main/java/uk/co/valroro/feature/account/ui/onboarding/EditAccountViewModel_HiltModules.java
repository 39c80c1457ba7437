// Hilt's view-model modules for EditAccountViewModel (written by hand in the style of the generated ones: the map
// binding into HiltViewModelMap and its key set entry).
package uk.co.valroro.feature.account.ui.onboarding;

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
 * Points at EditAccountViewModel as the top-level class these two modules belong to.
 */
@OriginatingElement(
    topLevelClass = EditAccountViewModel.class
)
public final class EditAccountViewModel_HiltModules {
  /**
   * Never instantiated; the class only groups the two nested modules.
   */
  private EditAccountViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EditAccountViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EditAccountViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds EditAccountViewModel's key to the activity-retained key set that identifies Hilt view
     * models; the key carries the meaning, and true just fills the entry.
     */
    @Provides
    @IntoMap
    @LazyClassKey(EditAccountViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
