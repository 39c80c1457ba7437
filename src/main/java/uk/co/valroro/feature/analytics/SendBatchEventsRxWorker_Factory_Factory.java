/*
 * Produces SendBatchEventsRxWorker.Factory objects, each built from the Application that the
 * stored provider returns when get() runs. newInstance is the plain constructor call that get()
 * uses. The two static create methods build this factory from either a Dagger provider or an
 * adapted javax.inject provider.
 */
package uk.co.valroro.feature.analytics;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SendBatchEventsRxWorker_Factory_Factory implements Factory<SendBatchEventsRxWorker.Factory> {
  private final Provider<Application> applicationProvider;

  public SendBatchEventsRxWorker_Factory_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SendBatchEventsRxWorker.Factory get() {
    // A new worker factory is constructed on every call, and nothing is cached here.
    return newInstance(applicationProvider.get());
  }

  public static SendBatchEventsRxWorker_Factory_Factory create(
      javax.inject.Provider<Application> applicationProvider) {
    return new SendBatchEventsRxWorker_Factory_Factory(Providers.asDaggerProvider(applicationProvider));
  }

  public static SendBatchEventsRxWorker_Factory_Factory create(
      Provider<Application> applicationProvider) {
    return new SendBatchEventsRxWorker_Factory_Factory(applicationProvider);
  }

  public static SendBatchEventsRxWorker.Factory newInstance(Application application) {
    return new SendBatchEventsRxWorker.Factory(application);
  }
}
