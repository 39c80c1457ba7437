/*
 * Exposes the Boolean returned by PostCommandViewModel_HiltModules.KeyModule.provide() as a Dagger
 * binding, boxed on each get(). The factory holds no state, so create() always returns the single
 * instance kept in InstanceHolder.
 */
package uk.co.valroro.feature.post.ui.command;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostCommandViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideValue();
  }

  public static PostCommandViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideValue() {
    return PostCommandViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder defers building INSTANCE until create() first touches it, and JVM class
   * initialization ensures it is built once.
   */
  public static final class InstanceHolder {
    static final PostCommandViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PostCommandViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
