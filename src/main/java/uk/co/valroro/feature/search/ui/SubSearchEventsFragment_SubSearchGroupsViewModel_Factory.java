/*
 * Builds the SubSearchGroupsViewModel nested in SubSearchEventsFragment from four dependencies:
 * the Application, an EventPageElementFactory.Factory, a NetworkSearchEvents source and a
 * SavedStateHandle. The four providers are stored at construction and stay fixed. Each get call
 * asks every provider for a value and passes the values to newInstance, so every call yields a new
 * view model. newInstance can also be called directly with ready values, which skips the
 * providers.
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

import uk.co.valroro.feature.search.data.NetworkSearchEvents;
import uk.co.valroro.feature.search.ui.component.EventPageElementFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SubSearchEventsFragment_SubSearchGroupsViewModel_Factory implements Factory<SubSearchEventsFragment.SubSearchGroupsViewModel> {
  /**
   * None of the four providers is null-checked here; a null one surfaces as a NullPointerException
   * only when get runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<EventPageElementFactory.Factory> eventPageElementFactoryProvider;

  private final Provider<NetworkSearchEvents> networkSearchEventsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SubSearchEventsFragment_SubSearchGroupsViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<EventPageElementFactory.Factory> eventPageElementFactoryProvider,
      Provider<NetworkSearchEvents> networkSearchEventsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.applicationProvider = applicationProvider;
    this.eventPageElementFactoryProvider = eventPageElementFactoryProvider;
    this.networkSearchEventsProvider = networkSearchEventsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Providers are read in the order application, element factory, network source, saved state,
   * which is also the constructor's argument order.
   */
  @Override
  public SubSearchEventsFragment.SubSearchGroupsViewModel get() {
    return newInstance(applicationProvider.get(), eventPageElementFactoryProvider.get(), networkSearchEventsProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Plain static alternative to the constructor, with no caching or checks added.
   */
  public static SubSearchEventsFragment_SubSearchGroupsViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<EventPageElementFactory.Factory> eventPageElementFactoryProvider,
      Provider<NetworkSearchEvents> networkSearchEventsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SubSearchEventsFragment_SubSearchGroupsViewModel_Factory(applicationProvider, eventPageElementFactoryProvider, networkSearchEventsProvider, savedStateHandleProvider);
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider, so the same constructor
   * serves both provider kinds.
   */
  public static SubSearchEventsFragment_SubSearchGroupsViewModel_Factory createWithJavaxProviders(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<EventPageElementFactory.Factory> eventPageElementFactoryProvider,
      javax.inject.Provider<NetworkSearchEvents> networkSearchEventsProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SubSearchEventsFragment_SubSearchGroupsViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(eventPageElementFactoryProvider), Providers.asDaggerProvider(networkSearchEventsProvider), Providers.asDaggerProvider(savedStateHandleProvider));
  }

  /**
   * The argument order must match the view model constructor exactly; the four types differ, so a
   * mix-up fails to compile rather than passing wrong values.
   */
  public static SubSearchEventsFragment.SubSearchGroupsViewModel newInstance(Application application,
      EventPageElementFactory.Factory eventPageElementFactory, NetworkSearchEvents networkSearch,
      SavedStateHandle savedStateHandle) {
    return new SubSearchEventsFragment.SubSearchGroupsViewModel(application, eventPageElementFactory, networkSearch, savedStateHandle);
  }
}
