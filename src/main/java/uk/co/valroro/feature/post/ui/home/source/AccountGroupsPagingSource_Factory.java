/*
 * Builds AccountGroupsPagingSource instances. The factory holds a provider of
 * ObserveAccountGroups, and each get() pulls a dependency from that provider and passes it to the
 * constructor through newInstance. The two create overloads accept either a Dagger provider or a
 * javax.inject provider; the javax.inject one is adapted with Providers.asDaggerProvider before it
 * is stored.
 */
package uk.co.valroro.feature.post.ui.home.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.group.domain.ObserveAccountGroups;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountGroupsPagingSource_Factory implements Factory<AccountGroupsPagingSource> {
  private final Provider<ObserveAccountGroups> observeAccountGroupsProvider;

  public AccountGroupsPagingSource_Factory(
      Provider<ObserveAccountGroups> observeAccountGroupsProvider) {
    this.observeAccountGroupsProvider = observeAccountGroupsProvider;
  }

  @Override
  public AccountGroupsPagingSource get() {
    // The provider is resolved on every call and newInstance always calls the constructor, so each
    // get() returns a new paging source rather than a shared one.
    return newInstance(observeAccountGroupsProvider.get());
  }

  public static AccountGroupsPagingSource_Factory create(
      Provider<ObserveAccountGroups> observeAccountGroupsProvider) {
    return new AccountGroupsPagingSource_Factory(observeAccountGroupsProvider);
  }

  public static AccountGroupsPagingSource_Factory create(
      javax.inject.Provider<ObserveAccountGroups> observeAccountGroupsProvider) {
    return new AccountGroupsPagingSource_Factory(Providers.asDaggerProvider(observeAccountGroupsProvider));
  }

  public static AccountGroupsPagingSource newInstance(ObserveAccountGroups observeAccountGroups) {
    return new AccountGroupsPagingSource(observeAccountGroups);
  }
}
