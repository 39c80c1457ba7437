/*
 * Builds AnalyticsClientImpl instances from a database helper and a batch-sending worker factory,
 * for use by Dagger. get() takes one value from each stored provider at call time and passes both
 * to newInstance, which just calls the constructor. The static create overloads only build the
 * factory itself, first wrapping javax.inject providers when given them.
 */
package uk.co.valroro.feature.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsClientImpl_Factory implements Factory<AnalyticsClientImpl> {
  private final Provider<AnalyticsDbHelper> databaseProvider;

  private final Provider<SendBatchEventsRxWorker.Factory> workerFactoryProvider;

  public AnalyticsClientImpl_Factory(Provider<AnalyticsDbHelper> databaseProvider,
      Provider<SendBatchEventsRxWorker.Factory> workerFactoryProvider) {
    this.databaseProvider = databaseProvider;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  @Override
  public AnalyticsClientImpl get() {
    // The providers are consulted on each get() rather than at construction, so every call
    // receives whatever the two providers return at that moment.
    return newInstance(databaseProvider.get(), workerFactoryProvider.get());
  }

  public static AnalyticsClientImpl_Factory create(
      javax.inject.Provider<AnalyticsDbHelper> databaseProvider,
      javax.inject.Provider<SendBatchEventsRxWorker.Factory> workerFactoryProvider) {
    // Adapts plain javax.inject providers to Dagger's Provider type, so both create overloads end
    // up in the same constructor.
    return new AnalyticsClientImpl_Factory(Providers.asDaggerProvider(databaseProvider), Providers.asDaggerProvider(workerFactoryProvider));
  }

  public static AnalyticsClientImpl_Factory create(
      Provider<AnalyticsDbHelper> databaseProvider,
      Provider<SendBatchEventsRxWorker.Factory> workerFactoryProvider) {
    return new AnalyticsClientImpl_Factory(databaseProvider, workerFactoryProvider);
  }

  public static AnalyticsClientImpl newInstance(AnalyticsDbHelper database,
      SendBatchEventsRxWorker.Factory workerFactory) {
    return new AnalyticsClientImpl(database, workerFactory);
  }
}
