/*
 * Supplies PostsServiceRetrofit to Dagger by handing a Retrofit instance to
 * PostsServiceRetrofit.Module.INSTANCE.postsServiceRetrofit. Only the Retrofit provider is stored.
 * get() resolves it on every call, so each get() yields whatever the module method returns for
 * that Retrofit. It has the same shape as the PostApi factory and differs only in the module
 * method and the result type.
 */
package uk.co.valroro.feature.post.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostsServiceRetrofit_Module_PostsServiceRetrofitFactory implements  Factory<PostsServiceRetrofit> {
  private final Provider<Retrofit> retrofitProvider;
  public PostsServiceRetrofit_Module_PostsServiceRetrofitFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }
  public static PostsServiceRetrofit_Module_PostsServiceRetrofitFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new PostsServiceRetrofit_Module_PostsServiceRetrofitFactory(retrofitProvider);
  }
  public static PostsServiceRetrofit_Module_PostsServiceRetrofitFactory createFromJavax(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    // The javax variant adapts its provider so both construction paths store a Dagger Provider.
    return new PostsServiceRetrofit_Module_PostsServiceRetrofitFactory(Providers.asDaggerProvider(retrofitProvider));
  }
  public static PostsServiceRetrofit newInstance(Retrofit retrofit) {
    PostsServiceRetrofit service = PostsServiceRetrofit.Module.INSTANCE.postsServiceRetrofit(retrofit);
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
  @Override
  public PostsServiceRetrofit get() {
    return newInstance(retrofitProvider.get());
  }
}
