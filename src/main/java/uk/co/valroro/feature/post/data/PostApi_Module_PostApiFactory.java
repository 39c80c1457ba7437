/*
 * Supplies PostApi to Dagger by passing a Retrofit instance to PostApi.Module.INSTANCE.postApi.
 * get() resolves Retrofit from the stored provider on every call and delegates to newInstance, so
 * the module method runs once per get().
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
public final class PostApi_Module_PostApiFactory implements  Factory<PostApi> {
  private final Provider<Retrofit> retrofitProvider;
  public PostApi_Module_PostApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }
  public static PostApi_Module_PostApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new PostApi_Module_PostApiFactory(retrofitProvider);
  }
  public static PostApi_Module_PostApiFactory createFromJavax(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new PostApi_Module_PostApiFactory(Providers.asDaggerProvider(retrofitProvider));
  }
  public static PostApi newInstance(Retrofit retrofit) {
    PostApi api = PostApi.Module.INSTANCE.postApi(retrofit);
    // Preconditions.b receives the module's result before the return, and whatever postApi
    // produced is returned unchanged.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
  @Override
  public PostApi get() {
    return newInstance(retrofitProvider.get());
  }
}
