/*
 * Creates AnalyticsPacket.Factory objects from the Application and a GetUserId. get() reads both
 * providers afresh on every call and forwards the pair to newInstance, which calls the nested
 * Factory's constructor directly. The create overloads only assemble this factory, adapting
 * javax.inject providers when those are passed.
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
public final class AnalyticsPacket_Factory_Factory implements Factory<AnalyticsPacket.Factory> {
  private final Provider<Application> applicationProvider;

  private final Provider<GetUserId> getUserIdProvider;

  public AnalyticsPacket_Factory_Factory(Provider<Application> applicationProvider,
      Provider<GetUserId> getUserIdProvider) {
    this.applicationProvider = applicationProvider;
    this.getUserIdProvider = getUserIdProvider;
  }

  @Override
  public AnalyticsPacket.Factory get() {
    // Argument order matters: application comes first, then getUserId, matching the
    // AnalyticsPacket.Factory constructor that newInstance calls.
    return newInstance(applicationProvider.get(), getUserIdProvider.get());
  }

  public static AnalyticsPacket_Factory_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<GetUserId> getUserIdProvider) {
    // Each javax.inject provider is wrapped separately, so the two inputs can come from different
    // sources.
    return new AnalyticsPacket_Factory_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(getUserIdProvider));
  }

  public static AnalyticsPacket_Factory_Factory create(
      Provider<Application> applicationProvider, Provider<GetUserId> getUserIdProvider) {
    return new AnalyticsPacket_Factory_Factory(applicationProvider, getUserIdProvider);
  }

  public static AnalyticsPacket.Factory newInstance(Application application,
      GetUserId getUserId) {
    return new AnalyticsPacket.Factory(application, getUserId);
  }
}
