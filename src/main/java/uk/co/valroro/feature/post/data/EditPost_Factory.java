/*
 * Supplies EditPost objects to Dagger in the same way as the CreatePost factory, holding a
 * ModifyPostBody.Mapper provider and a PostApi provider and building nothing until get() or
 * newInstance() runs. Each get() resolves a mapper at once, while the PostApi provider is passed
 * through unresolved so EditPost obtains the API only when it asks for it.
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
public final class EditPost_Factory implements  Factory<EditPost> {
  private final Provider<ModifyPostBody.Mapper> mapperProvider;
  private final Provider<PostApi> postApiProvider;
  public EditPost_Factory(Provider<ModifyPostBody.Mapper> mapperProvider,
      Provider<PostApi> postApiProvider) {
    this.mapperProvider = mapperProvider;
    this.postApiProvider = postApiProvider;
  }
  public static EditPost_Factory create(Provider<ModifyPostBody.Mapper> mapperProvider,
      Provider<PostApi> postApiProvider) {
    return new EditPost_Factory(mapperProvider, postApiProvider);
  }
  public static EditPost_Factory createFromJavax(
      javax.inject.Provider<ModifyPostBody.Mapper> mapperProvider,
      javax.inject.Provider<PostApi> postApiProvider) {
    return new EditPost_Factory(Providers.asDaggerProvider(mapperProvider), Providers.asDaggerProvider(postApiProvider));
  }
  public static EditPost newInstance(ModifyPostBody.Mapper mapper, javax.inject.Provider<PostApi> postApiProvider) {
    return new EditPost(mapper, postApiProvider);
  }
  @Override
  public EditPost get() {
    // Only the mapper is resolved here. The PostApi provider itself is passed, which compiles
    // because this Dagger Provider is accepted where a javax.inject.Provider is expected.
    return newInstance(mapperProvider.get(), postApiProvider);
  }
}
