package uk.co.valroro.feature.mediapicker

import androidx.fragment.app.Fragment
import uk.co.valroro.lib.dialog.TextItem
import uk.co.valroro.lib.dialog.TextItemDialog

/** The choice of where media comes from, shown as a [TextItemDialog]. */
class MediaPickerDialog {

    class Manager {
        companion object {
            /** Fills [builder] with the picker's [items] (TextItems) and a cancel button. */
            @JvmStatic
            fun buildDialog(fragment: Fragment, items: ArrayList<*>, builder: TextItemDialog.Builder) {
                builder.items = items.map { it as TextItem }
                builder.cancelButtonText = fragment.getString(android.R.string.cancel)
            }
        }
    }
}
