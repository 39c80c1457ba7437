package uk.co.valroro.lib.design.timepicker

import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.time.LocalTime
import uk.co.valroro.feature.account.ui.email.ChipCloseListener

/** A material time picker, opened at a given time, whose chosen time goes to [onTimePicked]. */
class TimePickerDialog(private val onTimePicked: (LocalTime) -> Unit) {

    fun show(fragmentManager: FragmentManager, time: LocalTime) {
        val picker = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setHour(time.hour)
            .setMinute(time.minute)
            .build()
        picker.addOnPositiveButtonClickListener(ChipCloseListener(time, picker, this, 7))
        picker.show(fragmentManager, TAG)
    }

    companion object {
        private const val TAG = "time_picker"

        /** The picker's positive button: the time shown on it goes to the dialog's listener. */
        @JvmStatic
        fun onPickerButtonClick(time: LocalTime, picker: MaterialTimePicker, dialog: TimePickerDialog, view: View) {
            dialog.onTimePicked(LocalTime.of(picker.hour, picker.minute))
        }
    }
}
