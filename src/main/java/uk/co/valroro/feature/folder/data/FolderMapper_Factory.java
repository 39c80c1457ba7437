/*
 * Supplies FolderMapper to Dagger from an ImageMapper and a PremiumStatusMapper. get() resolves
 * both providers, image mapper first, and constructs a new FolderMapper through newInstance on
 * each call. The create overload for javax.inject providers adapts them with
 * Providers.asDaggerProvider, so both overloads build the same factory.
 */
package uk.co.valroro.feature.folder.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.feature.paywall.data.PremiumStatusMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FolderMapper_Factory implements Factory<FolderMapper> {
  private final Provider<ImageMapper> imageMapperProvider;

  private final Provider<PremiumStatusMapper> premiumStatusMapperProvider;

  public FolderMapper_Factory(Provider<ImageMapper> imageMapperProvider,
      Provider<PremiumStatusMapper> premiumStatusMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
    this.premiumStatusMapperProvider = premiumStatusMapperProvider;
  }

  @Override
  public FolderMapper get() {
    // Each call yields a new FolderMapper; whether the two mappers inside it are shared is decided
    // by their providers.
    return newInstance(imageMapperProvider.get(), premiumStatusMapperProvider.get());
  }

  public static FolderMapper_Factory create(Provider<ImageMapper> imageMapperProvider,
      Provider<PremiumStatusMapper> premiumStatusMapperProvider) {
    return new FolderMapper_Factory(imageMapperProvider, premiumStatusMapperProvider);
  }

  public static FolderMapper_Factory create(javax.inject.Provider<ImageMapper> imageMapperProvider,
      javax.inject.Provider<PremiumStatusMapper> premiumStatusMapperProvider) {
    return new FolderMapper_Factory(Providers.asDaggerProvider(imageMapperProvider), Providers.asDaggerProvider(premiumStatusMapperProvider));
  }

  /**
   * Builds the mapper directly without providers, using the parameter order of FolderMapper's
   * constructor.
   */
  public static FolderMapper newInstance(ImageMapper imageMapper,
      PremiumStatusMapper premiumStatusMapper) {
    return new FolderMapper(imageMapper, premiumStatusMapper);
  }
}
