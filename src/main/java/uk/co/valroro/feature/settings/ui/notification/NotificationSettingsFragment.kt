/*
 * Shows the app's notification settings as a preference screen and keeps six per-topic switches in
 * sync with the server's notification blocks. The screen first shows the blocks that
 * NotificationSettingsViewModel loads, through updateViews. Each switch change then goes through
 * onSharedPreferenceChanged as a full six-block update, and the server's answer flows back through
 * the same LiveData. The system-notifications switch only mirrors the OS setting: onResume reads
 * it and enables or disables the topic switches. The SharedPreferences listener is registered only
 * between onResume and onPause, and is briefly removed while server values are written.
 */
package uk.co.valroro.feature.settings.ui.notification

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.preference.SwitchPreference
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.lang.ref.WeakReference
import javax.inject.Inject
import uk.co.valroro.feature.account.data.NotificationBlocksDto
import uk.co.valroro.feature.account.data.NotificationBlocksRequestDto
import uk.co.valroro.feature.account.data.NotificationBlocksResponseDto
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.resources.R
import uk.co.valroro.bodylovekaylabrenda.R as AppR

abstract class NotificationSettingsFragment : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * The nested EntryPoint is the concrete class Hilt injects; the outer class is abstract and
     * only holds the behaviour.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_NotificationSettingsFragment_EntryPoint()

    private val viewModel: NotificationSettingsViewModel by viewModels()

    /**
     * Set in onCreatePreferences and stay null if a key is missing from the XML; every later use
     * is null-safe.
     */
    private var accountPreference: Preference? = null
    private var notificationsEnabledPreference: SwitchPreference? = null
    private var notificationGroup: PreferenceGroup? = null
    private var notificationPreference1: SwitchPreference? = null
    private var notificationPreference2: SwitchPreference? = null
    private var notificationPreference3: SwitchPreference? = null
    private var notificationPreference4: SwitchPreference? = null
    private var notificationPreference5: SwitchPreference? = null
    private var notificationPreference6: SwitchPreference? = null

    @Inject
    lateinit var accountRepository: AccountRepository

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(AppR.xml.notifications_settings_preferences)

        notificationsEnabledPreference = findPreference(getString(R.string.key_system_notifications))
        accountPreference = findPreference(getString(R.string.key_notifications_account))
        notificationGroup = findPreference(getString(R.string.key_notifications_group))
        notificationPreference1 = preferenceManager.findPreference(getString(R.string.key_push_messages))
        notificationPreference2 = preferenceManager.findPreference( getString(R.string.key_push_posts))
        notificationPreference3 = preferenceManager.findPreference(getString(R.string.key_push_comments))
        notificationPreference4 = preferenceManager.findPreference( getString(R.string.key_push_new_group))
        notificationPreference5 = preferenceManager.findPreference( getString(R.string.key_push_new_thread))
        notificationPreference6 = preferenceManager.findPreference( getString(R.string.key_push_new_comment))

        // Returning false stops a tap from toggling the switch itself; its state comes only from
        // the OS check in onResume.
        notificationsEnabledPreference?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, _ -> false }
        notificationsEnabledPreference?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                        putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName);
                        // On releases before O, the package and uid are also passed under these
                        // extra names.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            putExtra("app_package", requireActivity().packageName)
                            putExtra("app_uid", requireActivity().applicationInfo.uid)
                        }
                    }
                )
                true
            }

        // The account row is kept in the group only when the cached account has account
        // notifications; with no cached account it is removed.
        accountPreference?.let {
            val account = accountRepository.getCachedAccount()
            if (account != null && account.hasAccountNotifications()) {
                notificationGroup?.addPreference(it)
            } else {
                notificationGroup?.let { group -> group.removePreference(it) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = requireView().findViewById<Toolbar>(AppR.id.toolbar)
        // Only a weak reference is kept so the posted task does not hold on to the view.
        val toolbarReference = WeakReference(toolbar)
        // Posting defers the relayout until the view is attached and laid out once.
        toolbar.post {
            toolbarReference.get()?.requestLayout()
        }

        val themeColors = ColorFamily.Post.getOrCreate(view.context)

        setDivider(ColorDrawable(themeColors.primaryColor))
        setDividerHeight(1)
        view.setBackgroundColor(themeColors.backgroundColor)

        viewModel.notificationBlocks.observe(viewLifecycleOwner, this::updateViews)
    }

    /**
     * Shows the server's blocks on the six switches (a block is a switch turned off), without
     * sending them back: the change listener is off while they are set.
     */
    private fun updateViews(stateViewState: Any?) {
        // Anything other than a response, such as null, leaves the switches as they are.
        val blocks = (stateViewState as? NotificationBlocksResponseDto)?.blocks ?: return
        preferenceScreen.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
        notificationPreference1?.isChecked = !blocks.disAllowMessages
        notificationPreference2?.isChecked = !blocks.disAllowPostsParticipateComments
        notificationPreference3?.isChecked = !blocks.disAllowDirectComments
        notificationPreference4?.isChecked = !blocks.disAllowNewGroups
        notificationPreference5?.isChecked = !blocks.disAllowNewPosts
        notificationPreference6?.isChecked = !blocks.disAllowNewComments
        // Re-registers only while resumed, matching onResume/onPause, so a value arriving while
        // paused does not leave the listener on after onPause.
        if (isResumed) preferenceScreen.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Registered before the switch is set below, so setting isChecked, which stores the value,
        // already has the listener active.
        preferenceScreen.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)

        val notificationsEnabled = NotificationManagerCompat.from(requireActivity()).areNotificationsEnabled()

        // Compares before overwriting: for example, stored true with the OS now returning false
        // gives hasChanged true and sends status "false".
        val hasChanged = notificationsEnabledPreference?.isChecked != notificationsEnabled
        notificationsEnabledPreference?.isChecked = notificationsEnabled
        // With system notifications off, the topic switches are greyed out but keep their values.
        notificationPreference1?.isEnabled = notificationsEnabled
        notificationPreference2?.isEnabled = notificationsEnabled
        notificationPreference3?.isEnabled = notificationsEnabled
        notificationPreference4?.isEnabled = notificationsEnabled
        notificationPreference5?.isEnabled = notificationsEnabled
        notificationPreference6?.isEnabled = notificationsEnabled

        if (hasChanged) {
            viewModel.analyticsClient.send(NotificationsSettingsStatusChanged(notificationsEnabled.toString()))
        }
    }

    override fun onPause() {
        super.onPause()
        preferenceScreen.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * Every change sends all six blocks. The changed key's block is read from the preferences,
     * with a missing value counting as allowed. The other blocks come from the switches, where a
     * null switch counts as blocked. For example, turning off the posts switch reads false for
     * key_push_posts, giving disAllowPostsParticipateComments = true, and the other five blocks
     * follow their switches.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        sharedPreferences?: return
        viewModel.settingsRepository.updateNotificationBlocks(
            NotificationBlocksRequestDto(
                notificationBlocks = NotificationBlocksDto(
                    disAllowMessages = if(key == requireActivity().getString(R.string.key_push_messages)) !sharedPreferences.getBoolean(key, true) else notificationPreference1?.isChecked != true,
                    disAllowNewPosts = if(key == requireActivity().getString(R.string.key_push_new_thread)) !sharedPreferences.getBoolean(key, true) else notificationPreference5?.isChecked != true,
                    disAllowNewComments = if(key == requireActivity().getString(R.string.key_push_new_comment)) !sharedPreferences.getBoolean(key, true) else notificationPreference6?.isChecked != true,
                    disAllowDirectComments = if(key == requireActivity().getString(R.string.key_push_comments)) !sharedPreferences.getBoolean(key, true) else notificationPreference3?.isChecked != true,
                    disAllowPostsParticipateComments = if(key == requireActivity().getString(R.string.key_push_posts)) !sharedPreferences.getBoolean(key, true) else notificationPreference2?.isChecked != true,
                    disAllowNewGroups = if(key == requireActivity().getString(R.string.key_push_new_group)) !sharedPreferences.getBoolean(key, true) else notificationPreference4?.isChecked != true,
                )
            )
        ).subscribeBy(onSuccess = viewModel.notificationBlocks::postValue, onError = {
            viewModel.notificationBlocks.postValue(viewModel.notificationBlocks.value)
        }).addTo(viewModel.disposables)
    }
}
