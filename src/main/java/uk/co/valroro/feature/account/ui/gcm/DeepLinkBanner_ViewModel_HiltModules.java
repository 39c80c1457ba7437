// Hilt's view-model modules for DeepLinkBanner.ViewModel (written by hand in the style of the generated ones: the map
// binding into HiltViewModelMap and its key set entry).
package uk.co.valroro.feature.account.ui.gcm;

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
 * Links these modules to DeepLinkBanner, whose nested ViewModel they register with Hilt.
 */
@OriginatingElement(
    topLevelClass = DeepLinkBanner.class
)
public final class DeepLinkBanner_ViewModel_HiltModules {
  private DeepLinkBanner_ViewModel_HiltModules() {
  }

  /**
   * Each DeepLinkBanner.ViewModel gets its own ViewModelComponent, where this map entry is
   * resolved.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DeepLinkBanner.ViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DeepLinkBanner.ViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks DeepLinkBanner.ViewModel as a Hilt view model in the activity-retained key set; the
     * returned true only fills the map slot.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DeepLinkBanner.ViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
