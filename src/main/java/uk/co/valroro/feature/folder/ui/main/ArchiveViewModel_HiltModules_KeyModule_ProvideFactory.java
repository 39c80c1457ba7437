/*
 * Factory that supplies the Boolean returned by ArchiveViewModel_HiltModules.KeyModule.provide; it
 * holds no state, so create always returns the single instance kept in InstanceHolder.
 */
package uk.co.valroro.feature.folder.ui.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArchiveViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result of provideValue is boxed here to satisfy Factory<Boolean>.
    return provideValue();
  }

  public static ArchiveViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideValue() {
    return ArchiveViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built the first time InstanceHolder is used, which the JVM does lazily and once.
   */
  public static final class InstanceHolder {
    static final ArchiveViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArchiveViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
