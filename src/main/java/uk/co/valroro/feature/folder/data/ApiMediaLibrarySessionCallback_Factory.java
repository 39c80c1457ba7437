/*
 * Supplies ApiMediaLibrarySessionCallback through Dagger's Factory interface. It holds one
 * provider for each constructor dependency, and each get() call asks every provider for a value
 * and builds a new callback through newInstance. The two create overloads accept either Dagger's
 * own Provider or javax.inject.Provider. The javax.inject versions are wrapped with
 * Providers.asDaggerProvider, so both overloads reach the same constructor. Whether the
 * dependencies are shared or fresh depends on how each provider is bound, not on this class.
 */
package uk.co.valroro.feature.folder.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApiMediaLibrarySessionCallback_Factory implements Factory<ApiMediaLibrarySessionCallback> {
  private final Provider<PrepareMediaItems> prepareMediaItemsProvider;

  private final Provider<GetAlbumMediaItems> getAlbumMediaItemsProvider;

  private final Provider<GetFolderMediaItems> getFolderMediaItemsProvider;

  public ApiMediaLibrarySessionCallback_Factory(
      Provider<PrepareMediaItems> prepareMediaItemsProvider,
      Provider<GetAlbumMediaItems> getAlbumMediaItemsProvider,
      Provider<GetFolderMediaItems> getFolderMediaItemsProvider) {
    this.prepareMediaItemsProvider = prepareMediaItemsProvider;
    this.getAlbumMediaItemsProvider = getAlbumMediaItemsProvider;
    this.getFolderMediaItemsProvider = getFolderMediaItemsProvider;
  }

  @Override
  public ApiMediaLibrarySessionCallback get() {
    // The providers are resolved in the order prepare, album, folder. The arguments must keep that
    // order because newInstance's parameters are positional.
    return newInstance(prepareMediaItemsProvider.get(), getAlbumMediaItemsProvider.get(), getFolderMediaItemsProvider.get());
  }

  public static ApiMediaLibrarySessionCallback_Factory create(
      Provider<PrepareMediaItems> prepareMediaItemsProvider,
      Provider<GetAlbumMediaItems> getAlbumMediaItemsProvider,
      Provider<GetFolderMediaItems> getFolderMediaItemsProvider) {
    return new ApiMediaLibrarySessionCallback_Factory(prepareMediaItemsProvider, getAlbumMediaItemsProvider, getFolderMediaItemsProvider);
  }

  public static ApiMediaLibrarySessionCallback_Factory create(
      javax.inject.Provider<PrepareMediaItems> prepareMediaItemsProvider,
      javax.inject.Provider<GetAlbumMediaItems> getAlbumMediaItemsProvider,
      javax.inject.Provider<GetFolderMediaItems> getFolderMediaItemsProvider) {
    return new ApiMediaLibrarySessionCallback_Factory(Providers.asDaggerProvider(prepareMediaItemsProvider), Providers.asDaggerProvider(getAlbumMediaItemsProvider), Providers.asDaggerProvider(getFolderMediaItemsProvider));
  }

  /**
   * Builds the callback directly from ready-made dependencies without any provider. get() also
   * goes through here, so construction happens in one place.
   */
  public static ApiMediaLibrarySessionCallback newInstance(PrepareMediaItems prepareMediaItems,
      GetAlbumMediaItems getAlbumMediaItems, GetFolderMediaItems getFolderMediaItems) {
    return new ApiMediaLibrarySessionCallback(prepareMediaItems, getAlbumMediaItems, getFolderMediaItems);
  }
}
