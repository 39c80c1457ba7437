/*
 * Runs the change-email dialog. It looks its views up lazily through ChangeEmailViewLookup and
 * wires the action and cancel buttons to ChangeEmailClickListener. It renders each state from the
 * view model's view data through ChangeEmailDialogViewHandler. The view model is scoped to this
 * fragment by viewModels.
 */
package uk.co.valroro.feature.settings.ui.email

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.bodylovekaylabrenda.R

/** Asks for a new e-mail address and sends it; reports the new address through [onEmailChanged]. */
@AndroidEntryPoint
class ChangeEmailDialogFragment : Hilt_ChangeEmailDialogFragment<String>() {

    val viewModel: ChangeEmailDialogVM by viewModels()

    /**
     * The lookup runs once, on first read, and its result, even null, is kept from then on.
     */
    @JvmField
    val editText: Lazy<TextInputEditText?> = lazy { ChangeEmailViewLookup(this, 1).invoke() as TextInputEditText? }

    @JvmField
    val actionButton: Lazy<View?> = lazy { ChangeEmailViewLookup(this, 4).invoke() as View? }

    private val subtitle = lazy { ChangeEmailViewLookup(this, 0).invoke() as TextView? }
    private val cancelButton = lazy { ChangeEmailViewLookup(this, 3).invoke() as View? }

    /**
     * The same view as actionButton.
     */
    val submitButton: View? get() = actionButton.value
    /**
     * Not cached: the lookup runs again on every read.
     */
    val emailLayout: TextInputLayout? get() = ChangeEmailViewLookup(this, 2).invoke() as TextInputLayout?

    var onEmailChanged: ((String) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.dialog_change_email

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Super runs first, so the base set-up is done before any view is looked up.
        super.onViewCreated(view, savedInstanceState)
        subtitle.value?.setText(R.string.change_email_subtitle)
        actionButton.value?.setOnClickListener(ChangeEmailClickListener(this, 0))
        cancelButton.value?.setOnClickListener(ChangeEmailClickListener(this, 1))
        val render = ChangeEmailDialogViewHandler(this, 0)
        // Observed with the view's lifecycle, so updates stop when the view is destroyed and each
        // new view subscribes again.
        viewModel.view.observe(viewLifecycleOwner) { render(it) }
    }
}
