/*
 * Builds GroupInfoViewModel from four providers. Each get() asks every provider for a value and
 * hands the values to newInstance, which calls the constructor. The static create methods build
 * the factory itself, one from dagger providers and one from javax providers wrapped through
 * Providers.a.
 */
package uk.co.valroro.feature.member.ui.groupInfo;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.group.domain.GetGroup;
import uk.co.valroro.feature.group.domain.GroupsRepository;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class GroupInfoViewModel_Factory implements Factory<GroupInfoViewModel> {
    private final Provider<MemberGroup.Factory> memberGroupFactoryProvider;
    private final Provider<SavedStateHandle> savedStateHandleProvider;
    private final Provider<GetGroup> getGroupProvider;
    private final Provider<GroupsRepository> groupsRepositoryProvider;

    /**
     * Parameters come in the order savedStateHandle, MemberGroup.Factory, GroupsRepository,
     * GetGroup, which differs from the field declaration order. Callers must follow the parameter
     * order.
     */
    public GroupInfoViewModel_Factory(Provider<SavedStateHandle> provider, Provider<MemberGroup.Factory> provider2, Provider<GroupsRepository> provider3, Provider<GetGroup> provider4) {
        this.savedStateHandleProvider = provider;
        this.memberGroupFactoryProvider = provider2;
        this.groupsRepositoryProvider = provider3;
        this.getGroupProvider = provider4;
    }

    public static GroupInfoViewModel_Factory create(Provider<SavedStateHandle> provider, Provider<MemberGroup.Factory> provider2, Provider<GroupsRepository> provider3, Provider<GetGroup> provider4) {
        return new GroupInfoViewModel_Factory(provider, provider2, provider3, provider4);
    }

    public static GroupInfoViewModel_Factory createFromJavaxProviders(javax.inject.Provider<SavedStateHandle> provider, javax.inject.Provider<MemberGroup.Factory> provider2, javax.inject.Provider<GroupsRepository> provider3, javax.inject.Provider<GetGroup> provider4) {
        return new GroupInfoViewModel_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3), Providers.asDaggerProvider(provider4));
    }

    /**
     * Takes its arguments in the same order as the GroupInfoViewModel constructor it calls.
     */
    public static GroupInfoViewModel newInstance(SavedStateHandle savedStateHandle, MemberGroup.Factory factory, GroupsRepository groupsRepository, GetGroup getGroup) {
        return new GroupInfoViewModel(savedStateHandle, factory, groupsRepository, getGroup);
    }

    @Override
    public GroupInfoViewModel get() {
        // Each call builds a new view model and reads all four providers in that parameter order.
        // If a provider throws, the constructor is never reached.
        return newInstance((SavedStateHandle) this.savedStateHandleProvider.get(), (MemberGroup.Factory) this.memberGroupFactoryProvider.get(), (GroupsRepository) this.groupsRepositoryProvider.get(), (GetGroup) this.getGroupProvider.get());
    }
}
