/*
 * Supplies NetworkSearchGroups to Dagger from three group-observing use cases: ObserveGroups,
 * ObserveAvailableGroups and ObserveAccountGroups. Each of them is resolved in get() and handed
 * over as a concrete object, so the built instance receives no provider from this factory. The
 * create builder takes Dagger providers and createFromProviders adapts javax.inject ones. Both
 * store the three providers unchanged for later get() calls.
 */
package uk.co.valroro.feature.search.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.group.domain.ObserveAccountGroups;
import uk.co.valroro.feature.group.domain.ObserveAvailableGroups;
import uk.co.valroro.feature.group.domain.ObserveGroups;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkSearchGroups_Factory implements Factory<NetworkSearchGroups> {
  private final Provider<ObserveGroups> observeGroups;

  private final Provider<ObserveAvailableGroups> observeAvailableGroups;

  private final Provider<ObserveAccountGroups> observeAccountGroups;

  public NetworkSearchGroups_Factory(Provider<ObserveGroups> observeGroups,
      Provider<ObserveAvailableGroups> observeAvailableGroups,
      Provider<ObserveAccountGroups> observeAccountGroups) {
    this.observeGroups = observeGroups;
    this.observeAvailableGroups = observeAvailableGroups;
    this.observeAccountGroups = observeAccountGroups;
  }

  public static NetworkSearchGroups_Factory create(Provider<ObserveGroups> observeGroups,
      Provider<ObserveAvailableGroups> observeAvailableGroups,
      Provider<ObserveAccountGroups> observeAccountGroups) {
    return new NetworkSearchGroups_Factory(observeGroups, observeAvailableGroups, observeAccountGroups);
  }

  /**
   * The adapters keep the three providers in constructor order, so each field ends up holding the
   * provider for its own type.
   */
  public static NetworkSearchGroups_Factory createFromProviders(
      javax.inject.Provider<ObserveGroups> observeGroups,
      javax.inject.Provider<ObserveAvailableGroups> observeAvailableGroups,
      javax.inject.Provider<ObserveAccountGroups> observeAccountGroups) {
    return new NetworkSearchGroups_Factory(Providers.asDaggerProvider(observeGroups), Providers.asDaggerProvider(observeAvailableGroups), Providers.asDaggerProvider(observeAccountGroups));
  }

  public static NetworkSearchGroups newInstance(ObserveGroups observeGroups,
      ObserveAvailableGroups observeAvailableGroups,
      ObserveAccountGroups observeAccountGroups) {
    return new NetworkSearchGroups(observeGroups, observeAvailableGroups, observeAccountGroups);
  }

  /**
   * The three providers are called left to right on each invocation, and a new NetworkSearchGroups
   * is built every time.
   */
  @Override
  public NetworkSearchGroups get() {
    return newInstance(observeGroups.get(), observeAvailableGroups.get(), observeAccountGroups.get());
  }
}
