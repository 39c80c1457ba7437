/*
 * Builds a list dialog from two bundle arguments, its titles and its items, and reports a tap as a
 * fragment result before closing. newInstance puts both into the bundle; onCreateDialog reads them
 * back through the version-aware helpers at the bottom, which behave the same below and from API
 * 33.
 */
package uk.co.valroro.lib.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Lists text items; a tap sends the item as the fragment result "<tag>-ACTION_ON_SELECTED" and
 * closes the dialog. Opened through [TextItemDialog].
 */
class TextItemDialogFragment : DialogFragment() {

    class Args(
        var title: CharSequence? = null,
        var cancelButtonText: CharSequence? = null
    ) : Parcelable {

        /**
         * Written in the same order createFromParcel reads them: title, then cancel text.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeCharSequenceOrNull(title)
            dest.writeCharSequenceOrNull(cancelButtonText)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Args> {
                override fun createFromParcel(source: Parcel) =
                    Args(source.readCharSequenceOrNull(), source.readCharSequenceOrNull())
                override fun newArray(size: Int) = arrayOfNulls<Args>(size)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        // Missing arguments give an Args with no title and no cancel button; missing items give an
        // empty list.
        val args = parcelable(arguments, ARGS_KEY, Args::class.java) ?: Args()
        val items = parcelableList(arguments, ITEMS_KEY, TextItem::class.java)

        val list = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = TextItemAdapter { onTextItemSelected(this@TextItemDialogFragment, it) }
                .also { it.submitList(items) }
        }
        // Only a cancel button, and only when its text is set; it just closes the dialog.
        return AlertDialog.Builder(requireContext())
            .setTitle(args.title)
            .setView(list)
            .apply { args.cancelButtonText?.let { setNegativeButton(it, null) } }
            .create()
    }

    companion object {
        private const val ARGS_KEY = "ARGS"
        private const val ITEMS_KEY = "ITEMS"

        fun newInstance(args: Args, items: List<TextItem>) = TextItemDialogFragment().apply {
            // The items are copied into an ArrayList, so later changes to the caller's list do not
            // reach the bundle.
            arguments = bundleOf(ARGS_KEY to args, ITEMS_KEY to ArrayList(items))
        }

        @JvmStatic
        fun onTextItemSelected(fragment: TextItemDialogFragment, item: TextItem) {
            // With tag "sort", the result key is "sort-" followed by ACTION_KEY.
            fragment.setFragmentResult(
                "${fragment.tag}-${TextItemDialog.ACTION_KEY}",
                bundleOf(TextItemDialog.ON_ITEM_SELECTED_KEY to item)
            )
            // Allowing state loss lets a tap close the dialog even after the activity has saved
            // its state.
            fragment.dismissAllowingStateLoss()
        }
    }
}

@Suppress("DEPRECATION")
internal fun <T : Parcelable> parcelable(bundle: Bundle, key: String, type: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable(key, type) else bundle.getParcelable(key)

/**
 * A missing key gives an empty list, never null.
 */
@Suppress("DEPRECATION")
internal fun <T : Parcelable> parcelableList(bundle: Bundle, key: String, type: Class<T>): List<T> =
    (if (Build.VERSION.SDK_INT >= 33) bundle.getParcelableArrayList(key, type) else bundle.getParcelableArrayList(key))
        .orEmpty()
