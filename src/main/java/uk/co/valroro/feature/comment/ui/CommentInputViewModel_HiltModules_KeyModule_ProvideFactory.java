/*
 * Dagger factory that supplies the Boolean from
 * CommentInputViewModel_HiltModules.KeyModule.provide, through one shared stateless instance.
 * create returns that instance, and get boxes the primitive that provide returns.
 */
package uk.co.valroro.feature.comment.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommentInputViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CommentInputViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CommentInputViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class: INSTANCE is created when the holder is first loaded, which happens on the first
   * create call.
   */
  public static final class InstanceHolder {
    static final CommentInputViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommentInputViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
