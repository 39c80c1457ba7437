/*
 * Supplies the GroupsApi to a Dagger graph by passing a Retrofit instance from its provider to
 * GroupModule.groupsApi$group_shared. The other factories in this package and
 * NetworkGetGroup_Factory take a GroupsApi provider, so this factory can be the source they draw
 * on.
 */
package uk.co.valroro.feature.group;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.group.data.GroupsApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GroupModule_GroupsApi$group_sharedFactory implements Factory<GroupsApi> {
  private final GroupModule module;

  private final Provider<Retrofit> retrofitProvider;

  public GroupModule_GroupsApi$group_sharedFactory(GroupModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GroupsApi get() {
    // Fetches the Retrofit instance on every call; this class caches no GroupsApi of its own.
    return proxyGroupsApi(module, retrofitProvider.get());
  }

  public static GroupModule_GroupsApi$group_sharedFactory create(GroupModule module,
      Provider<Retrofit> retrofitProvider) {
    return new GroupModule_GroupsApi$group_sharedFactory(module, retrofitProvider);
  }

  public static GroupModule_GroupsApi$group_sharedFactory createProvider(GroupModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    // Wraps the javax.inject Retrofit provider so the constructor gets Dagger's Provider type.
    return new GroupModule_GroupsApi$group_sharedFactory(module, Providers.asDaggerProvider(retrofitProvider));
  }

  public static GroupsApi proxyGroupsApi(GroupModule instance, Retrofit retrofit) {
    GroupsApi groupsApi = instance.groupsApi$group_shared(retrofit);
    // A null GroupsApi from the module causes a NullPointerException here.
    Preconditions.checkNotNullFromProvides(groupsApi);
    return groupsApi;
  }
}
