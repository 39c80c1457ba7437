/*
 * Exposes the boolean returned by EventListViewModel_HiltModules.KeyModule.provide() as a
 * Factory<Boolean>. create() always returns one shared instance held by InstanceHolder, while
 * get() calls provide() again on every call and boxes the result.
 */
package uk.co.valroro.feature.event.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EventListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EventListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when this nested class is first initialised, which happens on the first
   * create() call; the JVM runs that initialisation once, so no explicit locking is needed.
   */
  public static final class InstanceHolder {
    static final EventListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EventListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
