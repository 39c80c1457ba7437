/*
 * Supplies PlanCardItemViewModel, which needs no dependencies; the factory is one shared instance,
 * but each get builds a new view model.
 */
package uk.co.valroro.feature.paywall.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlanCardItemViewModel_Factory implements Factory<PlanCardItemViewModel> {
  @Override
  public PlanCardItemViewModel get() {
    return newInstance();
  }

  /**
   * InstanceHolder is loaded on first access, so the shared factory is created lazily and only
   * once.
   */
  public static PlanCardItemViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlanCardItemViewModel newInstance() {
    return new PlanCardItemViewModel();
  }

  public static final class InstanceHolder {
    static final PlanCardItemViewModel_Factory INSTANCE = new PlanCardItemViewModel_Factory();

    private InstanceHolder() {}
  }
}
