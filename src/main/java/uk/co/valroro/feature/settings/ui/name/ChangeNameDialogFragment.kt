/*
 * Shows a name field with submit and cancel buttons and checks the text with UsernameValidator,
 * showing its verdict as the field's error. ChangeNameClickListener gets the validator and this
 * fragment to send the name. The view model then answers through two LiveData. Non-null values of
 * updateEvents go to LambdaDispatcher and then run their callback. nameChanged passes the new name
 * to resultCallback and closes the dialog.
 */
package uk.co.valroro.feature.settings.ui.name

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.account.ui.onboarding.UsernameValidator
import uk.co.valroro.feature.post.ui.adapter.ViewClickListener
import uk.co.valroro.feature.post.ui.details.LambdaDispatcher
import uk.co.valroro.lib.resources.R as ResourcesR

/** Asks for a new display name and sends it; reports the name the backend holds through resultCallback. */
@AndroidEntryPoint
class ChangeNameDialogFragment : Hilt_ChangeNameDialogFragment<String>() {

    @JvmField
    val viewModelLazy: Lazy<ChangeNameDialogVM> = viewModels()

    @JvmField
    var nameInput: AppCompatEditText? = null

    override fun getLayoutId(): Int = R.layout.dialog_change_name

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layout = view.findViewById<TextInputLayout>(R.id.change_name_layout)
        nameInput = view.findViewById(R.id.change_name_input)
        // The same limits as the name chosen at sign-up.
        val validator = UsernameValidator(null, 26, object : UsernameValidator.Callback {
            override fun onPending() = Unit
            override fun onValid() { layout.error = null }
            override fun onTooShort() { layout.error = getString(ResourcesR.string.W2) }
            override fun onInvalid() { layout.error = getString(ResourcesR.string.R2) }
        })
        view.findViewById<View>(R.id.change_name_submit).setOnClickListener(ChangeNameClickListener(validator, this))
        view.findViewById<View>(R.id.change_name_cancel).setOnClickListener(ViewClickListener(this, 19))

        val viewModel = viewModelLazy.value
        viewModel.updateEvents.observe(viewLifecycleOwner) { update ->
            update ?: return@observe
            LambdaDispatcher(this, 16)(update)
            // The update's own callback runs only after the update has been dispatched for
            // display.
            update.callback?.invoke()
        }
        viewModel.nameChanged.observe(viewLifecycleOwner) { name ->
            resultCallback?.invoke(name)
            // resultCallback receives the name before dismiss, while the dialog is still attached.
            dismiss()
        }
    }
}
