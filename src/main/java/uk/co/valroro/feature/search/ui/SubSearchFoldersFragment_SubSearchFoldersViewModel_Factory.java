/*
 * Builds SubSearchFoldersFragment.SubSearchFoldersViewModel from the Application, a
 * FolderPageElementFactory.Factory, a NetworkSearchFolders source and a SavedStateHandle. The
 * providers passed to the constructor are kept for the factory's whole life. get reads each
 * provider once, in declaration order, and hands the values to newInstance, so two get calls give
 * two separate view models. Code that already holds the values can call newInstance itself and
 * bypass the providers entirely.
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

import uk.co.valroro.feature.search.data.NetworkSearchFolders;
import uk.co.valroro.feature.search.ui.component.FolderPageElementFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SubSearchFoldersFragment_SubSearchFoldersViewModel_Factory implements Factory<SubSearchFoldersFragment.SubSearchFoldersViewModel> {
  /**
   * Providers are stored as given, without null checks; a missing one fails with a
   * NullPointerException only on the first get.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<FolderPageElementFactory.Factory> folderPageElementFactoryProvider;

  private final Provider<NetworkSearchFolders> networkSearchFoldersProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SubSearchFoldersFragment_SubSearchFoldersViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<FolderPageElementFactory.Factory> folderPageElementFactoryProvider,
      Provider<NetworkSearchFolders> networkSearchFoldersProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.applicationProvider = applicationProvider;
    this.folderPageElementFactoryProvider = folderPageElementFactoryProvider;
    this.networkSearchFoldersProvider = networkSearchFoldersProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Does no caching, so reuse of any dependency depends only on how its provider is scoped.
   */
  @Override
  public SubSearchFoldersFragment.SubSearchFoldersViewModel get() {
    return newInstance(applicationProvider.get(), folderPageElementFactoryProvider.get(), networkSearchFoldersProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Same as the constructor, offered as a static entry point.
   */
  public static SubSearchFoldersFragment_SubSearchFoldersViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<FolderPageElementFactory.Factory> folderPageElementFactoryProvider,
      Provider<NetworkSearchFolders> networkSearchFoldersProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SubSearchFoldersFragment_SubSearchFoldersViewModel_Factory(applicationProvider, folderPageElementFactoryProvider, networkSearchFoldersProvider, savedStateHandleProvider);
  }

  /**
   * Adapts javax.inject providers through Providers.asDaggerProvider before storing them, so get
   * behaves the same for both kinds.
   */
  public static SubSearchFoldersFragment_SubSearchFoldersViewModel_Factory createWithJavaxProviders(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<FolderPageElementFactory.Factory> folderPageElementFactoryProvider,
      javax.inject.Provider<NetworkSearchFolders> networkSearchFoldersProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SubSearchFoldersFragment_SubSearchFoldersViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(folderPageElementFactoryProvider), Providers.asDaggerProvider(networkSearchFoldersProvider), Providers.asDaggerProvider(savedStateHandleProvider));
  }

  /**
   * The parameter order mirrors the view model constructor; each parameter has a distinct type, so
   * a swapped order would not compile.
   */
  public static SubSearchFoldersFragment.SubSearchFoldersViewModel newInstance(Application application,
      FolderPageElementFactory.Factory folderPageElementFactory,
      NetworkSearchFolders networkSearchFolders, SavedStateHandle savedStateHandle) {
    return new SubSearchFoldersFragment.SubSearchFoldersViewModel(application, folderPageElementFactory, networkSearchFolders, savedStateHandle);
  }
}
