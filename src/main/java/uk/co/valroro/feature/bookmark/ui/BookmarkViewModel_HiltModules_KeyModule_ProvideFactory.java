/*
 * Wraps the boolean from BookmarkViewModel_HiltModules.KeyModule.provide in a Factory of Boolean.
 * get and provide return the same value, boxed and unboxed respectively.
 */
package uk.co.valroro.feature.bookmark.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookmarkViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BookmarkViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BookmarkViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder defers building the single INSTANCE until create first runs, relying on
   * class initialization for thread safety.
   */
  public static final class InstanceHolder {
    static final BookmarkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookmarkViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
