/*
 * Shows a paywall whose plans are loaded through a view model shared with the host activity, binds
 * the loaded entity into a PaywallContainer, and turns the container's events into opened URLs or
 * purchases run under a full-screen progress dialog. Purchase steps arrive as a stream of results:
 * a status dialog follows them until the store acknowledges, then a confirmation dialog finishes
 * the activity with the purchase token. The logged-in value drives the toolbar icon, the log-out
 * and delete-account entries, and a back callback that swallows back presses; the close and
 * delete-account paths switch that callback off first. Many handlers are companion functions that
 * take the fragment as an explicit argument.
 */
package uk.co.valroro.feature.paywall.ui

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import kotlin.jvm.internal.Ref
import android.util.TypedValue
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.core.text.bold
import androidx.core.text.underline
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.snackbar.Snackbar

import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.components.SingletonComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import kotlin.properties.Delegates

import timber.log.Timber

import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.IsCompanionApp
import uk.co.valroro.feature.paywall.R
import uk.co.valroro.feature.paywall.domain.LogOut
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.purchase.domain.PaymentLock
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.feature.purchase.ui.PurchasedItemStatusDialog
import uk.co.valroro.lib.androidx.lifecycle.handleAction
import uk.co.valroro.lib.billingclient.BillingError
import uk.co.valroro.lib.design.appbar.AppToolbar
import uk.co.valroro.lib.dialog.FullScreenProgressDialog
import uk.co.valroro.lib.dialog.messageDialog
import uk.co.valroro.ui.Snackbars

abstract class PaywallFragment : Fragment(R.layout.b) {
    /**
     * These views are bound in onViewCreated; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appBar: AppToolbar
    private lateinit var subtitle: TextView
    private lateinit var restorePurchases: TextView
    private lateinit var headerDescription: WebView
    private lateinit var headerTitle: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var errorState: Group
    private lateinit var errorText: TextView
    private lateinit var refresh: Button
    private lateinit var logOut: View
    private lateinit var deleteAccount: View
    /**
     * Assigned in setupRestoreButton and read by onRestoreClick, so the restore link must be wired
     * before it can be tapped.
     */
    private lateinit var restoreSubscriptionsAction: RestoreSubscriptionsAction

    /** The community's terms and privacy policy pages, once the configuration names them. */
    private var policyUrls: Pair<String?, String?> = null to null
    /**
     * Starts already disposed, so onDestroyView can dispose it even if no subscription was made;
     * each new view replaces it with a live subscription.
     */
    private var policiesDisposable: Disposable = Disposables.disposed()

    /**
     * Invoked on a Throwable to produce the text shown for load failures and for purchase failures
     * in a snackbar.
     */
    @Inject
    internal lateinit var paywallErrorMapper: PaywallErrorMapper

    /**
     * Invoked with the activity and a callback that runs once logging out completes.
     */
    @Inject
    internal lateinit var logOutAction: LogOut

    /**
     * Invoked after each successful load; true hides the restore-purchases link.
     */
    @Inject
    internal lateinit var isCompanionApp: IsCompanionApp

    /**
     * Invoked on each delete-account tap, so every tap adds a new fragment instance.
     */
    @Inject
    internal lateinit var deleteAccountFragmentProvider: DeleteAccountFragmentProvider

    // The view model is shared with the hosting activity
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        // The first getPaywallViewModel call must happen while the fragment is attached, since
        // requireActivity throws otherwise; NONE skips locking because the value is read on the
        // main thread.
        val activity = requireActivity()
        val paywallViewModel: PaywallViewModel by activity.viewModels()
        paywallViewModel
    }

    /**
     * The purchase progress dialog. It is dismissed on hideProgress, on a successful purchase
     * step, on a billing error, on a load failure and before the plan-link dialog.
     */
    private var activeDialog: FullScreenProgressDialog? = null

    /**
     * Throws if read before onViewCreated assigns it.
     */
    private var snackbars: Snackbars by Delegates.notNull()

    // Consumes back presses while enabled
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        // Its enabled state follows isLoggedIn, and onBackClickInternal and openDeleteAccount turn
        // it off so back can leave.
        override fun handleOnBackPressed() = Unit
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the root by the combined system-bar, IME and cutout insets.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            applySystemInsets(v, insets)
        }
        subtitle = view.findViewById(R.id.i)
        errorState = view.findViewById(R.id.k)
        errorText = view.findViewById(R.id.l)
        refresh = view.findViewById(R.id.B)
        headerTitle = view.findViewById(R.id.o)
        progressBar = view.findViewById(R.id.A)
        headerDescription = view.findViewById(R.id.n)
        logOut = view.findViewById(R.id.t)
        restorePurchases = view.findViewById(R.id.C)
        appBar = view.findViewById(R.id.a)
        deleteAccount = view.findViewById(R.id.f)
        // requireView succeeds here because onViewCreated runs after the view exists.
        snackbars = Snackbars(requireView())

        @Suppress("UNCHECKED_CAST")
        val container = PaywallContainer.from(this, PaywallEventHandler(this, 0) as (Paywall.Plan) -> Unit)
        val fm = childFragmentManager
        // Observed with viewLifecycleOwner, so each recreated view gets fresh observers and the
        // old ones are removed.
        container.events
            .observe(viewLifecycleOwner) { event -> onContainerEvent(this, fm, event) }
        @Suppress("UNCHECKED_CAST")
        getPaywallViewModel().isLoading.observe(viewLifecycleOwner, PaywallEventHandler(this, 1) as (Boolean) -> Unit)
        // Every view is bound above, and LiveData delivers only once viewLifecycleOwner is
        // STARTED, so a cached paywall result cannot reach handleLoadResult before these fields
        // are set.
        setupRestoreButton()
        setupPolicyLinks(view)
        observeContainerEvents(container)
        observePurchaseState()
        observeSnackbarState()
        setupRefreshButton()
        observeLoggedIn()
    }

    /**
     * A success binds the entity into the container plus the title and description, then hides the
     * progress and error state. A failure closes any purchase progress dialog, shows the mapped
     * message in bold, hides the restore link and logs the error.
     */
    private fun handleLoadResult(container: PaywallContainer, result: Result<Any?>) {
        val paywallUiEntity = result.getOrNull()
        val failure = result.exceptionOrNull()
        // A null exception means success; a successful null value would throw at the cast below.
        if (failure == null) {
            val paywallUIEntity = paywallUiEntity as PaywallUIEntity
            val paywall = paywallUIEntity.paywall
            container.bind(paywallUIEntity)

            bindTitle(paywall)
            bindDescription(paywall)

            progressBar.isVisible = false
            errorState.isVisible = false

            // For example, when isCompanionApp returns true the restore link stays hidden even
            // after a good load.
            restorePurchases.isVisible = !isCompanionApp()
        } else {
            activeDialog?.dismiss()

            progressBar.isVisible = false
            errorState.isVisible = true
            errorText.text = SpannableStringBuilder().bold { append(paywallErrorMapper(failure)) }

            restorePurchases.isVisible = false

            Timber.e(failure, "Load error")
        }
    }

    private fun setupRefreshButton() {
        // Retrying runs the same path as onResume: progress shown, then a new load request.
        refresh.setOnClickListener {
            showLoading()
        }
    }

    /** The terms and privacy links under the plans, shown for the pages the configuration names. */
    private fun setupPolicyLinks(view: View) {
        // These ids come from the application module's R, not this feature's.
        val terms = view.findViewById<TextView>(AppR.id.paywall_terms)
        val privacy = view.findViewById<TextView>(AppR.id.paywall_privacy)
        terms.setOnClickListener(PaywallClickListener(this, 2))
        privacy.setOnClickListener(PaywallClickListener(this, 3))
        // GetConfiguration is taken from the singleton component and invoked. firstOrError takes
        // only the first configuration, and an empty stream arrives as an error. On an error, the
        // failure is logged and policyUrls stays (null, null), so onTermsClick and onPrivacyClick
        // do nothing.
        policiesDisposable = EntryPoints.get(requireContext().applicationContext, PolicyLinks::class.java).getConfiguration()()
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { Timber.w(it, "No policy links") }) { configuration ->
                policyUrls = configuration.termsConditions?.url to configuration.privacyPolicy?.url
                // For example, a configuration with a terms URL but no privacy policy gives (url,
                // null): terms shown, privacy hidden.
                terms.isVisible = policyUrls.first != null
                privacy.isVisible = policyUrls.second != null
            }
    }

    override fun onDestroyView() {
        // Disposed before the view goes, so a late configuration cannot touch the views of a
        // destroyed view.
        policiesDisposable.dispose()
        super.onDestroyView()
    }

    private fun setupRestoreButton() {
        restoreSubscriptionsAction = restoreSubscriptionsActionFor(this)

        // The label is the string resource, underlined.
        restorePurchases.text = SpannableStringBuilder().underline {
            append(getString(uk.co.valroro.lib.resources.R.string.m8))
        }

        restorePurchases.setOnClickListener(PaywallClickListener(this, 1))
    }

    private fun showPurchaseConfirmation(purchaseToken: String, planName: String) {
        // The builder lambda defers to configureMessageDialog; both its button and its dismissal
        // lead to finishWithToken.
        messageDialog(this) { configureMessageDialog(this, purchaseToken, planName, it) }.show()
    }

    private fun bindTitle(paywall: Paywall) {
        val title = paywall.title
        // Hidden for null or blank titles; the text is still assigned.
        headerTitle.isVisible = !title.isNullOrBlank()
        headerTitle.text = paywall.title
    }

    private fun bindDescription(paywall: Paywall) {
        val description = paywall.description
        headerDescription.isVisible = !description.isNullOrBlank()
        // The early return keeps loadHtml from receiving null.
        if (description == null) return

        headerDescription.loadHtml(description)
    }

    private fun applySystemInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        insets.getInsets(
            WindowInsetsCompat.Type.systemBars()
                    or WindowInsetsCompat.Type.ime()
                    or WindowInsetsCompat.Type.displayCutout()
        ).apply {
            v.setPadding(left, top, right, bottom)
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    private fun observeContainerEvents(container: PaywallContainer) {
        // Each load result, success or failure, goes to handleLoadResult through
        // onContainerResult.
        getPaywallViewModel().paywall.observe(viewLifecycleOwner) { result ->
            onContainerResult(container, this, result)
        }
    }

    private fun observePurchaseState() {
        // A box shared by the hideProgress observer and onPurchaseResult, which stores an error
        // snackbar here so the next hideProgress can dismiss it.
        val snackbar = Ref.ObjectRef<Snackbar?>()
        getPaywallViewModel().hideProgress
            .observe(viewLifecycleOwner) {
                activeDialog?.dismiss()
                snackbar.element?.dismiss()
            }

        // Holds the status dialog across purchaseState emissions: it is created on the first
        // success step and cleared after acknowledgement, so a later purchase builds a new one.
        val purchasedItemStatusView = Ref.ObjectRef<PurchasedItemStatusDialog?>()
        getPaywallViewModel().purchaseState
            .observe(viewLifecycleOwner) { onPurchaseResult(this, purchasedItemStatusView, snackbar, it) }

        getPaywallViewModel().planEvent
            .handleAction(viewLifecycleOwner) { plan ->
                showPlanLinkDialog(plan)
            }
    }

    @Suppress("UNCHECKED_CAST")
    private fun showPlanLinkDialog(plan: Paywall.Plan) {
        // The progress dialog is closed before the plan-link dialog appears.
        activeDialog?.dismiss()
        messageDialog(this, PlanDialogAction(this, plan) as (MessageDialogBuilder) -> Unit).show()
    }

    private fun observeSnackbarState() {
        // The closure keeps this variable across emissions: going offline stores the shown
        // snackbar, and reconnecting dismisses it.
        var snackbar: Snackbar? = null
        getPaywallViewModel().isConnected
            .observe(viewLifecycleOwner) { isConnected ->
                if (isConnected) {
                    snackbar?.dismiss()
                } else {
                    // When no connection message is available, nothing is shown for this emission.
                    val message = connectionErrorMessage(requireView().context) ?: return@observe
                    snackbar = snackbars.showError(message)
                }
            }
    }

    private fun finishWithToken(token: String) {
        val activity = requireActivity()
        // The host activity receives RESULT_OK with the token under "PURCHASE_TOKEN", then
        // finishes.
        val intent = Intent().apply { putExtra("PURCHASE_TOKEN", token) }
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val activity = requireActivity()
        // When no app can handle the URL, a long toast is shown instead of crashing.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "Failed to manage subscriptions")
            Toast.makeText(
                activity,
                uk.co.valroro.lib.resources.R.string.f8,
                Toast.LENGTH_LONG
            )
                .show()
        }
    }

    private fun showPaymentLockDialog(paymentLock: PaymentLock) {
        // Both parts are bolded and passed as format arguments to the info dialog's message
        // string.
        val lockAlert = SpannableStringBuilder().bold { append(paymentLock.title) }
        val lockMessage = SpannableStringBuilder().bold { append(paymentLock.description) }
        messageDialog(this) { configureInfoDialog(this, lockAlert, lockMessage, it) }.show()
    }

    private fun getPaywallViewModel() = viewModelLazy.value

    private fun showLoading() {
        // The result comes back through the paywall LiveData into handleLoadResult.
        progressBar.isVisible = true
        errorText.isVisible = false
        refresh.isVisible = false
        getPaywallViewModel().loadPaywall()
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume, including a return from a browser opened by openUrl.
        showLoading()

        // Before isLoggedIn has a value the callback keeps its current state, which starts
        // enabled.
        val loggedInState = getPaywallViewModel().isLoggedIn.value
        if (loggedInState != null) {
            onBackPressedCallback.isEnabled = loggedInState
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as owner, so it takes part only while the fragment is
        // started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    private fun observeLoggedIn() {
        getPaywallViewModel().isLoggedIn.observe(viewLifecycleOwner) { loggedIn ->
            val typeArray = TypedValue()
            // The logged-in value picks which of two theme attributes is resolved into the
            // navigation icon.
            val drawable = if (loggedIn)
                uk.co.valroro.lib.design.R.attr.s
            else uk.co.valroro.lib.design.R.attr.r
            appBar.context.theme.resolveAttribute(drawable, typeArray, true)
            appBar.navigationIcon = appBar.context.getDrawable(typeArray.resourceId)
            // The navigation click listener is installed on a later message-loop pass, after the
            // icon is set.
            appBar.post {
                bindToolbarNavigation(this)
            }

            logOut.isVisible = loggedIn
            logOut.setOnClickListener {
                val activity = requireActivity()
                // Once logging out completes, the activity finishes with RESULT_CANCELED.
                logOutAction(activity) {
                    activity.setResult(Activity.RESULT_CANCELED)
                    activity.finish()
                }
            }

            deleteAccount.isVisible = loggedIn
            deleteAccount.setOnClickListener {
                // The delete-account fragment is added into this fragment's parent container, on
                // top of the paywall.
                val container = requireView().parent as View
                openDeleteAccount(container.id)
            }
            // A logged-in member cannot back out of the paywall; a logged-out one can.
            onBackPressedCallback.isEnabled = loggedIn
        }
    }

    private fun bindToolbarNavigation(fragment: PaywallFragment) {
        fragment.appBar.setNavigationOnClickListener(PaywallClickListener(fragment, 0))
    }

    private fun onBackClickInternal() {
        // The callback is disabled first so the dispatched back press reaches the next handler or
        // the activity's default. It stays off until isLoggedIn emits again or onResume resyncs
        // it.
        onBackPressedCallback.isEnabled = false
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun openDeleteAccount(currentContainerId: Int) {
        onBackPressedCallback.isEnabled = false
        // The callback is turned off so that back pops this back-stack entry instead of being
        // swallowed.
        val navigation = parentFragmentManager.beginTransaction()

        navigation.add(
            currentContainerId,
            deleteAccountFragmentProvider(),
            null
        )

        navigation.addToBackStack(null)
        navigation.commit()
    }

    companion object {
        /**
         * Each success dismisses the progress dialog, creates and shows the status dialog on the
         * first step, and updates its status. For example, a step with any other status updates
         * the dialog, then a GOOGLE_ACKNOWLEDGED step dismisses it, clears the box and opens the
         * confirmation for that token and plan name. A failure sets RESULT_OK with the failure
         * message under "ERROR_MESSAGE". Billing errors only close the progress dialog, a payment
         * lock opens the info dialog, and any other failure shows a snackbar kept in the box.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onPurchaseResult(
            fragment: PaywallFragment,
            purchasedItemStatusView: Ref.ObjectRef<*>,
            snackbar: Ref.ObjectRef<*>,
            result: Result<*>
        ) {
            val failure = result.exceptionOrNull()
            if (failure == null) {
                val purchasedItem = result.getOrNull() as PurchasedItem<*>
                fragment.activeDialog?.dismiss()

                var statusView = purchasedItemStatusView.element as PurchasedItemStatusDialog?
                if (statusView == null) {
                    statusView =
                        PurchasedItemStatusDialog.from(fragment.requireView().context, fragment.viewLifecycleOwner)
                    (purchasedItemStatusView as Ref.ObjectRef<PurchasedItemStatusDialog?>).element = statusView
                    statusView.build().show()
                }
                statusView.updateStatus(purchasedItem.status)
                if (purchasedItem.status == PurchasedItem.Status.GOOGLE_ACKNOWLEDGED) {
                    statusView.dismiss()
                    (purchasedItemStatusView as Ref.ObjectRef<PurchasedItemStatusDialog?>).element = null
                    fragment.showPurchaseConfirmation(
                        purchasedItem.purchaseToken,
                        (purchasedItem.product as Paywall.Plan).name
                    )
                }
            } else {
                val activity = fragment.requireActivity()
                val intent = Intent().apply { putExtra("ERROR_MESSAGE", failure.message) }
                activity.setResult(Activity.RESULT_OK, intent)

                when {
                    BillingError.isBillingError(failure) -> {
                        fragment.activeDialog?.dismiss()
                    }

                    failure is PaymentLock.Exception -> {
                        fragment.showPaymentLockDialog(failure.paymentLock)
                    }

                    else -> {
                        (snackbar as Ref.ObjectRef<Snackbar?>).element = fragment.snackbars.showError(fragment.paywallErrorMapper(failure))
                    }
                }
            }
        }

        /**
         * The title is a bold string resource, and the message formats the bold lock title and
         * description into a second resource.
         */
        @JvmStatic
        fun configureInfoDialog(
            fragment: PaywallFragment,
            lockAlert: SpannableStringBuilder,
            lockMessage: SpannableStringBuilder,
            it: MessageDialogBuilder
        ) {
            it.title = SpannableStringBuilder().bold {
                append(fragment.getString(uk.co.valroro.lib.resources.R.string.Zb))
            }
            it.message = fragment.getString(uk.co.valroro.lib.resources.R.string.Yb, lockAlert, lockMessage)
            it.buttonText = fragment.getString(uk.co.valroro.lib.resources.R.string.W)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun configureMessageDialog(fragment: PaywallFragment, purchaseToken: String, planName: String, it: MessageDialogBuilder) {
            it.title = SpannableStringBuilder().bold {
                append(fragment.getString(uk.co.valroro.lib.resources.R.string.d8, planName))
            }
            it.message = fragment.getString(uk.co.valroro.lib.resources.R.string.c8)
            it.buttonText = fragment.getString(uk.co.valroro.lib.resources.R.string.b8)
            it.onButtonClick = ConfirmDialogAction(fragment, purchaseToken, 0) as (DialogInterface) -> Unit
            it.onDialogCreated = ConfirmDialogAction(fragment, purchaseToken, 1) as (Dialog) -> Unit
        }

        /**
         * Finishes the activity with the token as its result.
         */
        @JvmStatic
        fun onConfirmDialogClicked(fragment: PaywallFragment, purchaseToken: String, dialog: DialogInterface): Any =
            fragment.finishWithToken(purchaseToken)

        /**
         * Any dismissal of the dialog also finishes with the token, not only the button.
         */
        @JvmStatic
        fun onConfirmDialogShown(fragment: PaywallFragment, purchaseToken: String, dialog: Dialog): Any =
            dialog.setOnDismissListener { fragment.finishWithToken(purchaseToken) }

        /** The plan-link dialog of a member subscribed on the web: its button opens the plan's page. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun buildPlanDialog(fragment: PaywallFragment, plan: Paywall.Plan, it: MessageDialogBuilder): Any {
            it.title = fragment.getString(uk.co.valroro.lib.resources.R.string.u8)
            it.message = fragment.getString(uk.co.valroro.lib.resources.R.string.t8)
            // The button takes the accent color resolved from the activity.
            it.buttonText = fragment.getString(uk.co.valroro.lib.resources.R.string.D8)
            it.buttonColor = accentColor(fragment.requireActivity())
            it.onButtonClick = PlanDialogAction(plan, fragment) as (DialogInterface) -> Unit
            return Unit
        }

        /**
         * A plan without a URL makes the button do nothing.
         */
        @JvmStatic
        fun onPlanDialogConfirmed(plan: Paywall.Plan, fragment: PaywallFragment, dialog: DialogInterface): Any =
            plan.url?.let { url -> fragment.openUrl(url) } ?: Unit

        /**
         * Each argument may be null; the bundle stores them under the three keys shown.
         */
        fun newInstance(
            subscriptionIds: Array<String>?,
            sourceId: String?,
            sourceType: String?
        ): PaywallFragment = EntryPoint().apply {
            arguments = bundleOf(
                "KEY_ARG_SUBSCRIPTIONS" to subscriptionIds,
                "KEY_ARG_SOURCE_ID" to sourceId,
                "KEY_ARG_SOURCE_TYPE" to sourceType
            )
        }

        @JvmStatic
        fun onContainerEvent(fragment: PaywallFragment, fm: FragmentManager, event: PaywallContainer.Event) {
            // OpenUrl is passed to openUrl, and Purchase starts the purchase through
            // onPlanSelected.
            when (event) {
                is PaywallContainer.Event.OpenUrl -> fragment.openUrl(event.url)
                is PaywallContainer.Event.Purchase -> onPlanSelected(event.plan, fragment)
            }
        }

        /** A plan picked to buy: the purchase starts under a progress dialog. */
        @JvmStatic
        fun onPlanSelected(plan: Paywall.Plan, fragment: PaywallFragment): Any {
            // The progress dialog is shown under the tag "progress" and stored in activeDialog so
            // the purchase-result handlers can close it. The purchase call needs the activity.
            val dialog = FullScreenProgressDialog()
            dialog.show(fragment.childFragmentManager, "progress")
            fragment.activeDialog = dialog
            fragment.getPaywallViewModel().purchase(fragment.requireActivity(), plan)
            return Unit
        }

        /** The paywall loads, or has loaded: the progress shows meanwhile. */
        @JvmStatic
        fun onLoadingChanged(fragment: PaywallFragment, loading: Boolean): Any {
            // Follows the view model's isLoading value.
            fragment.progressBar.isVisible = loading
            return Unit
        }

        /** The toolbar's close: back, past the callback that holds a member on the paywall. */
        @JvmStatic
        fun onCloseClick(fragment: PaywallFragment, view: View) = fragment.onBackClickInternal()

        @JvmStatic
        fun onRestoreClick(fragment: PaywallFragment, view: View) = fragment.restoreSubscriptionsAction.restorePurchases()

        @JvmStatic
        fun onTermsClick(fragment: PaywallFragment, view: View) {
            // A null terms URL makes the tap do nothing.
            fragment.policyUrls.first?.let(fragment::openUrl)
        }

        @JvmStatic
        fun onPrivacyClick(fragment: PaywallFragment, view: View) {
            // A null privacy URL makes the tap do nothing.
            fragment.policyUrls.second?.let(fragment::openUrl)
        }

        /**
         * Routes the load result to the instance's private handleLoadResult.
         */
        @JvmStatic
        fun onContainerResult(container: PaywallContainer, fragment: PaywallFragment, result: Result<Any?>) =
            fragment.handleLoadResult(container, result)
    }

    /**
     * The concrete fragment; its generated Hilt base injects the fields declared above.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_PaywallFragment_EntryPoint()

    /** The configuration, which names the community's terms and privacy pages. */
    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    interface PolicyLinks {
        /**
         * The returned GetConfiguration is invoked in setupPolicyLinks to get the configuration
         * stream.
         */
        fun getConfiguration(): GetConfiguration
    }

}
