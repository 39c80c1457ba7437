/*
 * Provides the Boolean returned by PostOnWallViewModel_HiltModules.KeyModule.provide() as a Dagger
 * binding, boxed on each get(). Being stateless, the factory exists once in InstanceHolder, and
 * create() always returns that instance.
 */
package uk.co.valroro.feature.post.ui.create;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostOnWallViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideValue();
  }

  public static PostOnWallViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideValue() {
    return PostOnWallViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised on the first create(), which builds INSTANCE once through JVM
   * class initialization.
   */
  public static final class InstanceHolder {
    static final PostOnWallViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PostOnWallViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
