/*
 * Supplies BillingFlowParamsFactory objects through the Dagger Factory interface. It takes no
 * dependencies, so one shared factory object is enough, while each get call still builds a new
 * BillingFlowParamsFactory.
 */
package uk.co.valroro.feature.purchase.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class BillingFlowParamsFactory_Factory implements Factory<BillingFlowParamsFactory> {
  @Override
  public BillingFlowParamsFactory get() {
    return newInstance();
  }

  public static BillingFlowParamsFactory_Factory create() {
    // Returns the same holder instance on every call; the JVM initializes InstanceHolder on its
    // first access, so the single factory is created lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static BillingFlowParamsFactory newInstance() {
    return new BillingFlowParamsFactory();
  }

  public static final class InstanceHolder {
    static final BillingFlowParamsFactory_Factory INSTANCE = new BillingFlowParamsFactory_Factory();

    private InstanceHolder() {
    }
  }
}
