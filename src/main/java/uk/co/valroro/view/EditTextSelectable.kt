package uk.co.valroro.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** An EditText that reports cursor and selection moves to [setOnSelectionChanged]'s listener. */
open class EditTextSelectable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var onSelectionChanged: (() -> Unit)? = null

    fun setOnSelectionChanged(listener: (() -> Unit)?) {
        onSelectionChanged = listener
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        onSelectionChanged?.invoke()
    }
}
