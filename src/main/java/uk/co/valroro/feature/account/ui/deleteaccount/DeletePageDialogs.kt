/*
 * Builds the three dialogs of account deletion: a confirm dialog that needs a typed phrase before
 * it submits, an error dialog offering retry or going back, and a log-out dialog shown once the
 * account is gone. createConfirmDialog gets a DeleteAccountViewModel scoped to the fragment,
 * builds the log-out dialog up front and observes deleteResult for the view's lifetime. The
 * confirm dialog's views sit in Ref.ObjectRef boxes. The same boxes are handed both to the dialog
 * builder callback and to the result observer, so code written before inflation can reach views
 * created later. On submit the content is hidden behind a progress bar. A result then either swaps
 * to the log-out dialog or restores the content and shows a snackbar.
 */
package uk.co.valroro.feature.account.ui.deleteaccount

import android.app.Dialog
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.work.impl.utils.ClearConfirmDialogViews
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import java.io.IOException
import javax.inject.Inject
import javax.inject.Provider
import kotlin.jvm.internal.Ref
import uk.co.valroro.feature.account.R as AccountR
import uk.co.valroro.feature.account.domain.AvatarUploadTarget
import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccountResult
import uk.co.valroro.lib.androidx.lifecycle.observeSingleUse
import uk.co.valroro.lib.dialog.R as DialogR
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.dialog.messageDialog
import uk.co.valroro.lib.dialog.createThemedDialog
import uk.co.valroro.lib.resources.R
import uk.co.valroro.ui.Snackbars

class DeletePageDialogs @Inject constructor(
    private val viewModelProvider: Provider<DeleteAccountViewModel>,
    private val backNavigation: BackNavigation,
    private val logOutAction: LogOutAction
) {
    /**
     * Only IOException picks the network text; any other throwable, e.g. an IllegalStateException,
     * gets the generic text.
     */
    private fun errorMessage(fragment: Fragment, throwable: Throwable): String = when (throwable) {
        is IOException -> fragment.getString(R.string.delete_account_error_network)
        else -> fragment.getString(R.string.delete_account_error_generic)
    }

    @Suppress("UNCHECKED_CAST")
    private fun createLogOutDialog(fragment: Fragment, logOutAction: LogOutAction): ThemedDialog =
        messageDialog(fragment, DeletePageDialogHandler(fragment, logOutAction) as (MessageDialogBuilder) -> Unit)

    @Suppress("UNCHECKED_CAST")
    fun createErrorDialog(
        fragment: Fragment,
        throwable: Throwable,
        action: () -> Unit
    ): ThemedDialog {
        val message = errorMessage(fragment, throwable)
        return messageDialog(fragment) {
            it.message = message
            it.buttonText = fragment.getString(R.string.retry)
            it.negativeButtonText = fragment.getString(R.string.cancel)
            // Cancel leaves the screen through backNavigation rather than only closing the dialog;
            // retry runs the caller's action, and the dialog never retries on its own.
            it.onNegativeButtonClick = { backNavigation.navigateBack(fragment) }
            it.onButtonClick = { action() }
            it.onDialogCreated = AvatarUploadTarget(7) as (Dialog) -> Unit
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun createConfirmDialog(fragment: Fragment, onSubmit: () -> Unit): ThemedDialog {
        // Built before any result arrives so the Ok branch of the result handler can show it
        // straight away.
        val logOutDialog = createLogOutDialog(fragment, logOutAction)
        // The viewModels delegate is lazy: the model is created on its first read at the observe
        // call and is scoped to this fragment, so repeated calls share one instance.
        val viewModel by fragment.viewModels<DeleteAccountViewModel> {
            DeleteAccountViewModel.createFactory(viewModelProvider)
        }
        // The boxes start empty and are filled only when the dialog content is inflated; code that
        // reads them uses safe calls, so a null box skips the view.
        val editText = Ref.ObjectRef<EditText?>()
        val progressBar = Ref.ObjectRef<ProgressBar?>()
        val contentLayout = Ref.ObjectRef<LinearLayout?>()
        val textWatcher = Ref.ObjectRef<TextWatcher?>()
        // requireView throws if the fragment has no view, so this method must run after the view
        // exists; viewLifecycleOwner below has the same need.
        val snackbars = Snackbars(fragment.requireView())

        val confirmDialog = fragment.createThemedDialog(
            StartupNavigationFunction(fragment, editText, progressBar, contentLayout, textWatcher, onSubmit, 0) as (ThemedDialog.Builder) -> Unit
        )

        // Observing with the view lifecycle owner stops delivery once the view is destroyed; each
        // call of this method adds one more observer.
        viewModel.deleteResult.observeSingleUse(
            fragment.viewLifecycleOwner,
            PurchaseFlowFunction(progressBar, contentLayout, snackbars, fragment, confirmDialog, logOutDialog, this, 0) as (Result<DeleteAccountResult>) -> Unit
        )
        return confirmDialog
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun buildLogOutDialog(fragment: Fragment, logOutAction: LogOutAction, it: MessageDialogBuilder): Any {
            // No negative button is set, so the only choice offered is the log-out button.
            it.message = fragment.getString(R.string.account_deleted_message)
            it.buttonText = fragment.getString(R.string.account_deleted_button)
            it.onDialogCreated = AvatarUploadTarget(6) as (Dialog) -> Unit
            it.onButtonClick = DeletePageDialogHandler(logOutAction, fragment) as (DialogInterface) -> Unit
            return Unit
        }

        @JvmStatic
        fun onLogOutConfirmed(logOutAction: LogOutAction, fragment: Fragment, dialog: DialogInterface): Any {
            // requireActivity throws if the fragment is no longer attached when the button is
            // tapped.
            logOutAction.logOut(fragment.requireActivity())
            return Unit
        }

        /** The log-out dialog ignores back and outside touches. */
        @JvmStatic
        fun applyLockDialog(dialog: Dialog): Any {
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            return Unit
        }

        /** The error dialog is not cancellable: the user chooses between retry and going back. */
        @JvmStatic
        fun applyLockDialogCancel(dialog: Dialog): Any {
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            return Unit
        }

        /** The confirm dialog's content, title and buttons; its views are kept in the boxes until it is dismissed. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun setUpConfirmDialog(
            fragment: Fragment,
            editText: Ref.ObjectRef<*>,
            progressBar: Ref.ObjectRef<*>,
            contentLayout: Ref.ObjectRef<*>,
            textWatcher: Ref.ObjectRef<*>,
            onSubmit: () -> Unit,
            builder: ThemedDialog.Builder
        ): Any {
            builder.setContent { container ->
                val view = LayoutInflater
                    .from(container.context)
                    .inflate(AccountR.layout.dialog_delete_account_confirm, container, false)

                val input = view.findViewById<EditText>(AccountR.id.delete_account_input)
                (editText as Ref.ObjectRef<EditText?>).element = input
                (progressBar as Ref.ObjectRef<ProgressBar?>).element = view.findViewById(AccountR.id.delete_account_progress)
                (contentLayout as Ref.ObjectRef<LinearLayout?>).element = view.findViewById(AccountR.id.delete_account_content)
                // The positive button is looked up in the container's parent, so the content
                // container must sit directly inside the view group that holds button_positive.
                val confirmButton = (container.parent as ViewGroup)
                    .findViewById<TextView>(DialogR.id.button_positive)

                // Starts disabled so that an empty input can't submit.
                confirmButton.isEnabled = false

                // The confirm button stays disabled until the confirmation phrase is typed
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // The match is exact, case-sensitive and covers the whole text: a trailing
                        // space or a different case keeps the button disabled, and deleting one
                        // character disables it again.
                        confirmButton.isEnabled =
                            s.toString() == fragment.getString(R.string.delete_account_confirm_phrase)
                    }

                    override fun afterTextChanged(s: Editable?) {}
                }
                input.addTextChangedListener(watcher)

                (textWatcher as Ref.ObjectRef<TextWatcher?>).element = watcher
                container.addView(view)
            }

            // Releases the views and the text watcher once the dialog goes away
            val clearViews = ClearConfirmDialogViews(editText, progressBar, contentLayout, textWatcher)
            // Attaches the cleanup as the dismiss listener as soon as the Dialog exists.
            builder.setOnDialogCreated { dialog ->
                dialog.setOnDismissListener(DeleteAccountDispatchFunction(clearViews, 1) as (DialogInterface) -> Unit)
            }

            builder.setTitle(fragment.getString(R.string.delete_account_confirm_title))
            builder.setPositiveButtonText(fragment.getString(R.string.delete_account_confirm_button))
            builder.setNegativeButtonText(fragment.getString(R.string.cancel))
            builder.setOnPositiveClick {
                // The content is hidden while the request runs. An Error result or a failed
                // request brings it back.
                (progressBar.element as ProgressBar?)?.isVisible = true
                (contentLayout.element as LinearLayout?)?.isVisible = false
                // onSubmit runs after the swap so the progress bar is already visible when the
                // request starts.
                onSubmit()
            }
            return Unit
        }

        /** The delete request's answer: the log-out dialog once the account is gone, else the reason. */
        @JvmStatic
        fun handleSendResult(
            progressBar: Ref.ObjectRef<*>,
            contentLayout: Ref.ObjectRef<*>,
            snackbars: Snackbars,
            fragment: Fragment,
            confirmDialog: ThemedDialog,
            logOutDialog: ThemedDialog,
            dialogs: DeletePageDialogs,
            result: Result<*>
        ): Any {
            // A null throwable means the request succeeded, so getOrThrow below cannot throw.
            val throwable = result.exceptionOrNull()

            if (throwable == null) {
                when (val deleteResult = result.getOrThrow()) {
                    is DeleteAccountResult.Error -> {
                        (progressBar.element as ProgressBar?)?.isVisible = false
                        (contentLayout.element as LinearLayout?)?.isVisible = true
                        // details is turned into text with toString and inserted into the reason
                        // string; the confirm dialog stays open for another attempt.
                        snackbars.showError(
                            fragment.getString(
                                R.string.delete_account_error_reason,
                                deleteResult.details.toString()
                            )
                        )
                    }
                    DeleteAccountResult.Ok -> {
                        // The confirm dialog is dismissed before the log-out dialog is shown, so
                        // the two are never open together.
                        confirmDialog.dismiss()
                        logOutDialog.show()
                    }
                }
            } else {
                (progressBar.element as ProgressBar?)?.isVisible = false
                (contentLayout.element as LinearLayout?)?.isVisible = true
                // Reuses errorMessage, so e.g. an IOException shows the network text and anything
                // else shows the generic one.
                snackbars.showError(dialogs.errorMessage(fragment, throwable))
            }
            return Unit
        }

        /** The confirm dialog went away: its views are released. */
        @JvmStatic
        fun dispatchOnDismiss(clearViews: ClearConfirmDialogViews, dialog: DialogInterface) {
            clearViews()
        }
    }
}
