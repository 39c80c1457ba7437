package uk.co.valroro.lib.design.datepicker

import com.google.android.material.datepicker.MaterialDatePicker

/** A material date picker whose chosen day (UTC milliseconds) goes to [onDatePicked]. */
class DatePickerDialog(private val onDatePicked: (Long) -> Unit) {

    companion object {
        /** The picker's default configuration: the builder as it is. */
        @JvmStatic
        fun configurePicker(builder: MaterialDatePicker.Builder<*>) = Unit

        /** The picker's positive button: the selection goes to the dialog's listener. */
        @JvmStatic
        fun onDateSelected(dialog: DatePickerDialog, selection: Long) = dialog.onDatePicked(selection)
    }
}
