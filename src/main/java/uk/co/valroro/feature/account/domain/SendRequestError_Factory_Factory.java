/*
 * Dagger factory for the nested SendRequestError.Factory type; the doubled Factory in the class
 * name reflects that nesting. It has no dependencies, so create() hands out one shared factory,
 * while get() still builds a new SendRequestError.Factory on every call.
 */
package uk.co.valroro.feature.account.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SendRequestError_Factory_Factory implements Factory<SendRequestError.Factory> {
  @Override
  public SendRequestError.Factory get() {
    return newInstance();
  }

  public static SendRequestError_Factory_Factory create() {
    // InstanceHolder is initialised on first access, so the shared factory is created once, and
    // only when it is first needed.
    return InstanceHolder.INSTANCE;
  }

  public static SendRequestError.Factory newInstance() {
    return new SendRequestError.Factory();
  }

  public static final class InstanceHolder {
    static final SendRequestError_Factory_Factory INSTANCE = new SendRequestError_Factory_Factory();

    private InstanceHolder() {
    }
  }
}
