/*
 * Gates messaging and posting on a confirmed e-mail address. ensureEmailConfirmed checks the
 * cached account and otherwise shows the dialog, at most once per fragment manager. The dialog's
 * ViewModel sends the confirmation link again and reports each outcome through sent. On every
 * resume the fragment asks checkConfirmedEmail; when the address is confirmed, it sets the
 * RESULT_KEY result and dismisses itself, which setOnEmailConfirmed listens for on the same child
 * fragment manager. Confirmation checks run only between onResume and onPause.
 */
package uk.co.valroro.feature.account.ui.email

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.InstallIn
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.components.SingletonComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.data.email.CheckConfirmedEmail
import uk.co.valroro.feature.account.data.email.SendEmailConfirmation
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.bodylovekaylabrenda.R as AppR

/**
 * Asks the user to confirm the account's e-mail address before messaging or posting: shows the
 * address, sends the link again on request, and closes itself with [RESULT_KEY] once the reloaded
 * account reports the address confirmed.
 */
abstract class EmailConfirmationFragment : DialogFragment() {

    @Inject
    lateinit var repository: AccountRepository

    @Inject
    lateinit var checkConfirmedEmail: CheckConfirmedEmail

    /**
     * Scoped to this dialog, so a resend in progress survives recreation of the view and still
     * posts to sent.
     */
    private val viewModel: ViewModel by viewModels()
    /**
     * Holds only the onResume check. onPause clears it.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(AppR.layout.fragment_email_confirmation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progress = view.findViewById<ProgressBar>(AppR.id.email_confirmation_progress)
        val resend = view.findViewById<TextView>(AppR.id.email_confirmation_resend)
        // The address comes from the cached account only; with no cached account the message gets
        // an empty address.
        view.findViewById<TextView>(AppR.id.email_confirmation_message).text =
            getString(AppR.string.email_confirmation_message, repository.getCachedAccount()?.email.orEmpty())
        // Hands the two views and this fragment to the static handler, which swaps progress for
        // the resend button before asking again.
        resend.setOnClickListener { onResendClick(progress, resend, this, it) }
        // Either outcome restores the resend button and hides the progress; only a successful send
        // shows the toast.
        viewModel.sent.observe(viewLifecycleOwner) { sent ->
            progress.visibility = View.GONE
            resend.visibility = View.VISIBLE
            if (sent) Toast.makeText(requireContext(), AppR.string.email_confirmation_sent, Toast.LENGTH_SHORT).show()
        }
    }

    /** Each return to the screen reloads the account; a confirmed address closes it. */
    override fun onResume() {
        super.onResume()
        checkConfirmedEmail()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.w(it, "Checking the e-mail confirmation failed") },
                onSuccess = { confirmed ->
                    if (confirmed) {
                        setFragmentResult(RESULT_KEY, Bundle.EMPTY)
                        dismissAllowingStateLoss()
                    }
                }
            )
            .addTo(disposables)
    }

    override fun onPause() {
        // clear, not dispose, so the same composite still accepts the check added by the next
        // onResume.
        disposables.clear()
        super.onPause()
    }

    @HiltViewModel
    class ViewModel @Inject constructor(
        private val accountRepository: AccountRepository,
        private val sendEmailConfirmation: SendEmailConfirmation,
    ) : androidx.lifecycle.ViewModel() {
        private val disposables = CompositeDisposable()
        /**
         * Posted from the io thread, hence postValue rather than setValue.
         */
        private val mutableSent = MutableLiveData<Boolean>()

        /** True when the server accepted the request, false when it failed. */
        val sent: LiveData<Boolean> = mutableSent

        /**
         * Read from the repository on each access; null when no account is cached.
         */
        val email: String? get() = accountRepository.getCachedAccount()?.email

        fun resend() {
            // Runs on the io thread. Each tap starts its own request, and every outcome posts to
            // sent.
            sendEmailConfirmation()
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = { Timber.w(it, "Sending the e-mail confirmation failed"); mutableSent.postValue(false) },
                    onComplete = { mutableSent.postValue(true) }
                )
                .addTo(disposables)
        }

        override fun onCleared() = disposables.clear()
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_EmailConfirmationFragment_EntryPoint()

    /** The account repository for the checks made outside any injected class. */
    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AccountEntryPoint {
        /**
         * Lets ensureEmailConfirmed reach the repository from an application Context, without an
         * injected host.
         */
        fun accountRepository(): AccountRepository
    }

    companion object {
        const val RESULT_KEY = "email_confirmed"
        private const val TAG = "email_confirmation"

        @JvmStatic
        fun onResendClick(progress: ProgressBar, resend: TextView, fragment: EmailConfirmationFragment, view: View) {
            progress.visibility = View.VISIBLE
            resend.visibility = View.INVISIBLE
            fragment.viewModel.resend()
        }

        internal fun show(fragmentManager: FragmentManager) {
            // Skips showing when a dialog with this tag is already there, so repeated checks do
            // not stack dialogs. It also skips once state is saved, because committing the show
            // transaction then would throw.
            if (fragmentManager.findFragmentByTag(TAG) == null && !fragmentManager.isStateSaved) {
                EntryPoint().show(fragmentManager, TAG)
            }
        }
    }
}

/**
 * True when the signed-in account's address is confirmed; otherwise shows the confirmation screen
 * in [fragmentManager] and returns false.
 */
fun ensureEmailConfirmed(context: Context?, fragmentManager: FragmentManager): Boolean {
    // A null context shows nothing and answers false.
    val application = context?.applicationContext ?: return false
    val account = EntryPointAccessors.fromApplication(application, EmailConfirmationFragment.AccountEntryPoint::class.java)
        .accountRepository()
        .getCachedAccount()
    // Only a cached account whose flag is true passes; with no cached account the dialog is shown.
    if (account?.isEmailConfirmed == true) return true
    EmailConfirmationFragment.show(fragmentManager)
    return false
}

/**
 * Both functions compile to a static ensureEmailConfirmed(Context, FragmentManager), so this one
 * needs its own JVM name.
 */
@JvmName("ensureEmailConfirmedIn")
fun Context.ensureEmailConfirmed(fragmentManager: FragmentManager): Boolean = ensureEmailConfirmed(this, fragmentManager)

/**
 * Uses the fragment's child manager, the one setOnEmailConfirmed listens on.
 */
fun Fragment.checkEmailConfirmed(): Boolean = ensureEmailConfirmed(context, childFragmentManager)

fun showEmailConfirmation(fragment: Fragment) = EmailConfirmationFragment.show(fragment.childFragmentManager)

/** Runs [onConfirmed] when the confirmation screen shown for [fragment] closes confirmed. */
fun setOnEmailConfirmed(fragment: Fragment, onConfirmed: () -> Unit) {
    // The dialog's result goes to the manager that shows it, so this listener hears only dialogs
    // shown in the child manager. The listener is tied to the fragment's lifecycle.
    fragment.childFragmentManager.setFragmentResultListener(EmailConfirmationFragment.RESULT_KEY, fragment) { _, _ ->
        onConfirmed()
    }
}
