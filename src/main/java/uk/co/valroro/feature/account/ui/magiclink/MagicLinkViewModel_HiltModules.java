// Hilt's view-model modules for MagicLinkViewModel (written by hand in the style of the generated ones: the map
// binding into HiltViewModelMap and its key set entry).
package uk.co.valroro.feature.account.ui.magiclink;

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
 * MagicLinkViewModel is itself the top-level class here, so it is named directly as the
 * originating element.
 */
@OriginatingElement(
    topLevelClass = MagicLinkViewModel.class
)
public final class MagicLinkViewModel_HiltModules {
  private MagicLinkViewModel_HiltModules() {
  }

  /**
   * The binding's scope is the ViewModelComponent created for each instance.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the MagicLinkViewModel class key to the instance Dagger injects, typed as ViewModel so
     * it fits the shared map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MagicLinkViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MagicLinkViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This key-set entry is read at activity-retained level to recognise MagicLinkViewModel as
     * created by Hilt; the key is what counts, not the true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MagicLinkViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
