/*
 * Each property reads its own key in one private preferences file and falls back to a default when
 * the key is absent. Each setter saves with apply, so the new value is seen at once while the disk
 * write happens in the background. clear wipes the whole file.
 */
package uk.co.valroro.feature.account.data.onboarding

import android.app.Application
import android.content.SharedPreferences
import javax.inject.Inject

/** Small per-install values kept in SharedPreferences, and the app's last update time. */
class LocalDataStorage @Inject constructor(
    private val application: Application,
) {
    /**
     * Opens the file on first use, not in the constructor.
     */
    private val preferences: SharedPreferences by lazy {
        application.getSharedPreferences(PREFS, Application.MODE_PRIVATE)
    }

    var accountSettings: String?
        get() = preferences.getString("account_settings", null)
        set(value) = preferences.edit().putString("account_settings", value).apply()

    var askForPushDisabled: Boolean
        get() = preferences.getBoolean("ask_for_push_disabled", false)
        set(value) = preferences.edit().putBoolean("ask_for_push_disabled", value).apply()

    /**
     * Unlike the other flags, this one reads true while never set, so a fresh install counts as
     * completed.
     */
    var manageOfflineVideosCompleted: Boolean
        get() = preferences.getBoolean("manage_offline_videos_completed", true)
        set(value) = preferences.edit().putBoolean("manage_offline_videos_completed", value).apply()

    var productTourSeen: Boolean
        get() = preferences.getBoolean("product_tour_seen", false)
        set(value) = preferences.edit().putBoolean("product_tour_seen", value).apply()

    var rateAppClicked: Boolean
        get() = preferences.getBoolean("rate_app_clicked", false)
        set(value) = preferences.edit().putBoolean("rate_app_clicked", value).apply()

    var firstLaunch: Long
        get() = preferences.getLong("first_launch", 0)
        set(value) = preferences.edit().putLong("first_launch", value).apply()

    /**
     * Reads 0 until set; an increment is a get followed by a set, e.g. launchCount++ on a fresh
     * install stores 1.
     */
    var launchCount: Int
        get() = preferences.getInt("launch_count", 0)
        set(value) = preferences.edit().putInt("launch_count", value).apply()

    /**
     * Setting null removes the key, as SharedPreferences treats a null string that way, so the
     * getter then reads null again.
     */
    var language: String?
        get() = preferences.getString("language", null)
        set(value) = preferences.edit().putString("language", value).apply()

    fun clearOfflineVideosNumberEverDownloaded() {
        preferences.edit().remove("offline_videos_number_ever_downloaded").apply()
    }

    /**
     * Every property then falls back to its default, e.g. manageOfflineVideosCompleted returns to
     * true.
     */
    fun clear() {
        preferences.edit().clear().apply()
    }

    /** When this app was last installed or updated (ms since the epoch). */
    fun lastUpdate(): Long =
        application.packageManager.getPackageInfo(application.packageName, 0).lastUpdateTime

    private companion object {
        const val PREFS = "local_data"
    }
}
