/*
 * Dagger factory that builds a MusicConverters from an ImageMapper supplied by a provider. get
 * resolves the provider on each call and passes the mapper to newInstance, so every call yields a
 * new MusicConverters and this class caches nothing. create and createFromJavaxProvider both build
 * the factory; the latter first wraps a javax.inject provider into Dagger's provider type.
 */
package uk.co.valroro.feature.music.data;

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
public final class MusicConverters_Factory implements Factory<MusicConverters> {
  private final Provider<ImageMapper> imageMapperProvider;

  public MusicConverters_Factory(Provider<ImageMapper> imageMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public MusicConverters get() {
    return newInstance(imageMapperProvider.get());
  }

  public static MusicConverters_Factory create(Provider<ImageMapper> imageMapperProvider) {
    return new MusicConverters_Factory(imageMapperProvider);
  }

  public static MusicConverters_Factory createFromJavaxProvider(
      javax.inject.Provider<ImageMapper> imageMapperProvider) {
    return new MusicConverters_Factory(Providers.asDaggerProvider(imageMapperProvider));
  }

  public static MusicConverters newInstance(ImageMapper imageMapper) {
    return new MusicConverters(imageMapper);
  }
}
