/*
 * Builds a SubSearchPostsViewModel from four providers: application,
 * PostPageElementFactory.Factory, SavedStateHandle and NetworkSearchPosts. get resolves them in
 * constructor order and hands them to newInstance, the one place the constructor is called. The
 * create overloads only wrap providers, with the javax.inject form converting each through
 * Providers.asDaggerProvider first. Because nothing is cached, each get returns a new view model.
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

import uk.co.valroro.feature.search.data.NetworkSearchPosts;
import uk.co.valroro.feature.search.ui.component.PostPageElementFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubSearchPostsFragment_SubSearchPostsViewModel_Factory implements Factory<SubSearchPostsFragment.SubSearchPostsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<PostPageElementFactory.Factory> factoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<NetworkSearchPosts> postsProvider;

  public SubSearchPostsFragment_SubSearchPostsViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<PostPageElementFactory.Factory> factoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NetworkSearchPosts> postsProvider) {
    this.applicationProvider = applicationProvider;
    this.factoryProvider = factoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.postsProvider = postsProvider;
  }

  @Override
  public SubSearchPostsFragment.SubSearchPostsViewModel get() {
    // Each call asks every provider again, so whether the post search or the element factory is
    // shared between view models depends on how those providers are scoped.
    return newInstance(applicationProvider.get(), factoryProvider.get(), savedStateHandleProvider.get(), postsProvider.get());
  }

  public static SubSearchPostsFragment_SubSearchPostsViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<PostPageElementFactory.Factory> factoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NetworkSearchPosts> postsProvider) {
    return new SubSearchPostsFragment_SubSearchPostsViewModel_Factory(applicationProvider, factoryProvider, savedStateHandleProvider, postsProvider);
  }

  public static SubSearchPostsFragment_SubSearchPostsViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<PostPageElementFactory.Factory> factoryProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<NetworkSearchPosts> postsProvider) {
    // Converting the javax.inject providers lets this entry point share the constructor and get
    // path of the other overload.
    return new SubSearchPostsFragment_SubSearchPostsViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(factoryProvider), Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(postsProvider));
  }

  /**
   * Accepts resolved values, so a view model can be built directly, for instance with a chosen
   * NetworkSearchPosts.
   */
  public static SubSearchPostsFragment.SubSearchPostsViewModel newInstance(Application application,
      PostPageElementFactory.Factory factory, SavedStateHandle savedStateHandle,
      NetworkSearchPosts posts) {
    return new SubSearchPostsFragment.SubSearchPostsViewModel(application, factory, savedStateHandle, posts);
  }
}
