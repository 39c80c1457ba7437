/*
 * Supplies UrlNavAction objects that need no dependencies; get() delegates to newInstance(), so
 * every call yields a new action while the factory itself is one shared instance.
 */
package uk.co.valroro.feature.deeplink;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UrlNavAction_Factory implements Factory<UrlNavAction> {
  @Override
  public UrlNavAction get() {
    return newInstance();
  }

  public static UrlNavAction_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UrlNavAction newInstance() {
    return new UrlNavAction();
  }

  public static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder is first loaded by create().
     */
    static final UrlNavAction_Factory INSTANCE = new UrlNavAction_Factory();

    private InstanceHolder() {
    }
  }
}
