/*
 * Builds InAppMessageObserver.InAppViewModel instances from an ObserveInAppMessage provider. The
 * provider is stored when the factory is constructed and resolved only when get() runs, which
 * passes the value into newInstance and on to the view model's constructor. create and
 * createFromJavax are the entry points, and the latter wraps a javax.inject provider.
 */
package uk.co.valroro.feature.purchase.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.purchase.domain.ObserveInAppMessage;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InAppMessageObserver_InAppViewModel_Factory implements Factory<InAppMessageObserver.InAppViewModel> {
  private final Provider<ObserveInAppMessage> observeInAppMessageProvider;

  public InAppMessageObserver_InAppViewModel_Factory(
      Provider<ObserveInAppMessage> observeInAppMessageProvider) {
    this.observeInAppMessageProvider = observeInAppMessageProvider;
  }

  @Override
  public InAppMessageObserver.InAppViewModel get() {
    // A new view model is built on every call, and the provider is asked again each time, so reuse
    // of the ObserveInAppMessage value depends on how that provider is bound.
    return newInstance(observeInAppMessageProvider.get());
  }

  public static InAppMessageObserver_InAppViewModel_Factory createFromJavax(
      javax.inject.Provider<ObserveInAppMessage> observeInAppMessageProvider) {
    return new InAppMessageObserver_InAppViewModel_Factory(Providers.asDaggerProvider(observeInAppMessageProvider));
  }

  public static InAppMessageObserver_InAppViewModel_Factory create(
      Provider<ObserveInAppMessage> observeInAppMessageProvider) {
    return new InAppMessageObserver_InAppViewModel_Factory(observeInAppMessageProvider);
  }

  public static InAppMessageObserver.InAppViewModel newInstance(
      ObserveInAppMessage observeInAppMessage) {
    return new InAppMessageObserver.InAppViewModel(observeInAppMessage);
  }
}
