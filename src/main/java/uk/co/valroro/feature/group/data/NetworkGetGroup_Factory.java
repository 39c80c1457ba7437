/*
 * Builds NetworkGetGroup objects for a Dagger graph. Unlike the other factories, it hands the
 * GroupsApi provider itself to NetworkGetGroup instead of a resolved instance. Only the
 * GroupMapper is resolved when get() runs.
 */
package uk.co.valroro.feature.group.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkGetGroup_Factory implements Factory<NetworkGetGroup> {
  private final Provider<GroupsApi> groupsApiProvider;

  private final Provider<GroupMapper> groupMapperProvider;

  public NetworkGetGroup_Factory(Provider<GroupsApi> groupsApiProvider,
      Provider<GroupMapper> groupMapperProvider) {
    this.groupsApiProvider = groupsApiProvider;
    this.groupMapperProvider = groupMapperProvider;
  }

  @Override
  public NetworkGetGroup get() {
    // groupsApiProvider is passed through without calling get(), so a GroupsApi is not obtained
    // here; resolving it is left to NetworkGetGroup. Dagger's Provider is accepted where
    // javax.inject.Provider is required because it is a subtype of that interface.
    return newNetworkGetGroup(groupsApiProvider, groupMapperProvider.get());
  }

  public static NetworkGetGroup_Factory create(Provider<GroupsApi> groupsApiProvider,
      Provider<GroupMapper> groupMapperProvider) {
    return new NetworkGetGroup_Factory(groupsApiProvider, groupMapperProvider);
  }

  public static NetworkGetGroup_Factory createProvider(
      javax.inject.Provider<GroupsApi> groupsApiProvider,
      javax.inject.Provider<GroupMapper> groupMapperProvider) {
    // The wrapped providers still fit newNetworkGetGroup's javax.inject.Provider parameter, since
    // Dagger's Provider extends it.
    return new NetworkGetGroup_Factory(Providers.asDaggerProvider(groupsApiProvider), Providers.asDaggerProvider(groupMapperProvider));
  }

  public static NetworkGetGroup newNetworkGetGroup(
      javax.inject.Provider<GroupsApi> groupsApiProvider, GroupMapper groupMapper) {
    return new NetworkGetGroup(groupsApiProvider, groupMapper);
  }
}
