/*
 * Resets the app's stored and cached state as one Completable that runs a single callable on the
 * IO scheduler. It writes default values into local storage, drops the in-memory caches of
 * startup, account and configuration and clears what each of the three group streams returns. It
 * then clears login data, both server URL stores, the saved push token and the account cache. An
 * exception from any step ends the callable there, so later steps are skipped. onErrorComplete
 * swallows that exception, and subscribers still see completion.
 */
package uk.co.valroro.application

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import uk.co.valroro.feature.account.data.onboarding.LocalDataStorage
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.account.ui.gcm.GcmManager
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.ObserveStartup
import uk.co.valroro.feature.configuration.domain.clearInMemoryCache
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.group.domain.ObserveAvailableGroups
import uk.co.valroro.feature.group.domain.ObserveGroups
import uk.co.valroro.lib.auth.LoginDataVault
import uk.co.valroro.lib.network.InMemoryServerUrlStorage
import uk.co.valroro.lib.network.OnDiskServerUrlStorage

@Singleton
class ClearAppData @Inject constructor(
  val localDataStorage: LocalDataStorage,
  val gcmManager: GcmManager,
  val accountRepository: AccountRepository,
  val loginDataVault: LoginDataVault,
  val inMemoryServerUrlStorage: InMemoryServerUrlStorage,
  val onDiskServerUrlStorage: OnDiskServerUrlStorage,
  val observeStartup: ObserveStartup,
  val observeAccount: ObserveAccount,
  val getConfiguration: GetConfiguration,
  val observeAccountGroups: ObserveAccountGroups,
  val observeAvailableGroups: ObserveAvailableGroups,
  val observeGroups: ObserveGroups
) : () -> Completable {
  /**
   * Nothing runs until subscription, and each subscription repeats the whole reset.
   */
  override fun invoke(): Completable {
    return Completable.fromCallable {
      localDataStorage.accountSettings = null
      localDataStorage.askForPushDisabled = false
      // Unlike the other flags, this one is reset to true rather than false.
      localDataStorage.manageOfflineVideosCompleted = true
      localDataStorage.productTourSeen = false
      localDataStorage.rateAppClicked = false
      // Both launch counters go back to 0, as on a fresh install.
      localDataStorage.firstLaunch = 0
      localDataStorage.launchCount = 0
      localDataStorage.language = null
      localDataStorage.clearOfflineVideosNumberEverDownloaded()
      observeStartup.clearInMemoryCache()
      observeAccount.clearInMemoryCache()
      getConfiguration.clearInMemoryCache()
      // Each group use case is invoked to get its holder, and that holder is cleared.
      observeGroups.invoke().clear()
      observeAccountGroups.invoke().clear()
      observeAvailableGroups.invoke().clear()
      loginDataVault.clear()
      inMemoryServerUrlStorage.clear()
      onDiskServerUrlStorage.clear()
      gcmManager.clearSavedToken()
      accountRepository.clearAccountCache()
    }
      .subscribeOn(Schedulers.io())
      .onErrorComplete()
  }
}
