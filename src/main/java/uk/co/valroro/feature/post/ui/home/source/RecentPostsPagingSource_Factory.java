/*
 * Constructs RecentPostsPagingSource objects from three providers held in final fields: the
 * Application, GetPosts and Highlight.Mapper. get() resolves all three and hands them to
 * newInstance, which calls the constructor in the order application, getPosts, mapper. The create
 * overloads accept either Dagger or javax.inject providers; the javax.inject ones are wrapped by
 * Providers.asDaggerProvider, so the stored fields always have one provider type.
 */
package uk.co.valroro.feature.post.ui.home.source;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.mention.ui.Highlight;
import uk.co.valroro.feature.post.domain.GetPosts;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RecentPostsPagingSource_Factory implements Factory<RecentPostsPagingSource> {
  private final Provider<Application> applicationProvider;

  private final Provider<GetPosts> getPostsProvider;

  private final Provider<Highlight.Mapper> mapperProvider;

  public RecentPostsPagingSource_Factory(Provider<Application> applicationProvider,
      Provider<GetPosts> getPostsProvider, Provider<Highlight.Mapper> mapperProvider) {
    this.applicationProvider = applicationProvider;
    this.getPostsProvider = getPostsProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public RecentPostsPagingSource get() {
    // The providers are resolved left to right on each call. Every get() therefore produces a
    // separate paging source, built from whatever each provider yields at that moment.
    return newInstance(applicationProvider.get(), getPostsProvider.get(), mapperProvider.get());
  }

  public static RecentPostsPagingSource_Factory create(
      Provider<Application> applicationProvider, Provider<GetPosts> getPostsProvider,
      Provider<Highlight.Mapper> mapperProvider) {
    return new RecentPostsPagingSource_Factory(applicationProvider, getPostsProvider, mapperProvider);
  }

  public static RecentPostsPagingSource_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<GetPosts> getPostsProvider,
      javax.inject.Provider<Highlight.Mapper> mapperProvider) {
    return new RecentPostsPagingSource_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(getPostsProvider), Providers.asDaggerProvider(mapperProvider));
  }

  /**
   * Static entry point that builds the source directly from dependencies that are already
   * resolved, without going through the providers.
   */
  public static RecentPostsPagingSource newInstance(Application application, GetPosts getPosts,
      Highlight.Mapper mapper) {
    return new RecentPostsPagingSource(application, getPosts, mapper);
  }
}
