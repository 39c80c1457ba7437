/*
 * Builds a SubSearchMembersViewModel from providers for the application, a
 * MemberPageElementFactory.Factory, the SavedStateHandle and NetworkSearchMembers. get resolves
 * all four in constructor order and passes them to newInstance, which is the only place the
 * constructor is called. The create overloads just wrap providers; the javax.inject overload first
 * converts each one with Providers.asDaggerProvider. No view model is kept, so each get call
 * produces a new one.
 */
package uk.co.valroro.feature.search.ui;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.search.data.NetworkSearchMembers;
import uk.co.valroro.feature.search.ui.component.MemberPageElementFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubSearchMembersFragment_SubSearchMembersViewModel_Factory implements Factory<SubSearchMembersFragment.SubSearchMembersViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<MemberPageElementFactory.Factory> factoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<NetworkSearchMembers> membersProvider;

  public SubSearchMembersFragment_SubSearchMembersViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<MemberPageElementFactory.Factory> factoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NetworkSearchMembers> membersProvider) {
    this.applicationProvider = applicationProvider;
    this.factoryProvider = factoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.membersProvider = membersProvider;
  }

  @Override
  public SubSearchMembersFragment.SubSearchMembersViewModel get() {
    // All four providers are read anew on each call. Whether the member search or the element
    // factory is shared between view models therefore depends on those providers, not on this
    // class.
    return newInstance(applicationProvider.get(), factoryProvider.get(), savedStateHandleProvider.get(), membersProvider.get());
  }

  public static SubSearchMembersFragment_SubSearchMembersViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<MemberPageElementFactory.Factory> factoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NetworkSearchMembers> membersProvider) {
    return new SubSearchMembersFragment_SubSearchMembersViewModel_Factory(applicationProvider, factoryProvider, savedStateHandleProvider, membersProvider);
  }

  public static SubSearchMembersFragment_SubSearchMembersViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<MemberPageElementFactory.Factory> factoryProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<NetworkSearchMembers> membersProvider) {
    // Adapting each provider here lets the javax.inject entry point reuse the same constructor and
    // get logic.
    return new SubSearchMembersFragment_SubSearchMembersViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(factoryProvider), Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(membersProvider));
  }

  /**
   * Needs only resolved values, so a view model can be built directly, for example with a chosen
   * NetworkSearchMembers, without any providers.
   */
  public static SubSearchMembersFragment.SubSearchMembersViewModel newInstance(Application application,
      MemberPageElementFactory.Factory factory, SavedStateHandle savedStateHandle,
      NetworkSearchMembers members) {
    return new SubSearchMembersFragment.SubSearchMembersViewModel(application, factory, savedStateHandle, members);
  }
}
