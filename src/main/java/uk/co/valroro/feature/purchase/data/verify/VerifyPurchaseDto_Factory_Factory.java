/*
 * Supplies VerifyPurchaseDto.Factory objects, which need no dependencies. One stateless instance
 * of this factory is shared through a holder class, while get() still builds a new
 * VerifyPurchaseDto.Factory on each call.
 */
package uk.co.valroro.feature.purchase.data.verify;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerifyPurchaseDto_Factory_Factory implements Factory<VerifyPurchaseDto.Factory> {
  @Override
  public VerifyPurchaseDto.Factory get() {
    return newInstance();
  }

  public static VerifyPurchaseDto_Factory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VerifyPurchaseDto.Factory newInstance() {
    return new VerifyPurchaseDto.Factory();
  }

  public static final class InstanceHolder {
    /**
     * The JVM creates this when InstanceHolder is first touched, which is the first create() call.
     */
    static final VerifyPurchaseDto_Factory_Factory INSTANCE = new VerifyPurchaseDto_Factory_Factory();

    private InstanceHolder() {}
  }
}
