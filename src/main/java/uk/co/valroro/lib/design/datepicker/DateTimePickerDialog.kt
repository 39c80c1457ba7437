package uk.co.valroro.lib.design.datepicker

import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import uk.co.valroro.lib.billingclient.ChainedFunction1

/** A day, then a time of that day, picked in turn on [fragmentManager]'s screen. */
class DateTimePickerDialog(private val fragmentManager: FragmentManager) {

    /** Shows the day's picker; [onPicked] gets the day and time once both are picked. */
    @Suppress("UNCHECKED_CAST")
    fun show(onPicked: (LocalDateTime) -> Unit) {
        // Today is chosen until another day is.
        val picker = MaterialDatePicker.Builder.datePicker().setSelection(MaterialDatePicker.todayInUtcMilliseconds()).build()
        val onDate = ChainedFunction1(8, this, onPicked) as (LocalDate) -> Unit
        // The picker's selection is the day's start in UTC milliseconds.
        picker.addOnPositiveButtonClickListener { millis -> onDate(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()) }
        picker.show(fragmentManager, "date_time_picker_date")
    }

    companion object {
        /** The day picked: the time's picker follows. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onDatePicked(dialog: DateTimePickerDialog, onPicked: (LocalDateTime) -> Unit, date: LocalDate): Any {
            val now = LocalTime.now()
            val picker = MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_24H).setHour(now.hour).setMinute(now.minute).build()
            val onTime = ChainedFunction1(9, onPicked, date) as (LocalTime) -> Unit
            picker.addOnPositiveButtonClickListener { onTime(LocalTime.of(picker.hour, picker.minute)) }
            picker.show(dialog.fragmentManager, "date_time_picker_time")
            return Unit
        }

        @JvmStatic
        fun onTimePicked(onPicked: (LocalDateTime) -> Unit, date: LocalDate, time: LocalTime): Any = onPicked(LocalDateTime.of(date, time))
    }
}
