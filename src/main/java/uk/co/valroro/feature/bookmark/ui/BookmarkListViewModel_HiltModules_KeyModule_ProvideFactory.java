/*
 * Exposes the boolean from BookmarkListViewModel_HiltModules.KeyModule.provide as a Factory of
 * Boolean. One shared instance of the factory serves every create call.
 */
package uk.co.valroro.feature.bookmark.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookmarkListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BookmarkListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BookmarkListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when create first touches this holder, through JVM class initialization,
   * with no explicit locking.
   */
  public static final class InstanceHolder {
    static final BookmarkListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookmarkListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
