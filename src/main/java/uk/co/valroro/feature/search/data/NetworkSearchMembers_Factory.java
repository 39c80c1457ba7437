/*
 * Supplies NetworkSearchMembers to Dagger. The SearchApi provider is passed to the built object
 * unresolved, so the API client is obtained only when that object asks for it. FriendMapper and
 * MetaDto.Mapper are resolved on every get() call. The static create and createFromProviders
 * builders differ only in the provider type they accept.
 */
package uk.co.valroro.feature.search.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.data.FriendMapper;
import uk.co.valroro.lib.pagination.data.MetaDto;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkSearchMembers_Factory implements Factory<NetworkSearchMembers> {
  private final Provider<SearchApi> searchApi;

  private final Provider<FriendMapper> friendMapper;

  private final Provider<MetaDto.Mapper> metaDtoMapper;

  public NetworkSearchMembers_Factory(Provider<SearchApi> searchApi,
      Provider<FriendMapper> friendMapper, Provider<MetaDto.Mapper> metaDtoMapper) {
    this.searchApi = searchApi;
    this.friendMapper = friendMapper;
    this.metaDtoMapper = metaDtoMapper;
  }

  public static NetworkSearchMembers_Factory create(Provider<SearchApi> searchApi,
      Provider<FriendMapper> friendMapper, Provider<MetaDto.Mapper> metaDtoMapper) {
    return new NetworkSearchMembers_Factory(searchApi, friendMapper, metaDtoMapper);
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider, so the stored fields share
   * one provider type.
   */
  public static NetworkSearchMembers_Factory createFromProviders(
      javax.inject.Provider<SearchApi> searchApi,
      javax.inject.Provider<FriendMapper> friendMapper,
      javax.inject.Provider<MetaDto.Mapper> metaDtoMapper) {
    return new NetworkSearchMembers_Factory(Providers.asDaggerProvider(searchApi), Providers.asDaggerProvider(friendMapper), Providers.asDaggerProvider(metaDtoMapper));
  }

  public static NetworkSearchMembers newInstance(javax.inject.Provider<SearchApi> searchApi,
      FriendMapper friendMapper, MetaDto.Mapper metaDtoMapper) {
    return new NetworkSearchMembers(searchApi, friendMapper, metaDtoMapper);
  }

  /**
   * Builds a new NetworkSearchMembers per call, and passes searchApi as the provider field itself
   * rather than its value.
   */
  @Override
  public NetworkSearchMembers get() {
    return newInstance(searchApi, friendMapper.get(), metaDtoMapper.get());
  }
}
