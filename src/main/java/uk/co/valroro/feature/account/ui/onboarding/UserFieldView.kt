package uk.co.valroro.feature.account.ui.onboarding

import android.content.Context
import android.content.ContextWrapper
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import uk.co.valroro.feature.account.databinding.ProfileEditTextInputBinding
import uk.co.valroro.feature.account.databinding.ProfileEditTextInputPlainColoursBinding
import uk.co.valroro.feature.account.domain.CustomUserField
import uk.co.valroro.feature.account.domain.CustomValue
import uk.co.valroro.feature.account.domain.ValueType
import uk.co.valroro.feature.theme.ColorFamily
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * One text or date field of the member's custom profile fields: its label (with * when required), the
 * stored value, and whether the typed text is valid and differs from the stored one.
 */
class UserFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val colorFamily = ColorFamily.Post.getOrCreate(context)
    private var field: CustomUserField? = null
    private var value: CustomValue? = null
    private var usePlainColours = false
    private var label: TextView? = null
    private var inputLayout: TextInputLayout? = null
    private var editText: TextInputEditText? = null

    fun setCustomField(field: CustomUserField) {
        this.field = field
    }

    fun setCustomValue(value: CustomValue?) {
        this.value = value
    }

    fun setUsePlainColours(plain: Boolean) {
        usePlainColours = plain
    }

    /** Builds the field from the custom field and value set before. */
    fun setup() {
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        if (usePlainColours) {
            val binding = ProfileEditTextInputPlainColoursBinding.inflate(inflater, this, true)
            label = binding.hintText
            inputLayout = binding.inputLayout
            editText = binding.inputEditText
        } else {
            val binding = ProfileEditTextInputBinding.inflate(inflater, this, true)
            label = binding.labelText
            inputLayout = binding.inputLayout
            editText = binding.inputEditText
        }
        val field = field
        label?.text = if (field?.required == true) "${field.label}*" else field?.label
        editText?.setText(value?.value.orEmpty())
        // A date is picked, not typed.
        if (field?.valueType == ValueType.DATE) {
            editText?.isFocusable = false
            editText?.setOnClickListener { UserFieldViewSupplier(this, 0).invoke() }
        }
        if (field != null) editText?.onFocusChangeListener = UserFieldFocusListener(this, field)
        refreshColors()
    }

    fun setEditable(editable: Boolean) {
        getTextInputEditText().isEnabled = editable
    }

    fun getTextInputEditText(): TextInputEditText = checkNotNull(editText) { "setup() not called" }

    fun setTextWatcher(watcher: TextWatcher) {
        getTextInputEditText().addTextChangedListener(watcher)
    }


    private val text: String get() = UserFieldViewSupplier(this, 1).invoke() as String

    /** A required field needs some text; an optional one is always valid. */
    fun isValid(): Boolean = field?.required != true || text.isNotBlank()

    fun showError(error: Boolean) {
        inputLayout?.isErrorEnabled = error
        inputLayout?.error = if (error) " " else null
    }

    fun refreshColors() {
        label?.setTextColor(colorFamily.textColor())
        editText?.setTextColor(colorFamily.textColor())
        label?.isVisible = !label?.text.isNullOrEmpty()
    }

    /** Writes the typed text under the field's id; empty text is written as null. */
    fun writeToJson(values: JsonObject) {
        val id = field?.id?.toString() ?: return
        if (text.isBlank()) values.add(id, JsonNull.INSTANCE) else values.addProperty(id, text)
    }

    fun hasChanged(): Boolean = text != value?.value.orEmpty()

    companion object {
        /** Opens the date picker on the activity holding the view. */
        @JvmStatic
        fun onFieldClicked(view: UserFieldView): Unit? {
            val builder = MaterialDatePicker.Builder.datePicker()
            UserFieldViewCallback(view, 0).invoke(builder)
            val picker = builder.build()
            picker.addOnPositiveButtonClickListener { millis ->
                UserFieldViewCallback(view, 1).invoke(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate())
            }
            val activity = generateSequence(view.context) { (it as? ContextWrapper)?.baseContext }
                .filterIsInstance<FragmentActivity>().first()
            return picker.show(activity.supportFragmentManager, null)
        }

        /** Titles the picker with the field's label and selects the stored date, if any. */
        @JvmStatic
        fun configureDatePicker(view: UserFieldView, builder: MaterialDatePicker.Builder<Long>): Unit? {
            builder.setTitleText(view.field?.label)
            runCatching { LocalDate.parse(view.text) }.getOrNull()?.let {
                builder.setSelection(it.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
            }
            return Unit
        }

        /** Writes the picked date as yyyy-MM-dd. */
        @JvmStatic
        fun onDateSelected(view: UserFieldView, date: LocalDate): Unit? = view.editText?.setText(date.toString())

        @JvmStatic
        fun getFieldValue(view: UserFieldView): String = view.editText?.text?.toString().orEmpty()

        /** A required field left empty is marked when the focus leaves it. */
        @JvmStatic
        fun onFieldFocusChanged(view: UserFieldView, field: CustomUserField, focusedView: View, focused: Boolean) {
            if (!focused) view.showError(field.required && view.text.isBlank())
        }
    }
}
