/*
 * Builds LogPurchase objects for Dagger from a single AppEvents provider. The constructor stores
 * the provider, get resolves it once per call, and newInstance passes the value to the LogPurchase
 * constructor. createFromJavaxProviders first adapts a javax.inject provider to the Dagger type.
 */
package uk.co.valroro.feature.purchase.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.lib.appevents.AppEvents;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class LogPurchase_Factory implements Factory<LogPurchase> {
  private final Provider<AppEvents> appEventsProvider;

  public LogPurchase_Factory(Provider<AppEvents> appEventsProvider) {
    this.appEventsProvider = appEventsProvider;
  }

  @Override
  public LogPurchase get() {
    // Builds a new LogPurchase on every call, because this factory keeps no instance of its own.
    return newInstance(appEventsProvider.get());
  }

  public static LogPurchase_Factory create(Provider<AppEvents> appEventsProvider) {
    return new LogPurchase_Factory(appEventsProvider);
  }

  public static LogPurchase_Factory createFromJavaxProviders(
      javax.inject.Provider<AppEvents> appEventsProvider) {
    return new LogPurchase_Factory(Providers.<AppEvents>asDaggerProvider(appEventsProvider));
  }

  public static LogPurchase newInstance(AppEvents appEvents) {
    return new LogPurchase(appEvents);
  }
}
