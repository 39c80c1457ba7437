/*
 * Supplies ObserveAccountGroups objects to a Dagger graph by calling
 * GetAccountGroupsModule.getAccountGroups$group_shared. The graph builds the factory once through
 * create or createProvider, which stores the module and three dependency providers. Each later
 * get() pulls a GroupMapper, a MetaDto.Mapper and a GroupsApi from those providers and passes
 * them, with the module, to proxyGetAccountGroups. That static method makes the module call and
 * rejects a null result, so get() either returns a non-null value or throws.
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
import uk.co.valroro.feature.group.domain.ObserveAccountGroups;
import uk.co.valroro.lib.pagination.data.MetaDto;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetAccountGroupsModule_GetAccountGroups$group_sharedFactory implements Factory<ObserveAccountGroups> {
  /**
   * Module whose method builds the value; the same instance serves every get() call on this
   * factory.
   */
  private final GetAccountGroupsModule module;

  private final Provider<GroupMapper> groupMapperProvider;

  private final Provider<MetaDto.Mapper> metaDtoMapperProvider;

  private final Provider<GroupsApi> groupsApiProvider;

  public GetAccountGroupsModule_GetAccountGroups$group_sharedFactory(GetAccountGroupsModule module,
      Provider<GroupMapper> groupMapperProvider, Provider<MetaDto.Mapper> metaDtoMapperProvider,
      Provider<GroupsApi> groupsApiProvider) {
    this.module = module;
    this.groupMapperProvider = groupMapperProvider;
    this.metaDtoMapperProvider = metaDtoMapperProvider;
    this.groupsApiProvider = groupsApiProvider;
  }

  @Override
  public ObserveAccountGroups get() {
    // The providers are asked again on every call, left to right as Java evaluates arguments, and
    // nothing is cached here, so each call reaches the module. If one provider throws, the later
    // ones are not asked and the module is not called.
    return proxyGetAccountGroups(module, groupMapperProvider.get(), metaDtoMapperProvider.get(), groupsApiProvider.get());
  }

  public static GetAccountGroupsModule_GetAccountGroups$group_sharedFactory create(
      GetAccountGroupsModule module, Provider<GroupMapper> groupMapperProvider,
      Provider<MetaDto.Mapper> metaDtoMapperProvider, Provider<GroupsApi> groupsApiProvider) {
    return new GetAccountGroupsModule_GetAccountGroups$group_sharedFactory(module, groupMapperProvider, metaDtoMapperProvider, groupsApiProvider);
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider so code holding that older
   * interface can build the same factory.
   */
  public static GetAccountGroupsModule_GetAccountGroups$group_sharedFactory createProvider(
      GetAccountGroupsModule module, javax.inject.Provider<GroupMapper> groupMapperProvider,
      javax.inject.Provider<MetaDto.Mapper> metaDtoMapperProvider,
      javax.inject.Provider<GroupsApi> groupsApiProvider) {
    return new GetAccountGroupsModule_GetAccountGroups$group_sharedFactory(module, Providers.asDaggerProvider(groupMapperProvider), Providers.asDaggerProvider(metaDtoMapperProvider), Providers.asDaggerProvider(groupsApiProvider));
  }

  public static ObserveAccountGroups proxyGetAccountGroups(GetAccountGroupsModule instance,
      GroupMapper groupMapper, MetaDto.Mapper metaDtoMapper, GroupsApi groupsApi) {
    ObserveAccountGroups accountGroups = instance.getAccountGroups$group_shared(groupMapper, metaDtoMapper, groupsApi);
    // Throws NullPointerException when the module returned null, so a null ObserveAccountGroups
    // never reaches the graph.
    Preconditions.checkNotNullFromProvides(accountGroups);
    return accountGroups;
  }
}
