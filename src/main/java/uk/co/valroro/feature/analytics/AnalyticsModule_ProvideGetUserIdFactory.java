/*
 * Provides the GetUserId binding by passing an AccountRepository, fetched from its provider on
 * each get(), to the module's provideGetUserId method. The static provideGetUserId wraps that
 * module call in a null check, so a null result fails here at injection time rather than later,
 * when GetUserId is used.
 */
package uk.co.valroro.feature.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsModule_ProvideGetUserIdFactory implements Factory<GetUserId> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public AnalyticsModule_ProvideGetUserIdFactory(
      Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public GetUserId get() {
    return provideGetUserId(accountRepositoryProvider.get());
  }

  public static AnalyticsModule_ProvideGetUserIdFactory create(
      javax.inject.Provider<AccountRepository> accountRepositoryProvider) {
    return new AnalyticsModule_ProvideGetUserIdFactory(Providers.asDaggerProvider(accountRepositoryProvider));
  }

  public static AnalyticsModule_ProvideGetUserIdFactory create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new AnalyticsModule_ProvideGetUserIdFactory(accountRepositoryProvider);
  }

  public static GetUserId provideGetUserId(AccountRepository accountRepository) {
    // AnalyticsModule is reached through its single INSTANCE field, so the module method runs on
    // that shared object and no module is created per call; if it returns null, the next check
    // throws NullPointerException.
    GetUserId getUserId = AnalyticsModule.INSTANCE.provideGetUserId(accountRepository);
    // Null check on the provided value
    Preconditions.checkNotNullFromProvides(getUserId);
    return getUserId;
  }
}
