/*
 * Supplies AssetMapper to Dagger from an ImageMapper and a PremiumStatusMapper. get() asks both
 * providers for a value, image mapper first, and builds a new AssetMapper through newInstance on
 * every call. The create overload that takes javax.inject providers wraps each one with
 * Providers.asDaggerProvider, so both overloads reach the same constructor.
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
public final class AssetMapper_Factory implements Factory<AssetMapper> {
  private final Provider<ImageMapper> imageMapperProvider;

  private final Provider<PremiumStatusMapper> premiumStatusMapperProvider;

  public AssetMapper_Factory(Provider<ImageMapper> imageMapperProvider,
      Provider<PremiumStatusMapper> premiumStatusMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
    this.premiumStatusMapperProvider = premiumStatusMapperProvider;
  }

  @Override
  public AssetMapper get() {
    // A fresh AssetMapper is made per call; reuse of the two inner mappers depends on how their
    // providers are bound.
    return newInstance(imageMapperProvider.get(), premiumStatusMapperProvider.get());
  }

  public static AssetMapper_Factory create(Provider<ImageMapper> imageMapperProvider,
      Provider<PremiumStatusMapper> premiumStatusMapperProvider) {
    return new AssetMapper_Factory(imageMapperProvider, premiumStatusMapperProvider);
  }

  public static AssetMapper_Factory create(javax.inject.Provider<ImageMapper> imageMapperProvider,
      javax.inject.Provider<PremiumStatusMapper> premiumStatusMapperProvider) {
    return new AssetMapper_Factory(Providers.asDaggerProvider(imageMapperProvider), Providers.asDaggerProvider(premiumStatusMapperProvider));
  }

  /**
   * Builds the mapper directly without providers, using the same argument order as AssetMapper's
   * constructor.
   */
  public static AssetMapper newInstance(ImageMapper imageMapper,
      PremiumStatusMapper premiumStatusMapper) {
    return new AssetMapper(imageMapper, premiumStatusMapper);
  }
}
