/*
 * Loads the delete-account page into the ViewModel's page LiveData and renders each result.
 * Success fills the texts and reveals both buttons; failure opens an error dialog whose retry
 * loads again. The primary button opens a confirmation dialog whose confirm asks the ViewModel to
 * delete the account, passing whether the loaded page reported a subscription. The secondary
 * button goes back the way the back key does. The confirmation dialog is built in onViewCreated,
 * which must run before any click reaches onPrimaryButtonClick.
 */
package uk.co.valroro.feature.account.ui.deleteaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import javax.inject.Inject
import uk.co.valroro.lib.dialog.ThemedDialog
import javax.inject.Provider
import uk.co.valroro.bodylovekaylabrenda.R as AppR

/**
 * The delete-account screen: shows the page built from the paywall, asks for the typed
 * confirmation phrase and deletes the account; its Hilt_ subclasses host it in settings and on the
 * paywall.
 */
abstract class DeleteAccountFragment : Fragment() {

    /**
     * Handed to DeleteAccountViewModel.createFactory as a Provider, so a ViewModel is obtained
     * from it only when the factory is asked for one.
     */
    @Inject
    lateinit var viewModel: Provider<DeleteAccountViewModel>

    @Inject
    lateinit var backNavigation: BackNavigation

    @Inject
    lateinit var dialogs: DeletePageDialogs

    /**
     * Built anew for each view in onViewCreated. Reading it before then throws, since it is
     * lateinit.
     */
    private lateinit var confirmDialog: ThemedDialog

    /**
     * The three suppliers give viewModels its store owner, creation extras and factory, as their
     * casts declare.
     */
    @Suppress("UNCHECKED_CAST")
    private val model by viewModels<DeleteAccountViewModel>(
        DeleteAccountFragmentSupplier(this, 0) as () -> ViewModelStoreOwner,
        DeleteAccountFragmentSupplier(this, 2) as () -> CreationExtras,
        DeleteAccountFragmentSupplier(this, 1) as () -> ViewModelProvider.Factory,
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(AppR.layout.fragment_delete_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val primary = view.findViewById<TextView>(AppR.id.delete_account_primary)
        val secondary = view.findViewById<TextView>(AppR.id.delete_account_secondary)
        confirmDialog = dialogs.createConfirmDialog(this) {
            // False when the page has not loaded or its load failed.
            model.deleteAccount(model.page.value?.getOrNull()?.hasSubscription == true)
        }
        primary.setOnClickListener(DeleteAccountClickListener(this, 0))
        secondary.setOnClickListener(DeleteAccountClickListener(this, 1))

        // The handler reads its views through requireView. Observing with viewLifecycleOwner
        // limits delivery to the time the view exists.
        model.page.observe(viewLifecycleOwner) { result -> onDeleteAccountResult(this, result) }
        // When the ViewModel already holds a result, as after the view is recreated, it is not
        // loaded again. The observer above receives the held value instead.
        if (model.page.value == null) {
            model.loadPaywall()
        }
    }

    companion object {
        @JvmStatic
        fun ownerProducer(fragment: DeleteAccountFragment): ViewModelStoreOwner = fragment

        @JvmStatic
        fun factoryProducer(fragment: DeleteAccountFragment): ViewModelProvider.Factory =
            DeleteAccountViewModel.createFactory(fragment.viewModel)

        @JvmStatic
        fun extrasProducer(fragment: DeleteAccountFragment): CreationExtras = fragment.defaultViewModelCreationExtras

        /**
         * confirmDialog must already be built, which onViewCreated does before wiring the click
         * listeners.
         */
        @JvmStatic
        fun onPrimaryButtonClick(fragment: DeleteAccountFragment, view: View) = fragment.confirmDialog.show()

        @JvmStatic
        fun onSecondaryButtonClick(fragment: DeleteAccountFragment, view: View) = fragment.backNavigation.navigateBack(fragment)

        /** Shows the loaded page, or an error dialog whose retry loads it again. */
        @JvmStatic
        fun onDeleteAccountResult(fragment: DeleteAccountFragment, result: Result<*>) {
            val view = fragment.requireView()
            val progress = view.findViewById<ProgressBar>(AppR.id.delete_account_page_progress)
            val primary = view.findViewById<TextView>(AppR.id.delete_account_primary)
            val secondary = view.findViewById<TextView>(AppR.id.delete_account_secondary)
            // The progress bar is hidden for both outcomes, and shown again only by a retry.
            progress.isVisible = false
            // The page LiveData holds Result<*>, so a success value is cast to the page it
            // carries.
            result.onSuccess { loaded ->
                val page = loaded as DeleteAccountPage
                view.findViewById<TextView>(AppR.id.delete_account_title).text = page.title
                view.findViewById<TextView>(AppR.id.delete_account_message).text = page.message
                primary.text = page.primaryButton
                secondary.text = page.secondaryButton
                primary.isVisible = true
                secondary.isVisible = true
            }.onFailure { throwable ->
                fragment.dialogs.createErrorDialog(fragment, throwable) {
                    progress.isVisible = true
                    fragment.model.loadPaywall()
                }.show()
            }
        }
    }
}
