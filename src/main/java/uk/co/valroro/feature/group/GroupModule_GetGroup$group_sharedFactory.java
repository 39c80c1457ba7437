/*
 * Supplies GetGroup objects to a Dagger graph by passing a NetworkGetGroup from its provider to
 * GroupModule.getGroup$group_shared. The factory holds the module and that single provider. Each
 * get() routes through proxyGetGroup, which checks the module's result for null.
 */
package uk.co.valroro.feature.group;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.group.data.NetworkGetGroup;
import uk.co.valroro.feature.group.domain.GetGroup;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GroupModule_GetGroup$group_sharedFactory implements Factory<GetGroup> {
  private final GroupModule module;

  private final Provider<NetworkGetGroup> networkGetGroupProvider;

  public GroupModule_GetGroup$group_sharedFactory(GroupModule module,
      Provider<NetworkGetGroup> networkGetGroupProvider) {
    this.module = module;
    this.networkGetGroupProvider = networkGetGroupProvider;
  }

  @Override
  public GetGroup get() {
    // Asks the provider for a new NetworkGetGroup each call; no GetGroup is kept between calls.
    return proxyGetGroup(module, networkGetGroupProvider.get());
  }

  public static GroupModule_GetGroup$group_sharedFactory create(GroupModule module,
      Provider<NetworkGetGroup> networkGetGroupProvider) {
    return new GroupModule_GetGroup$group_sharedFactory(module, networkGetGroupProvider);
  }

  public static GroupModule_GetGroup$group_sharedFactory createProvider(GroupModule module,
      javax.inject.Provider<NetworkGetGroup> networkGetGroupProvider) {
    // The javax.inject provider is wrapped so the constructor can take Dagger's Provider type.
    return new GroupModule_GetGroup$group_sharedFactory(module, Providers.asDaggerProvider(networkGetGroupProvider));
  }

  public static GetGroup proxyGetGroup(GroupModule instance,
      NetworkGetGroup networkGetGroup) {
    GetGroup getGroup = instance.getGroup$group_shared(networkGetGroup);
    // Throws NullPointerException if getGroup$group_shared returns null.
    Preconditions.checkNotNullFromProvides(getGroup);
    return getGroup;
  }
}
