/*
 * Supplies PaywallUIEntity.Mapper, which needs no dependencies; the factory is one shared
 * instance, but each get still builds a new mapper.
 */
package uk.co.valroro.feature.paywall.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaywallUIEntity_Mapper_Factory implements Factory<PaywallUIEntity.Mapper> {
  @Override
  public PaywallUIEntity.Mapper get() {
    return newInstance();
  }

  /**
   * InstanceHolder is loaded on first access, so the shared factory is created lazily and only
   * once.
   */
  public static PaywallUIEntity_Mapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaywallUIEntity.Mapper newInstance() {
    return new PaywallUIEntity.Mapper();
  }

  public static final class InstanceHolder {
    static final PaywallUIEntity_Mapper_Factory INSTANCE = new PaywallUIEntity_Mapper_Factory();

    private InstanceHolder() {}
  }
}
