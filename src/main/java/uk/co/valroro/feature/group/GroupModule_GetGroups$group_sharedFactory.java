/*
 * Supplies ObserveGroups objects to a Dagger graph by calling GroupModule.getGroups$group_shared.
 * A factory built by create or createProvider keeps the module and providers for a GroupMapper, a
 * MetaDto.Mapper and a GroupsApi. get() resolves the three providers and passes their values to
 * proxyGetGroups, which calls the module and fails on a null result. It takes the same inputs as
 * the available-groups factory, and the two differ only in which module method they call.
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
import uk.co.valroro.feature.group.domain.ObserveGroups;
import uk.co.valroro.lib.pagination.data.MetaDto;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GroupModule_GetGroups$group_sharedFactory implements Factory<ObserveGroups> {
  /**
   * The same module instance is used for every value this factory produces.
   */
  private final GroupModule module;

  private final Provider<GroupMapper> groupMapperProvider;

  private final Provider<MetaDto.Mapper> metaDtoMapperProvider;

  private final Provider<GroupsApi> groupsApiProvider;

  public GroupModule_GetGroups$group_sharedFactory(GroupModule module,
      Provider<GroupMapper> groupMapperProvider, Provider<MetaDto.Mapper> metaDtoMapperProvider,
      Provider<GroupsApi> groupsApiProvider) {
    this.module = module;
    this.groupMapperProvider = groupMapperProvider;
    this.metaDtoMapperProvider = metaDtoMapperProvider;
    this.groupsApiProvider = groupsApiProvider;
  }

  @Override
  public ObserveGroups get() {
    // Every call resolves the providers again, in argument order, so any provider that itself
    // builds new objects yields new inputs here too.
    return proxyGetGroups(module, groupMapperProvider.get(), metaDtoMapperProvider.get(), groupsApiProvider.get());
  }

  public static GroupModule_GetGroups$group_sharedFactory create(GroupModule module,
      Provider<GroupMapper> groupMapperProvider, Provider<MetaDto.Mapper> metaDtoMapperProvider,
      Provider<GroupsApi> groupsApiProvider) {
    return new GroupModule_GetGroups$group_sharedFactory(module, groupMapperProvider, metaDtoMapperProvider, groupsApiProvider);
  }

  /**
   * Adapts the javax.inject providers with Providers.asDaggerProvider before storing them.
   */
  public static GroupModule_GetGroups$group_sharedFactory createProvider(GroupModule module,
      javax.inject.Provider<GroupMapper> groupMapperProvider,
      javax.inject.Provider<MetaDto.Mapper> metaDtoMapperProvider,
      javax.inject.Provider<GroupsApi> groupsApiProvider) {
    return new GroupModule_GetGroups$group_sharedFactory(module, Providers.asDaggerProvider(groupMapperProvider), Providers.asDaggerProvider(metaDtoMapperProvider), Providers.asDaggerProvider(groupsApiProvider));
  }

  public static ObserveGroups proxyGetGroups(GroupModule instance, GroupMapper groupMapper,
      MetaDto.Mapper metaDtoMapper, GroupsApi groupsApi) {
    ObserveGroups groups = instance.getGroups$group_shared(groupMapper, metaDtoMapper, groupsApi);
    // Stops a null result from the module with a NullPointerException.
    Preconditions.checkNotNullFromProvides(groups);
    return groups;
  }
}
