/*
 * Exposes the boolean returned by GroupFeedViewModel_HiltModules.KeyModule.provide as a Dagger
 * Factory of Boolean, with one shared stateless instance.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GroupFeedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result of provide into a Boolean.
    return provide();
  }

  public static GroupFeedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so create always returns the single instance kept by
    // InstanceHolder. The JVM builds that instance the first time the holder class is accessed.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GroupFeedViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final GroupFeedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GroupFeedViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
