/*
 * Supplies TimeNowImpl objects: get() and newInstance() build a new one on every call, while
 * create() always returns one shared factory.
 */
package uk.co.valroro.feature.event.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TimeNowImpl_Factory implements Factory<TimeNowImpl> {
  @Override
  public TimeNowImpl get() {
    return newInstance();
  }

  public static TimeNowImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimeNowImpl newInstance() {
    return new TimeNowImpl();
  }

  /**
   * The shared factory is built when this holder class is first loaded, which happens on the first
   * create() call.
   */
  public static final class InstanceHolder {
    static final TimeNowImpl_Factory INSTANCE = new TimeNowImpl_Factory();

    private InstanceHolder() {
    }
  }
}
