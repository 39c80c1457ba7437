/*
 * Keeps the createdAt of the last saved available lock in shared preferences and compares incoming
 * locks against it. Locks are matched only by createdAt.
 */
package uk.co.valroro.feature.purchase.data

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.purchase.domain.PaymentLock

open class PaymentLockStorage @Inject constructor(
    application: Application
) {

    @Suppress("UNCHECKED_CAST")
    private val preferences by lazy(ApplicationClientFactory(application, 0) as () -> SharedPreferences)

    open fun isCurrentLock(lock: PaymentLock): Boolean {
        val localLock = preferences.getString(CREATED_AT_KEY, "")
        return (localLock == lock.createdAt).also {
            Timber.d("$lock -> $it")
        }
    }

    open fun clearLock() {
        preferences.edit().remove(CREATED_AT_KEY).apply()
        Timber.d("removed local lock")
    }

    open fun saveLock(lock: PaymentLock) {
        // Unavailable locks are skipped, which leaves any previously saved value untouched.
        if (lock.isAvailable()) {
            // apply writes asynchronously, so the call returns before the value reaches disk.
            preferences.edit().putString(CREATED_AT_KEY, lock.createdAt).apply()
            Timber.d("saved lock: $lock")
        } else {
            Timber.d("not saving lock: $lock")
        }
    }

    companion object {
        @JvmStatic
        fun readPreferences(application: Application): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)

        @Deprecated("Should be replaced with a proper solution")
        private const val CREATED_AT_KEY = "purchase_lock_created_at"
    }
}
