/*
 * Assembles SendBatchEvents from four dependencies: a Retrofit instance, a GetConfiguration, an
 * AnalyticsPacket.Factory and an AnalyticsDbHelper. get() asks each provider for its current value
 * on every call and passes the four, in a fixed order, to newInstance, which calls the
 * SendBatchEvents constructor. Both static create methods only build this factory, and the
 * javax.inject overload first adapts each provider with Providers.asDaggerProvider.
 */
package uk.co.valroro.feature.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SendBatchEvents_Factory implements Factory<SendBatchEvents> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  /**
   * This is the same AnalyticsPacket.Factory type that AnalyticsPacket_Factory_Factory supplies,
   * so that binding can feed this provider.
   */
  private final Provider<AnalyticsPacket.Factory> analyticsPacketFactoryProvider;

  /**
   * This is the same AnalyticsDbHelper type that AnalyticsDbHelper_Factory produces and
   * AnalyticsClientImpl_Factory also consumes, so the sender and the client depend on one helper
   * type.
   */
  private final Provider<AnalyticsDbHelper> dbProvider;

  public SendBatchEvents_Factory(Provider<Retrofit> retrofitProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<AnalyticsPacket.Factory> analyticsPacketFactoryProvider,
      Provider<AnalyticsDbHelper> dbProvider) {
    this.retrofitProvider = retrofitProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.analyticsPacketFactoryProvider = analyticsPacketFactoryProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public SendBatchEvents get() {
    // Java evaluates arguments left to right, so retrofit is resolved before the configuration,
    // packet factory and database, in the same order as newInstance's parameter list.
    return newInstance(retrofitProvider.get(), getConfigurationProvider.get(), analyticsPacketFactoryProvider.get(), dbProvider.get());
  }

  public static SendBatchEvents_Factory create(
      javax.inject.Provider<Retrofit> retrofitProvider,
      javax.inject.Provider<GetConfiguration> getConfigurationProvider,
      javax.inject.Provider<AnalyticsPacket.Factory> analyticsPacketFactoryProvider,
      javax.inject.Provider<AnalyticsDbHelper> dbProvider) {
    // Each of the four javax.inject providers is wrapped independently before reaching the shared
    // constructor.
    return new SendBatchEvents_Factory(Providers.asDaggerProvider(retrofitProvider), Providers.asDaggerProvider(getConfigurationProvider), Providers.asDaggerProvider(analyticsPacketFactoryProvider), Providers.asDaggerProvider(dbProvider));
  }

  public static SendBatchEvents_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<AnalyticsPacket.Factory> analyticsPacketFactoryProvider,
      Provider<AnalyticsDbHelper> dbProvider) {
    return new SendBatchEvents_Factory(retrofitProvider, getConfigurationProvider, analyticsPacketFactoryProvider, dbProvider);
  }

  public static SendBatchEvents newInstance(Retrofit retrofit, GetConfiguration getConfiguration,
      AnalyticsPacket.Factory analyticsPacketFactory, AnalyticsDbHelper db) {
    return new SendBatchEvents(retrofit, getConfiguration, analyticsPacketFactory, db);
  }
}
