/*
 * Shows the settings screen as a preference list built from R.xml.preferences and driven by
 * SettingsViewModel. onCreatePreferences runs before the view exists; it inflates the XML and
 * caches each row by key. onViewCreated then wires click handlers to those cached rows and
 * observes the view model. Two LiveData streams shape the list: viewState toggles which rows are
 * visible, and subscriptionState fills in the subscription category's title, summary and
 * visibility. Most rows navigate through the NavController, by action id or by deep-link URI,
 * while subscribe and restore-purchases clicks go through SettingsPreferenceClickListener back
 * into this fragment's public members.
 */
package uk.co.valroro.feature.settings.ui

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.application.ClearAppDataAndLogout
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.createForFragment
import uk.co.valroro.feature.paywall.ui.RestoreSubscriptionsAction
import uk.co.valroro.feature.paywall.ui.restoreSubscriptionsActionFor
import uk.co.valroro.feature.settings.ui.name.ChangeNameDialogFragment
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.resources.R as ResourcesR
import uk.co.valroro.ui.Snackbars

abstract class SettingsFragment: PreferenceFragmentCompat() {

    @AndroidEntryPoint
    class EntryPoint : Hilt_SettingsFragment_EntryPoint()

    private lateinit var navigationHandler: NavigationHandler
    private lateinit var snackbars: Snackbars

    /**
     * Public so SettingsPreferenceClickListener can reach it. It is assigned only in
     * onViewCreated, so it must not be read before the view is created.
     */
    lateinit var restoreSubscriptions: RestoreSubscriptionsAction
    @Inject lateinit var clearAppDataAndLogout: ClearAppDataAndLogout
    @Inject lateinit var versionName: String

    /**
     * Scoped to this fragment and shared with SettingsPreferenceClickListener, which reads both
     * this and paywallNavigation to launch the paywall.
     */
    val viewModel: SettingsViewModel by viewModels()
    val paywallNavigation: PaywallNavigation = createForFragment()

    /**
     * Each row is cached by onCreatePreferences and stays null if the XML has no row with that
     * key. Every later use goes through a null-safe call, so a missing row is simply skipped.
     */
    private var notificationSettingsPreference: Preference? = null
    private var livestreamPreference: Preference? = null
    private var accountPreference: Preference? = null
    private var logoutPreference: Preference? = null
    private var deleteAccountPreference: Preference? = null
    private var aboutPreference: Preference? = null
    private var helpPreference: Preference? = null
    private var subscriptionCategory: PreferenceCategory? = null
    private var subscribePreference: Preference? = null
    private var restorePurchasesPreference: Preference? = null
    private var emailDigestPreference: Preference? = null
    private var fixedPreference: Preference? = null
    private var dataChangePreference: Preference? = null
    private var licensesPreference: Preference? = null
    private var versionPreference: Preference? = null
    private var privacyPolicyPreference: Preference? = null
    private var termsPreference: Preference? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navigationHandler = NavigationHandler.from(requireActivity())
        snackbars = Snackbars(view)
        restoreSubscriptions = restoreSubscriptionsActionFor(this)

        // Failures are ignored, leaving every row at the visibility it already has.
        viewModel.viewState.observe(viewLifecycleOwner) {
            it?.onSuccess { bindViewState(it) }
        }

        // bindViewState also sets this category's visibility from supportsSubscription, so
        // whichever stream delivers last decides isVisible. A failed result leaves the category
        // unchanged.
        viewModel.subscriptionState.observe(viewLifecycleOwner) { result ->
            result?.onSuccess { subscriPtionState ->
                subscriptionCategory?.apply {
                    title = subscriPtionState.title
                    summary = subscriPtionState.summary
                    isVisible = subscriPtionState.isVisible
                }
            }
        }

        viewModel.paywallState.observe(viewLifecycleOwner) { }

        // These listeners rely on onCreatePreferences having filled the fields; the preference
        // framework runs it during onCreate, before onViewCreated. Each listener returns true to
        // mark the click as handled.
        notificationSettingsPreference?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                navigateToNotificationSettings()
                true
            }
        emailDigestPreference?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                navigateToEmailDigestSettings()
                true
            }
        livestreamPreference?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                navigateToLivestreamSettings()
                true
            }
        logoutPreference?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                logout()
                true
            }
        deleteAccountPreference?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                navigateToDeleteAccount()
                true
            }
        dataChangePreference?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                // Shown in the child fragment manager, tagged with its class name, so the dialog
                // belongs to this fragment.
                ChangeNameDialogFragment().show(childFragmentManager, ChangeNameDialogFragment::class.java.name)
                true
            }
        licensesPreference?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                navigateToLicenses()
                true
            }
        termsPreference?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                navigateToTermsConditions()
                true
            }
        privacyPolicyPreference?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                navigateToPrivacyPolicy()
                true
            }

        // The numeric code picks the branch in SettingsPreferenceClickListener: 1 launches the
        // paywall with the view model as success target, 2 restores purchases.
        subscribePreference?.onPreferenceClickListener = SettingsPreferenceClickListener(this, 1)
        restorePurchasesPreference?.onPreferenceClickListener = SettingsPreferenceClickListener(this, 2)

        aboutPreference?.apply {
            summary = getString(ResourcesR.string.about_summary)
        }
        versionPreference?.apply {
            // With a version label L and versionName N, the summary reads "L (vN)".
            summary = "${getString(ResourcesR.string.version)} (v$versionName)"
        }

        // Divider and background take their colors from the Post color family. setDividerHeight
        // takes pixels, so the divider is one pixel thick.
        val colorFamily = ColorFamily.Post.getOrCreate(view.context)
        setDivider(ColorDrawable(colorFamily.primaryColor))
        setDividerHeight(1)
        view.setBackgroundColor(colorFamily.backgroundColor)

        // Requires a Toolbar with id toolbar in the view; setTitle on a missing one would throw a
        // NullPointerException.
        view.findViewById<Toolbar>(R.id.toolbar).setTitle(ResourcesR.string.settings_title)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Uses addPreferencesFromResource, so rootKey is not applied and the whole XML becomes the
        // screen.
        addPreferencesFromResource(R.xml.preferences)

        notificationSettingsPreference = findPreference(getString(ResourcesR.string.pref_key_notification_settings))
        livestreamPreference = findPreference<Preference>(
            getString(ResourcesR.string.pref_key_livestream_settings)
        )?.apply {
            // Hidden on every creation. bindViewState does not touch this row, so nothing here
            // shows it again.
            isVisible = false
        }
        accountPreference = findPreference(getString(ResourcesR.string.pref_key_account))
        logoutPreference = findPreference(getString(ResourcesR.string.pref_key_logout))
        deleteAccountPreference = findPreference(getString(ResourcesR.string.pref_key_delete_account))
        aboutPreference = findPreference(getString(ResourcesR.string.pref_key_about))
        helpPreference = findPreference(getString(ResourcesR.string.pref_key_help))
        subscriptionCategory = findPreference(getString(ResourcesR.string.pref_key_subscription))
        // These two keys come from the app's own R, while the other keys come from the shared
        // resources module.
        subscribePreference = findPreference(getString(R.string.pref_key_subscribe))
        restorePurchasesPreference = findPreference(getString(R.string.pref_key_restore_purchases))
        emailDigestPreference = findPreference(getString(ResourcesR.string.pref_key_email_digest))
        fixedPreference = findPreference(getString(ResourcesR.string.pref_key_fixed))
        dataChangePreference = findPreference(getString(ResourcesR.string.pref_key_data_change))
        licensesPreference = findPreference(getString(ResourcesR.string.pref_key_licenses))
        // Looked up with the version label string itself as key, the same string used in its
        // summary.
        versionPreference = findPreference(getString(ResourcesR.string.version))
        privacyPolicyPreference = findPreference(getString(ResourcesR.string.pref_key_privacy_policy))
        termsPreference = findPreference(getString(ResourcesR.string.pref_key_terms_conditions))

        // When the view model already holds a successful state, as when the fragment is recreated
        // while the view model survives, visibility is applied at once instead of waiting for the
        // observer in onViewCreated.
        viewModel.viewState.value?.getOrNull()?.let { bindViewState(it) }
    }

    /**
     * Removes the item animations of the preference list.
     */
    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): RecyclerView {
        return super.onCreateRecyclerView(inflater, parent, savedInstanceState).apply {
            itemAnimator = null
        }
    }

    private fun bindViewState(viewState: SettingsViewModel.ViewState) {
        viewState.run {
            // accountPreference and dataChangePreference share allowUserDataChange, so they always
            // show or hide together. fixedPreference is forced visible on every bind.
            subscriptionCategory?.isVisible = supportsSubscription
            emailDigestPreference?.isVisible = supportsEmailNotification
            termsPreference?.isVisible = supportsTermsAndConditions
            privacyPolicyPreference?.isVisible = supportsPrivacyPolicy
            fixedPreference?.isVisible = true
            dataChangePreference?.isVisible = allowUserDataChange
            accountPreference?.isVisible = allowUserDataChange
        }
    }

    private fun navigateToNotificationSettings() {
        findNavController().navigate(R.id.action_to_notification_settings)
    }

    private fun navigateToLivestreamSettings() {
        findNavController().navigate(R.id.action_to_livestream_settings)
    }

    private fun navigateToEmailDigestSettings() {
        findNavController().navigate(R.id.action_to_email_digest_settings)
    }

    private fun navigateToDeleteAccount() {
        findNavController().navigate(R.id.action_to_deleteAccount)
    }

    private fun navigateToLicenses() {
        findNavController().navigate(R.id.action_show_licenses)
    }

    private fun navigateToPrivacyPolicy() {
        // NavController.navigate(Uri) throws IllegalArgumentException when no destination in the
        // graph declares a matching deep link. The last path segment is the string form of the
        // LegalType value.
        findNavController().navigate(Uri.parse("deeplink://policy/${LegalType.PRIVACY_POLICY}"))
    }

    private fun navigateToTermsConditions() {
        findNavController().navigate(Uri.parse("deeplink://policy/${LegalType.TERMS_CONDITIONS}"))
    }

    /**
     * The completion lambda is empty, so nothing happens in this fragment after logout finishes.
     */
    private fun logout() = clearAppDataAndLogout.logout(requireActivity()) { }

}
