/*
 * Supplies CreatePost objects to Dagger from two stored providers, one for ModifyPostBody.Mapper
 * and one for PostApi. create and createFromJavax only wrap the providers, and nothing is built
 * until get() or newInstance() runs. Every get() asks the mapper provider for a value. The PostApi
 * provider is handed over itself, so CreatePost decides when the API is obtained.
 */
package uk.co.valroro.feature.post.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreatePost_Factory implements  Factory<CreatePost> {
  private final Provider<ModifyPostBody.Mapper> mapperProvider;
  private final Provider<PostApi> postApiProvider;
  public CreatePost_Factory(Provider<ModifyPostBody.Mapper> mapperProvider,
      Provider<PostApi> postApiProvider) {
    this.mapperProvider = mapperProvider;
    this.postApiProvider = postApiProvider;
  }
  public static CreatePost_Factory create(Provider<ModifyPostBody.Mapper> mapperProvider,
      Provider<PostApi> postApiProvider) {
    return new CreatePost_Factory(mapperProvider, postApiProvider);
  }
  public static CreatePost_Factory createFromJavax(
      javax.inject.Provider<ModifyPostBody.Mapper> mapperProvider,
      javax.inject.Provider<PostApi> postApiProvider) {
    // javax providers are adapted so both entry points store the same Dagger Provider field types.
    return new CreatePost_Factory(Providers.asDaggerProvider(mapperProvider), Providers.asDaggerProvider(postApiProvider));
  }
  public static CreatePost newInstance(ModifyPostBody.Mapper mapper, javax.inject.Provider<PostApi> postApiProvider) {
    return new CreatePost(mapper, postApiProvider);
  }
  @Override
  public CreatePost get() {
    return newInstance(mapperProvider.get(), postApiProvider);
  }
}
