/*
 * Supplies PushNotificationsRepository objects that need no dependencies: create() hands out one
 * shared factory, and each get() builds a fresh repository through newInstance().
 */
package uk.co.valroro.feature.deeplink;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PushNotificationsRepository_Factory implements Factory<PushNotificationsRepository> {
  @Override
  public PushNotificationsRepository get() {
    return newInstance();
  }

  public static PushNotificationsRepository_Factory create() {
    // The holder class is initialised on first access, so the shared factory is built lazily, and
    // only once.
    return InstanceHolder.INSTANCE;
  }

  public static PushNotificationsRepository newInstance() {
    return new PushNotificationsRepository();
  }

  public static final class InstanceHolder {
    static final PushNotificationsRepository_Factory INSTANCE = new PushNotificationsRepository_Factory();

    private InstanceHolder() {
    }
  }
}
