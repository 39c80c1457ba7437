/*
 * Builds each BookmarkListViewModel from a SavedStateHandle taken from the held Provider. get
 * fetches a handle and passes it to newInstance, which calls the constructor. The two create
 * overloads differ only in whether a javax.inject Provider must first be wrapped.
 */
package uk.co.valroro.feature.bookmark.ui;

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
public final class BookmarkListViewModel_Factory implements Factory<BookmarkListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public BookmarkListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public BookmarkListViewModel get() {
    // The provider is consulted on every call, so this factory caches no handle and shares none
    // between view models.
    return newInstance(savedStateHandleProvider.get());
  }

  public static BookmarkListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BookmarkListViewModel_Factory(savedStateHandleProvider);
  }

  public static BookmarkListViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BookmarkListViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider));
  }

  public static BookmarkListViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new BookmarkListViewModel(savedStateHandle);
  }
}
