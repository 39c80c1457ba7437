/*
 * Creates CircularReveal.RevealViewModel instances by asking a SavedStateHandle provider for a
 * handle on every get and handing that handle to the view model's constructor. create and
 * createFromJavax build the factory from a Dagger or a javax.inject provider. newInstance skips
 * providers entirely when a handle is already at hand.
 */
package uk.co.valroro.feature.message.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CircularReveal_RevealViewModel_Factory implements Factory<CircularReveal.RevealViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CircularReveal_RevealViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CircularReveal.RevealViewModel get() {
    // Nothing is cached here: each call yields a new view model, so keeping one per screen is up
    // to the caller.
    return newInstance(savedStateHandleProvider.get());
  }

  public static CircularReveal_RevealViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CircularReveal_RevealViewModel_Factory(savedStateHandleProvider);
  }

  public static CircularReveal_RevealViewModel_Factory createFromJavax(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CircularReveal_RevealViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider));
  }

  public static CircularReveal.RevealViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new CircularReveal.RevealViewModel(savedStateHandle);
  }
}
