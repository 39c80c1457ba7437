/*
 * Sets the groups and account fields of a SelectGroupActivity from two providers. injectMembers
 * delegates to injectFields, which resolves each provider once per call and hands the values to
 * the static setters. Those setters assign the fields directly, so the fields must be reachable
 * from this package. create and createWithJavaxProviders both lead to the same constructor, the
 * second after adapting javax.inject providers.
 */
package uk.co.valroro.feature.group.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.group.domain.ObserveAccountGroups;

@QualifierMetadata
@DaggerGenerated
public final class SelectGroupActivity_MembersInjector implements MembersInjector<SelectGroupActivity> {
  private final Provider<ObserveAccountGroups> observeAccountGroupsProvider;

  private final Provider<ObserveAccount> observeAccountProvider;

  public SelectGroupActivity_MembersInjector(
      Provider<ObserveAccountGroups> observeAccountGroupsProvider,
      Provider<ObserveAccount> observeAccountProvider) {
    this.observeAccountGroupsProvider = observeAccountGroupsProvider;
    this.observeAccountProvider = observeAccountProvider;
  }

  public static MembersInjector<SelectGroupActivity> create(
      Provider<ObserveAccountGroups> observeAccountGroupsProvider,
      Provider<ObserveAccount> observeAccountProvider) {
    return new SelectGroupActivity_MembersInjector(observeAccountGroupsProvider, observeAccountProvider);
  }

  public static MembersInjector<SelectGroupActivity> createWithJavaxProviders(
      javax.inject.Provider<ObserveAccountGroups> observeAccountGroupsProvider,
      javax.inject.Provider<ObserveAccount> observeAccountProvider) {
    return new SelectGroupActivity_MembersInjector(Providers.asDaggerProvider(observeAccountGroupsProvider), Providers.asDaggerProvider(observeAccountProvider));
  }

  @Override
  public void injectMembers(SelectGroupActivity instance) {
    injectFields(instance);
  }

  public void injectFields(SelectGroupActivity instance) {
    // groups is resolved and assigned before account, so a provider that throws leaves later
    // fields unset. Each call asks the providers again, so injecting the same activity twice may
    // assign new objects.
    injectGroups(instance, observeAccountGroupsProvider.get());
    injectAccount(instance, observeAccountProvider.get());
  }

  /**
   * The annotation names the field this setter writes, which ties the method to
   * SelectGroupActivity.groups.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.group.ui.SelectGroupActivity.groups")
  public static void injectGroups(SelectGroupActivity instance, ObserveAccountGroups groups) {
    instance.groups = groups;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.group.ui.SelectGroupActivity.account")
  public static void injectAccount(SelectGroupActivity instance, ObserveAccount account) {
    instance.account = account;
  }
}
