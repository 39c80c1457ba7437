/*
 * Builds AccountRepository instances for Dagger from six providers. The static create or
 * createFromJavaxProviders methods make the factory. get() then resolves the providers and hands
 * the results to newInstance, which calls the constructor. Retrofit is the one dependency never
 * resolved here: it is passed on as a provider, so building a repository does not itself request a
 * Retrofit instance.
 */
package uk.co.valroro.feature.account.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.account.data.AccountConverter;
import uk.co.valroro.feature.account.data.AccountMapper;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.lib.auth.LoginDataVault;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountRepository_Factory implements Factory<AccountRepository> {
  /**
   * Held as a provider and forwarded as is; nothing in this factory calls retrofit.get().
   */
  private final Provider<Retrofit> retrofit;

  private final Provider<ObserveAccount> observeAccount;

  private final Provider<LoginDataVault> loginDataVault;

  private final Provider<AccountConverter> accountConverter;

  private final Provider<AccountMapper> accountMapper;

  private final Provider<GetConfiguration> configuration;

  /**
   * Only stores the providers. Nothing is resolved until get(), so constructing the factory
   * creates no dependencies.
   */
  public AccountRepository_Factory(Provider<Retrofit> retrofit,
      Provider<ObserveAccount> observeAccount, Provider<LoginDataVault> loginDataVault,
      Provider<AccountConverter> accountConverter, Provider<AccountMapper> accountMapper,
      Provider<GetConfiguration> configuration) {
    this.retrofit = retrofit;
    this.observeAccount = observeAccount;
    this.loginDataVault = loginDataVault;
    this.accountConverter = accountConverter;
    this.accountMapper = accountMapper;
    this.configuration = configuration;
  }

  @Override
  public AccountRepository get() {
    // Every call resolves the other five providers again and constructs a new repository, so this
    // factory caches nothing. A dagger.internal.Provider fits where newInstance expects a
    // javax.inject.Provider because the Dagger type extends the javax one.
    return newInstance(retrofit, observeAccount.get(), loginDataVault.get(), accountConverter.get(), accountMapper.get(), configuration.get());
  }

  /**
   * Static wrapper around the constructor that takes the same arguments in the same order.
   */
  public static AccountRepository_Factory create(Provider<Retrofit> retrofit,
      Provider<ObserveAccount> observeAccount, Provider<LoginDataVault> loginDataVault,
      Provider<AccountConverter> accountConverter, Provider<AccountMapper> accountMapper,
      Provider<GetConfiguration> configuration) {
    return new AccountRepository_Factory(retrofit, observeAccount, loginDataVault, accountConverter, accountMapper, configuration);
  }

  public static AccountRepository_Factory createFromJavaxProviders(
      final javax.inject.Provider<Retrofit> retrofitProvider,
      final javax.inject.Provider<ObserveAccount> observeAccountProvider,
      final javax.inject.Provider<LoginDataVault> loginDataVaultProvider,
      final javax.inject.Provider<AccountConverter> accountConverterProvider,
      final javax.inject.Provider<AccountMapper> accountMapperProvider,
      final javax.inject.Provider<GetConfiguration> configurationProvider) {
    // Each javax.inject.Provider is wrapped with Providers.asDaggerProvider, so a caller holding
    // only javax providers can still build the factory.
    return new AccountRepository_Factory(Providers.asDaggerProvider(retrofitProvider), Providers.asDaggerProvider(observeAccountProvider), Providers.asDaggerProvider(loginDataVaultProvider), Providers.asDaggerProvider(accountConverterProvider), Providers.asDaggerProvider(accountMapperProvider), Providers.asDaggerProvider(configurationProvider));
  }

  /**
   * Builds a repository from already resolved dependencies without a factory instance; only
   * Retrofit stays a provider.
   */
  public static AccountRepository newInstance(javax.inject.Provider<Retrofit> retrofit,
      ObserveAccount observeAccount, LoginDataVault loginDataVault,
      AccountConverter accountConverter, AccountMapper accountMapper,
      GetConfiguration configuration) {
    return new AccountRepository(retrofit, observeAccount, loginDataVault, accountConverter, accountMapper, configuration);
  }
}
