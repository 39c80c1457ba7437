/*
 * Supplies ObserveAvailableGroups objects to a Dagger graph through
 * GroupModule.getAvailableGroups$group_shared. create or createProvider stores the module together
 * with providers for a GroupMapper, a MetaDto.Mapper and a GroupsApi. On each get() those
 * providers are resolved and handed to proxyGetAvailableGroups, which calls the module and refuses
 * a null result. The GroupMapper and GroupsApi inputs match those of the account-groups factory in
 * the same package; only the module method differs.
 */
package uk.co.valroro.feature.group;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.group.data.GroupMapper;
import uk.co.valroro.feature.group.data.GroupsApi;
import uk.co.valroro.feature.group.domain.ObserveAvailableGroups;
import uk.co.valroro.lib.pagination.data.MetaDto;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GroupModule_GetAvailableGroups$group_sharedFactory implements Factory<ObserveAvailableGroups> {
  /**
   * Shared by all calls; its getAvailableGroups$group_shared method does the actual construction.
   */
  private final GroupModule module;

  private final Provider<GroupMapper> groupMapperProvider;

  private final Provider<MetaDto.Mapper> metaDtoMapperProvider;

  private final Provider<GroupsApi> groupsApiProvider;

  public GroupModule_GetAvailableGroups$group_sharedFactory(GroupModule module,
      Provider<GroupMapper> groupMapperProvider, Provider<MetaDto.Mapper> metaDtoMapperProvider,
      Provider<GroupsApi> groupsApiProvider) {
    this.module = module;
    this.groupMapperProvider = groupMapperProvider;
    this.metaDtoMapperProvider = metaDtoMapperProvider;
    this.groupsApiProvider = groupsApiProvider;
  }

  @Override
  public ObserveAvailableGroups get() {
    // Resolves all three dependencies anew each time and keeps no result, so two calls give
    // whatever two separate module calls return.
    return proxyGetAvailableGroups(module, groupMapperProvider.get(), metaDtoMapperProvider.get(), groupsApiProvider.get());
  }

  public static GroupModule_GetAvailableGroups$group_sharedFactory create(GroupModule module,
      Provider<GroupMapper> groupMapperProvider, Provider<MetaDto.Mapper> metaDtoMapperProvider,
      Provider<GroupsApi> groupsApiProvider) {
    return new GroupModule_GetAvailableGroups$group_sharedFactory(module, groupMapperProvider, metaDtoMapperProvider, groupsApiProvider);
  }

  /**
   * Same as create, except each javax.inject.Provider is first adapted to Dagger's Provider type.
   */
  public static GroupModule_GetAvailableGroups$group_sharedFactory createProvider(
      GroupModule module, javax.inject.Provider<GroupMapper> groupMapperProvider,
      javax.inject.Provider<MetaDto.Mapper> metaDtoMapperProvider,
      javax.inject.Provider<GroupsApi> groupsApiProvider) {
    return new GroupModule_GetAvailableGroups$group_sharedFactory(module, Providers.asDaggerProvider(groupMapperProvider), Providers.asDaggerProvider(metaDtoMapperProvider), Providers.asDaggerProvider(groupsApiProvider));
  }

  public static ObserveAvailableGroups proxyGetAvailableGroups(GroupModule instance,
      GroupMapper groupMapper, MetaDto.Mapper metaDtoMapper, GroupsApi groupsApi) {
    ObserveAvailableGroups availableGroups = instance.getAvailableGroups$group_shared(groupMapper, metaDtoMapper, groupsApi);
    // A null from the module ends here with a NullPointerException instead of being passed on.
    Preconditions.checkNotNullFromProvides(availableGroups);
    return availableGroups;
  }
}
