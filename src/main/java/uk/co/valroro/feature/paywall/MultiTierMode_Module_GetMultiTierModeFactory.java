/*
 * Dagger factory that exposes the Boolean returned by
 * MultiTierMode.Module.INSTANCE.getMultiTierMode, using one shared factory instance.
 */
package uk.co.valroro.feature.paywall;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MultiTierMode_Module_GetMultiTierModeFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result; the value is read from the module on every call rather than
    // stored.
    return getMultiTierMode();
  }

  public static MultiTierMode_Module_GetMultiTierModeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean getMultiTierMode() {
    return MultiTierMode.Module.INSTANCE.getMultiTierMode();
  }

  /**
   * Holds the single factory, which is created on first use of the holder.
   */
  public static final class InstanceHolder {
    static final MultiTierMode_Module_GetMultiTierModeFactory INSTANCE = new MultiTierMode_Module_GetMultiTierModeFactory();

    private InstanceHolder() {
    }
  }
}
