/*
 * Exposes as a Dagger binding the Boolean returned by
 * LinkPreviewController_PreviewViewModel_HiltModules.KeyModule.provide(). The factory holds no
 * state, so create() always returns one shared instance. Every get() calls provide() again and
 * boxes its primitive result.
 */
package uk.co.valroro.feature.preview.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LinkPreviewController_PreviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKeyModuleFlag();
  }

  public static LinkPreviewController_PreviewViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideKeyModuleFlag() {
    return LinkPreviewController_PreviewViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder defers creating INSTANCE until create() first touches it, as JVM class
   * initialisation guarantees.
   */
  public static final class InstanceHolder {
    static final LinkPreviewController_PreviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LinkPreviewController_PreviewViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
