/*
 * Builds PaymentLockStorage objects for Dagger from an Application provider: get resolves the
 * application, and newInstance passes it to the constructor. ApplicationClientFactory in this
 * package also hands an Application to the static PaymentLockStorage.readPreferences when its kind
 * is 0.
 */
package uk.co.valroro.feature.purchase.data;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class PaymentLockStorage_Factory implements Factory<PaymentLockStorage> {
  private final Provider<Application> applicationProvider;

  public PaymentLockStorage_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PaymentLockStorage get() {
    // Each call builds a new storage object, since no instance is cached in this factory.
    return newInstance(applicationProvider.get());
  }

  public static PaymentLockStorage_Factory create(Provider<Application> applicationProvider) {
    return new PaymentLockStorage_Factory(applicationProvider);
  }

  public static PaymentLockStorage_Factory createFromJavaxProviders(
      javax.inject.Provider<Application> applicationProvider) {
    return new PaymentLockStorage_Factory(Providers.<Application>asDaggerProvider(applicationProvider));
  }

  public static PaymentLockStorage newInstance(Application application) {
    return new PaymentLockStorage(application);
  }
}
