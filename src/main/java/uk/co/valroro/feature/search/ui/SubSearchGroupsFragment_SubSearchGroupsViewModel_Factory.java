/*
 * Builds SubSearchGroupsFragment.SubSearchGroupsViewModel from a SavedStateHandle, the
 * Application, a GroupPageElementFactory.Factory and a NetworkSearchGroups source. Unlike the
 * events and folders factories, this one puts the saved-state handle first, and that order runs
 * through the constructor, get and newInstance alike. get reads each stored provider once and
 * passes the values on, so each call creates a new view model. newInstance takes ready values for
 * callers that skip the providers.
 */
package uk.co.valroro.feature.search.ui;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.search.data.NetworkSearchGroups;
import uk.co.valroro.feature.search.ui.component.GroupPageElementFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SubSearchGroupsFragment_SubSearchGroupsViewModel_Factory implements Factory<SubSearchGroupsFragment.SubSearchGroupsViewModel> {
  /**
   * Held unchanged for the factory's lifetime and never null-checked; a null provider throws only
   * when get calls it.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<GroupPageElementFactory.Factory> groupPageElementFactoryProvider;

  private final Provider<NetworkSearchGroups> networkSearchGroupsProvider;

  public SubSearchGroupsFragment_SubSearchGroupsViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider,
      Provider<GroupPageElementFactory.Factory> groupPageElementFactoryProvider,
      Provider<NetworkSearchGroups> networkSearchGroupsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationProvider = applicationProvider;
    this.groupPageElementFactoryProvider = groupPageElementFactoryProvider;
    this.networkSearchGroupsProvider = networkSearchGroupsProvider;
  }

  /**
   * Nothing is cached between calls, so any sharing of a dependency comes only from its provider's
   * scope.
   */
  @Override
  public SubSearchGroupsFragment.SubSearchGroupsViewModel get() {
    return newInstance(savedStateHandleProvider.get(), applicationProvider.get(), groupPageElementFactoryProvider.get(), networkSearchGroupsProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same argument order.
   */
  public static SubSearchGroupsFragment_SubSearchGroupsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider,
      Provider<GroupPageElementFactory.Factory> groupPageElementFactoryProvider,
      Provider<NetworkSearchGroups> networkSearchGroupsProvider) {
    return new SubSearchGroupsFragment_SubSearchGroupsViewModel_Factory(savedStateHandleProvider, applicationProvider, groupPageElementFactoryProvider, networkSearchGroupsProvider);
  }

  /**
   * Converts each javax.inject provider with Providers.asDaggerProvider, so the stored fields have
   * a single type.
   */
  public static SubSearchGroupsFragment_SubSearchGroupsViewModel_Factory createWithJavaxProviders(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<GroupPageElementFactory.Factory> groupPageElementFactoryProvider,
      javax.inject.Provider<NetworkSearchGroups> networkSearchGroupsProvider) {
    return new SubSearchGroupsFragment_SubSearchGroupsViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(groupPageElementFactoryProvider), Providers.asDaggerProvider(networkSearchGroupsProvider));
  }

  /**
   * Arguments must be listed in the view model constructor's order; the four types are distinct,
   * so a swap is a compile error rather than a silent mix-up.
   */
  public static SubSearchGroupsFragment.SubSearchGroupsViewModel newInstance(SavedStateHandle savedStateHandle,
      Application application, GroupPageElementFactory.Factory groupPageElementFactory,
      NetworkSearchGroups networkSearchGroups) {
    return new SubSearchGroupsFragment.SubSearchGroupsViewModel(savedStateHandle, application, groupPageElementFactory, networkSearchGroups);
  }
}
