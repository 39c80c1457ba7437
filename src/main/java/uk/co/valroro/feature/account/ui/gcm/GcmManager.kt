/*
 * Keeps this install's Firebase Cloud Messaging token registered with the backend and cached on
 * the device. register checks for Google Play Services and reuses a token cached in private
 * SharedPreferences if it was saved under the current app version code. Otherwise it asks
 * FirebaseMessaging for a token. A fetched token, or one pushed through onNewToken, is sent
 * through GcmRepository with the installation id, and it is cached only once that call succeeds.
 * Outcomes reach callers through GcmManagerListener, and the mutable token field is shared by all
 * these paths.
 */
package uk.co.valroro.feature.account.ui.gcm

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import uk.co.valroro.feature.account.domain.AvatarUploadTarget
import uk.co.valroro.feature.account.data.gcm.GcmRepository
import uk.co.valroro.feature.account.data.gcm.Installation

/**
 * There is one shared instance, so the token field and the upload subscriptions are common to
 * every caller of register, onNewToken and registerDevice.
 */
@Singleton
class GcmManager @Inject constructor(
    context: Application,
    private val gcmRepository: GcmRepository,
    private val installation: Installation,
) {

    /**
     * onError may receive null, and registerCloudMessagingEmitter treats null as completion rather
     * than failure.
     */
    interface GcmManagerListener {
        fun onSuccess()
        fun onError(throwable: Throwable?)
    }

    private val appContext: Context = context
    private var token: String? = null
    private val disposables = CompositeDisposable()

    /**
     * A null listener means the outcome is dropped. A valid cached token ends at onSuccess at once
     * and is not uploaded again. Without one, the result arrives later from the Firebase task
     * callbacks.
     */
    fun register(listener: GcmManagerListener?) {
        when {
            // Check device for Play Services APK.
            isPlayServicesAvailable() -> {
                // loadSavedToken returns "" rather than null when the cache is missing or stale,
                // so the blank check below covers both cases.
                token = loadSavedToken(appContext)
                if (token.isNullOrBlank()) {
                    // Register new token on background
                    try {
                        // This catch only sees errors thrown while starting the request; failures
                        // of the asynchronous task arrive through its listeners.
                        fetchFcmToken(listener)
                    } catch (t: Throwable) {
                        listener?.onError(t)
                    }
                } else {
                    listener?.onSuccess()
                }
            }
            else -> {
                listener?.onError(IllegalStateException("No valid Google Play Services APK found."))
            }
        }
    }

    /**
     * This wipes the whole preferences file, the token and its version alike, so the next register
     * fetches a new token.
     */
    fun clearSavedToken() {
        getPreferences(appContext).edit().clear().apply()
    }

    private fun isPlayServicesAvailable(): Boolean {
        // Any result other than SUCCESS, for example a missing or outdated Play Services, counts
        // as unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
            appContext,
            GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE,
        ) == ConnectionResult.SUCCESS
    }

    private fun getSavedAppVersion(preferences: SharedPreferences): Long {
        // Long.MIN_VALUE stands for "never saved". It never equals an installed version code, so
        // loadSavedToken treats such a cache as stale.
        return preferences.getLong(KEY_APP_VERSION, Long.MIN_VALUE)
    }

    private fun fetchFcmToken(listener: GcmManagerListener?) {
        try {
            // The default Firebase app is initialised before getInstance. An IllegalStateException
            // from either call is caught below and passed to the listener.
            FirebaseApp.initializeApp(appContext)
            FirebaseMessaging.getInstance().token
                .addOnFailureListener(RegistrationCallback(listener))
                .addOnCompleteListener {
                    if (it.isSuccessful) {
                        this@GcmManager.token = it.result
                        // The upload is asynchronous and not awaited, so the onSuccess below means
                        // a token was obtained, not that the backend accepted it.
                        uploadToken()
                        val currentToken = token
                        if (!currentToken.isNullOrBlank()) {
                            listener?.onSuccess()
                        } else {
                            // The task succeeded here, so the exception is normally null.
                            // registerDevice treats a null error as completion.
                            listener?.onError(it.exception)
                        }
                    } else {
                        listener?.onError(it.exception)
                    }
                }
        } catch (e: IllegalStateException) {
            listener?.onError(e)
        }
    }

    /**
     * A cached token is reused only while the app's version code is unchanged. For example, a
     * token saved under 41 is rejected once 42 is installed, and register then fetches a new one.
     */
    private fun loadSavedToken(context: Context): String {
        val preferences = getPreferences(context)
        val registrationId =
            preferences.getString(KEY_REGISTRATION_ID, "")
        if (registrationId.isNullOrBlank()) {
            Timber.v("Registration not found.")
            return ""
        }
        val registeredVersion = getSavedAppVersion(preferences)
        if (registeredVersion != getAppVersionCode(context)) {
            Timber.v("App version changed.")
            return ""
        }
        return registrationId
    }

    /** [register] as a Completable, for the session refresh. */
    fun registerDevice(): Completable = Completable.create(RegistrationCallback(this))

    /** A token FCM issued this install anew (the messaging service's onNewToken): sent, and kept once sent. */
    fun onNewToken(newToken: String) {
        // This replaces the in-memory token at once. The preferences change only after the upload
        // succeeds.
        token = newToken
        uploadToken()
    }

    @Suppress("UNCHECKED_CAST")
    private fun uploadToken() {
        // With no installation id or token, nothing is sent and nothing is cached, so a later
        // register still finds no saved token.
        val userId = installation.id() ?: return
        val currentToken = token ?: return

        val disposable = gcmRepository
            .registerToken(userId, COMMUNITY_FCM_TYPE, currentToken)
            .subscribe({
                // This is the only place the token is cached, and only after the backend accepted
                // it, stamped with the current version code.
                saveRegistrationId(appContext, currentToken)
                Timber.v("FCM token registered in API")
            }, AvatarUploadTarget(11) as (Throwable) -> Unit)
        // The subscription is held in the manager's composite.
        disposables.add(disposable)
    }

    companion object {
        @JvmStatic
        fun handleSendError(error: Throwable): Any {
            // Logs the failure and returns Unit as its value.
            Timber.e(error, "Sending FCM token failed")
            return Unit
        }

        @JvmStatic
        fun registerCloudMessagingEmitter(manager: GcmManager, emitter: CompletableEmitter) {
            // Adapts the listener to the emitter. Success completes the emitter and a non-null
            // error fails it. A null error also completes it, which covers the succeeded-but-blank
            // case in fetchFcmToken.
            manager.register(object : GcmManagerListener {
                override fun onSuccess() {
                    emitter.onComplete()
                }

                override fun onError(throwable: Throwable?) {
                    if (throwable == null) {
                        emitter.onComplete()
                    } else {
                        emitter.onError(throwable)
                    }
                }
            })
        }

        @JvmStatic
        fun notifyListenerError(listener: GcmManagerListener?, exception: Exception) {
            listener?.onError(exception)
        }

        private const val PREFS_NAME = "c"
        private const val KEY_REGISTRATION_ID = "fcm_registration_id"
        private const val KEY_APP_VERSION = "appVersion"

        /**
         * This type tag is sent with every token upload to registerToken.
         */
        private const val COMMUNITY_FCM_TYPE = "community_fcm"

        private fun getAppVersionCode(context: Context): Long {
            try {
                // API 33 and newer take PackageInfoFlags; older releases use the int-flag overload
                // below.
                val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.packageManager
                        .getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
                } else {
                    context.packageManager
                        .getPackageInfo(context.packageName, 0)
                }
                return packageInfo.longVersionCode
            } catch (e: PackageManager.NameNotFoundException) {
                // If the app's own package cannot be looked up, the error becomes an unchecked
                // RuntimeException that propagates to whoever asked for the version.
                throw RuntimeException("Could not get package name: $e")
            }
        }

        private fun getPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences(
                PREFS_NAME,
                Context.MODE_PRIVATE,
            )
        }

        /**
         * Stores the registration ID and the app versionCode in the application's
         * [SharedPreferences].
         *
         * @param context     application's context.
         * @param regId       registration ID
         */
        fun saveRegistrationId(context: Context, regId: String?) {
            // loadSavedToken later compares against the version stored here, so the cached token
            // lasts only until the version code changes.
            val prefs = getPreferences(context)
            val appVersion: Long = getAppVersionCode(context)
            Timber.v("Saving regId on app version=$appVersion")
            val editor: SharedPreferences.Editor = prefs.edit()
            editor.putString(KEY_REGISTRATION_ID, regId)
            editor.putLong(KEY_APP_VERSION, appVersion)
            // apply() updates the in-memory preferences now and writes to disk in the background
            // without reporting failure.
            editor.apply()
        }
    }
}
