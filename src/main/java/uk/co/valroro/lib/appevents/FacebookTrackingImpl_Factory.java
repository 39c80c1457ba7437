/*
 * Creates FacebookTrackingImpl with its no-argument constructor. Each get call returns a new
 * instance, while create always returns the one shared factory held in InstanceHolder.
 */
package uk.co.valroro.lib.appevents;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FacebookTrackingImpl_Factory implements Factory<FacebookTrackingImpl> {
  @Override
  public FacebookTrackingImpl get() {
    return newInstance();
  }

  public static FacebookTrackingImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FacebookTrackingImpl newInstance() {
    return new FacebookTrackingImpl();
  }

  /**
   * The holder class is initialised only when first used, so the shared factory is built on the
   * first create call.
   */
  public static final class InstanceHolder {
    static final FacebookTrackingImpl_Factory INSTANCE = new FacebookTrackingImpl_Factory();

    private InstanceHolder() {}
  }
}
