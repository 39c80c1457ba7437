/*
 * Creates the nested ArchiveItem.Mapper for Dagger. get() pulls an ImageMapper from its provider
 * and hands it to newInstance, which calls the Mapper constructor. The second create overload
 * adapts a javax.inject.Provider with Providers.asDaggerProvider.
 */
package uk.co.valroro.feature.folder.data;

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
public final class ArchiveItem_Mapper_Factory implements Factory<ArchiveItem.Mapper> {
  private final Provider<ImageMapper> imageMapperProvider;

  public ArchiveItem_Mapper_Factory(Provider<ImageMapper> imageMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public ArchiveItem.Mapper get() {
    // A new Mapper is built on every call. Whether the ImageMapper is shared depends on its
    // provider's binding.
    return newInstance(imageMapperProvider.get());
  }

  public static ArchiveItem_Mapper_Factory create(Provider<ImageMapper> imageMapperProvider) {
    return new ArchiveItem_Mapper_Factory(imageMapperProvider);
  }

  public static ArchiveItem_Mapper_Factory create(
      javax.inject.Provider<ImageMapper> imageMapperProvider) {
    return new ArchiveItem_Mapper_Factory(Providers.asDaggerProvider(imageMapperProvider));
  }

  public static ArchiveItem.Mapper newInstance(ImageMapper imageMapper) {
    return new ArchiveItem.Mapper(imageMapper);
  }
}
