/*
 * Supplies VerifyPurchaseErrorFactory objects, which take no dependencies. One shared, stateless
 * factory instance comes from the holder, but get() builds a new VerifyPurchaseErrorFactory on
 * every call.
 */
package uk.co.valroro.feature.purchase.data.verify;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerifyPurchaseErrorFactory_Factory implements Factory<VerifyPurchaseErrorFactory> {
  @Override
  public VerifyPurchaseErrorFactory get() {
    return newInstance();
  }

  public static VerifyPurchaseErrorFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VerifyPurchaseErrorFactory newInstance() {
    return new VerifyPurchaseErrorFactory();
  }

  public static final class InstanceHolder {
    /**
     * Initialised lazily by the JVM on the first create() call, because only create() refers to
     * InstanceHolder.
     */
    static final VerifyPurchaseErrorFactory_Factory INSTANCE = new VerifyPurchaseErrorFactory_Factory();

    private InstanceHolder() {}
  }
}
