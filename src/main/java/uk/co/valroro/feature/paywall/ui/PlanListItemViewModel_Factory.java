/*
 * Supplies PlanListItemViewModel to Dagger, taking its PlanListItem.Mapper from a provider that
 * PlanListItem_Mapper_Factory can fill. Each get draws a mapper and builds a new view model, with
 * no caching here.
 */
package uk.co.valroro.feature.paywall.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlanListItemViewModel_Factory implements Factory<PlanListItemViewModel> {
  private final Provider<PlanListItem.Mapper> mapperProvider;

  public PlanListItemViewModel_Factory(Provider<PlanListItem.Mapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public PlanListItemViewModel get() {
    return newInstance(mapperProvider.get());
  }

  /**
   * create and createFromJavax differ only in the provider type accepted; the javax one is adapted
   * with Providers.asDaggerProvider first.
   */
  public static PlanListItemViewModel_Factory create(
      Provider<PlanListItem.Mapper> mapperProvider) {
    return new PlanListItemViewModel_Factory(mapperProvider);
  }

  public static PlanListItemViewModel_Factory createFromJavax(
      javax.inject.Provider<PlanListItem.Mapper> mapperProvider) {
    return new PlanListItemViewModel_Factory(Providers.asDaggerProvider(mapperProvider));
  }

  /**
   * Static so a caller that already holds a mapper can build the view model without a factory.
   */
  public static PlanListItemViewModel newInstance(PlanListItem.Mapper mapper) {
    return new PlanListItemViewModel(mapper);
  }
}
