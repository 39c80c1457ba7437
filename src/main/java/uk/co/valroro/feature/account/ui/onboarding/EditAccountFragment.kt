/*
 * Shows an editable form of custom account fields and saves the changes through
 * EditAccountViewModel. View model state brings the fields, one view per accepted field is added
 * to fieldsContainer, and every edit re-runs validation and the change check to enable Save. Those
 * container children are the only record of the form: validation, the unsaved-changes check and
 * the JSON sent on save all read them. Back presses go through FinishCallback until closeScreen
 * disables it, so a dirty form asks before leaving.
 */
package uk.co.valroro.feature.account.ui.onboarding

import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import clicks.ViewClickDispatcher
import com.google.gson.JsonObject
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.account.databinding.FragmentEditAccountBinding
import uk.co.valroro.feature.account.domain.AvatarUploadTarget
import uk.co.valroro.feature.account.domain.CustomUserField
import uk.co.valroro.feature.account.domain.CustomValue
import uk.co.valroro.feature.account.domain.ValueType
import uk.co.valroro.lib.dialog.messageDialog
import uk.co.valroro.lib.resources.R as LibR
import uk.co.valroro.lib.view.FragmentExt.back
import uk.co.valroro.lib.view.ViewExt.hideKeyboard
import uk.co.valroro.ui.Snackbars

abstract class EditAccountFragment: Fragment(R.layout.fragment_edit_account) {

    /**
     * Kept as a Lazy so the extension getter below can read value; the view model is created on
     * first access.
     */
    private val viewModelDelegate: Lazy<EditAccountViewModel> = viewModels()
    private val disposables = CompositeDisposable()
    private val binding: FragmentEditAccountBinding by viewBinding(FragmentEditAccountBinding::bind)
    /**
     * Shared by the text watchers, validateAndSave and updateSaveButton, so each sees the same
     * validation rules.
     */
    private var fieldValidator = EditProfileFieldValidator()
    /**
     * Enabled from the start, so every back press reaches handleOnBackPressed until closeScreen
     * turns it off.
     */
    private val finishCallback = FinishCallback(this)

    private val EditAccountFragment.viewModel
        inline get() = viewModelDelegate.value

    /**
     * The callback is switched off before back() so the screen can leave without this fragment's
     * back handling stepping in again.
     */
    private fun closeScreen() {
        finishCallback.isEnabled = false
        back()
    }

    private class FinishCallback(private val fragment: EditAccountFragment) :
        OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // With no edits, hasAnyValue is false and the screen closes at once with no dialog.
            if (!fragment.hasAnyValue()) {
                fragment.binding.fieldsContainer.hideKeyboard()
                fragment.closeScreen()
            } else {
                messageDialog(fragment) { builder ->
                    builder.title = fragment.getString(LibR.string.unsaved_changes_title)
                    builder.message = fragment.getString(LibR.string.unsaved_changes_message)
                    builder.buttonText = fragment.getString(android.R.string.ok)
                    builder.negativeButtonText = fragment.getString(LibR.string.cancel)
                    // Only OK leaves the screen; Cancel, back or a touch outside keeps the edits.
                    builder.onButtonClick = {
                        fragment.binding.fieldsContainer.hideKeyboard()
                        fragment.closeScreen()
                    }
                }.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is the lifecycle owner, so the dispatcher stops calling this callback once
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, finishCallback)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The form stays hidden behind the progress bar until a state with fields arrives.
        binding.fieldsContainer.isVisible = false
        binding.progressBar.isVisible = true
        binding.fieldsContainer.setOnClickListener(ViewClickDispatcher(2))
        binding.fieldsContainer.removeAllViews()
        binding.save.setOnClickListener {
            validateAndSave()
        }
        // No field views exist yet, so hasAnyValue is false here and Save starts disabled.
        updateSaveButton()

        val snackbars = Snackbars(view = view)

        // Both observers share one Snackbars and are tied to the view's lifecycle, not the
        // fragment's.
        viewModel.state.observe(viewLifecycleOwner) { state -> handleState(snackbars, state) }

        viewModel.updates.observe(viewLifecycleOwner) { update -> handleUpdate(snackbars, update) }
    }

    private fun handleState(snackbars: Snackbars, state: EditAccountViewModel.State) {
        val fields = state.fields
        if(fields != null) {
            // The cast lets AvatarUploadTarget(12) act as the filter predicate; only fields it
            // accepts get a view.
            @Suppress("UNCHECKED_CAST")
            val items = fields.customFields?.asSequence()?.filter(AvatarUploadTarget(12) as (CustomUserField) -> Boolean)
            items?.forEach {
                val fieldView = createFieldView(
                    fields = fields,
                    field = it
                )
                binding.fieldsContainer.addView(fieldView)
                // These run only once a view is added, so if no field passes the filter, the
                // progress bar stays up.
                binding.progressBar.isVisible = false
                binding.fieldsContainer.isVisible = true
            }
        }
        // Save is shown for every state, even one with null fields or an error.
        binding.save.isVisible = true

        state.error?.let {
            snackbars.showError(it)
        }
        state.onComplete?.invoke()
    }

    private fun handleUpdate(snackbars: Snackbars, update: EditAccountViewModel.OnUpdate) {
        // isSaved is nullable; only true counts as success and closes the screen.
        if (update.isSaved == true)
            onSaveSuccess()

        update.error?.also {
            snackbars.showError(it)
            // An error gives both a snackbar and a toast, and showSaveError also clears the
            // progress bar.
            showSaveError()
        }
        update.onComplete?.invoke()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val childCount = binding.fieldsContainer.childCount
        // Only UserFieldView children are refreshed; MultipleSelectView and anything else fall to
        // the empty branch.
        for (i in 0..childCount) {
            val view = binding.fieldsContainer.getChildAt(i)
            when (view) {
                is UserFieldView -> {
                    view.refreshColors()
                }
                else -> {
                }
            }
        }
    }

    private fun createFieldView(
        fields: EditAccountViewModel.Fields,
        field: CustomUserField
    ): View {
        // The most recent value stored for this field wins
        val values = fields.values
        var value: CustomValue? = null
        // For example, values [fieldId 3 "x", fieldId 3 "y"] scanned from the end give "y" for
        // field 3; a field with no entry gets null.
        val i = values.listIterator(values.size)
        while (i.hasPrevious()) {
            val item = i.previous()
            if (item.fieldId == field.id) {
                value = item
                break
            }
        }

        // MULTIPLE_SELECT fields get a MultipleSelectView; every other value type gets a
        // UserFieldView.
        if (field.valueType == ValueType.MULTIPLE_SELECT) {
            return MultipleSelectView(context = requireView().context).apply {
                bindField(field)
                if (value != null) {
                    setupValue(value)
                }
                // Each check toggle re-runs the Save check, since a selection can make the form
                // dirty.
                onItemChecked = { _, _ ->
                    updateSaveButton()
                }
            }
        }
        val view = UserFieldView(
            context = requireView().context
        )
        return view.apply {
            setCustomField(field)
            setCustomValue(value)
            setUsePlainColours(true)
            setup()
            setEditable(field.isEditable)
            setTextWatcher(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The validator is told about this view before the Save check re-reads
                    // validity; the other two callbacks do nothing.
                    fieldValidator.onFieldChanged(this@apply)
                    updateSaveButton()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }
            })
        }
    }

    private fun validateAndSave() {
        binding.root.hideKeyboard()
        // On invalid fields nothing reaches the view model; the user only gets the error toast.
        if (fieldValidator.isValid(binding.fieldsContainer)) {
            saveFields()
        } else {
            showSaveError()
        }
    }

    private fun saveFields() {
        // Each field view writes its own entry into this shared object, which is then sent as
        // {"values": {...}}.
        val values = JsonObject()
        val childCount: Int = binding.fieldsContainer.childCount
        for (i in 0 until childCount) {
            val view = binding.fieldsContainer.getChildAt(i)
            when (view) {
                is UserFieldView -> view.writeToJson(values)
                is MultipleSelectView -> view.writeToJson(values)
                else -> null
            }
        }
        val userData = JsonObject()
        userData.add("values", values)
        // The progress bar stays up until handleUpdate reports success or an error.
        setLoading(true)
        viewModel.save(userData)
    }

    private fun setLoading(isLoading: Boolean) {
        binding.progressBar.isVisible = isLoading
    }

    private fun showSaveError() {
        setLoading(false)
        Toast.makeText(
            requireView().context,
            getString(LibR.string.edit_account_error),
            Toast.LENGTH_LONG
        ).show()
    }

    private fun onSaveSuccess() {
        setLoading(false)
        closeScreen()
    }

    /**
     * Every child is checked with no early exit; an empty container gives false.
     */
    private fun hasAnyValue(): Boolean {
        val childCount = binding.fieldsContainer.childCount
        var dirty = false
        for (i in 0 until childCount) {
            val view = binding.fieldsContainer.getChildAt(i)
            when (view) {
                is UserFieldView -> if (view.hasChanged()) dirty = true
                is MultipleSelectView -> if (view.hasChanged()) dirty = true
            }
        }
        return dirty
    }

    private fun updateSaveButton() {
        val isFieldsValid = fieldValidator.isValid(binding.fieldsContainer)
        val hasChanges = hasAnyValue()
        // Both must hold: for example, valid fields that are unchanged still leave Save disabled.
        binding.save.isEnabled = isFieldsValid && hasChanges
    }

    @AndroidEntryPoint
    class EditAccountEntryPoint : Hilt_EditAccountFragment_EditAccountEntryPoint()

    companion object {
        /** Only fields the member may edit get a view. */
        @JvmStatic
        fun isFieldEditable(field: CustomUserField): Boolean = field.isEditable

        /** A tap on the form beside its fields puts the keyboard away (ViewClickDispatcher 2). */
        @JvmStatic
        fun hideKeyboardRef(view: View?) {
            // A null view is ignored.
            view?.hideKeyboard()
        }
    }
}
