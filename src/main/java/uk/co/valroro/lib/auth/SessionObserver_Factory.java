/*
 * Creates SessionObserver with its no-argument constructor, and each get call returns a new
 * observer. Since the factory needs no dependencies, create always returns the one shared factory
 * from InstanceHolder.
 */
package uk.co.valroro.lib.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SessionObserver_Factory implements Factory<SessionObserver> {
  @Override
  public SessionObserver get() {
    return newInstance();
  }

  public static SessionObserver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SessionObserver newInstance() {
    return new SessionObserver();
  }

  public static final class InstanceHolder {
    static final SessionObserver_Factory INSTANCE = new SessionObserver_Factory();

    private InstanceHolder() {}
  }
}
