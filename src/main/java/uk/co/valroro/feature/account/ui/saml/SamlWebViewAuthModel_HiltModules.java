/*
 * Registers SamlWebViewAuthModel with Hilt's view model support. BindsModule binds the model into
 * the view model map as a ViewModel. KeyModule adds a true entry to the key set, and both entries
 * are keyed lazily by class.
 */
package uk.co.valroro.feature.account.ui.saml;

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

@OriginatingElement(
    topLevelClass = SamlWebViewAuthModel.class
)
public final class SamlWebViewAuthModel_HiltModules {
  /**
   * The private constructors keep these holder classes from being instantiated; Dagger reads only
   * their annotated methods.
   */
  private SamlWebViewAuthModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(SamlWebViewAuthModel.class)
    public abstract ViewModel bindViewModel(SamlWebViewAuthModel samlWebViewAuthModel);
  }

  @InstallIn(ActivityRetainedComponent.class)
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SamlWebViewAuthModel.class)
    public static boolean provideViewModelEnabled() {
      // Always true: an entry in the key set marks the class as a Hilt view model.
      return true;
    }
  }
}
