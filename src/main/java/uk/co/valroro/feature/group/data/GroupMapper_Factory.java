/*
 * Builds GroupMapper objects for a Dagger graph by calling the GroupMapper constructor with an
 * ImageMapper taken from its provider on each get().
 */
package uk.co.valroro.feature.group.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.image.data.ImageMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GroupMapper_Factory implements Factory<GroupMapper> {
  private final Provider<ImageMapper> imageMapperProvider;

  public GroupMapper_Factory(Provider<ImageMapper> imageMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public GroupMapper get() {
    // Each call constructs a new GroupMapper.
    return newGroupMapper(imageMapperProvider.get());
  }

  public static GroupMapper_Factory create(Provider<ImageMapper> imageMapperProvider) {
    return new GroupMapper_Factory(imageMapperProvider);
  }

  public static GroupMapper_Factory createProvider(
      javax.inject.Provider<ImageMapper> imageMapperProvider) {
    return new GroupMapper_Factory(Providers.asDaggerProvider(imageMapperProvider));
  }

  public static GroupMapper newGroupMapper(ImageMapper imageMapper) {
    // No null check is needed, unlike the module-backed factories, because a constructor cannot
    // yield null.
    return new GroupMapper(imageMapper);
  }
}
