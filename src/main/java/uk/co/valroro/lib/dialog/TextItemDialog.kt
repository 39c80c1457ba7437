/*
 * Opens a TextItemDialogFragment as a list chooser for a host fragment and reads the selection
 * back. Manager.newDialog runs a Builder lambda that fills TextItemDialogFragment.Args and an item
 * list. show() then commits the fragment synchronously under the tag in the host's parent fragment
 * manager, where dismiss later looks it up. listenForSelection registers a result listener for the
 * same tag, and handleResult pulls a TextItem from the bundle under ON_ITEM_SELECTED_KEY.
 */
package uk.co.valroro.lib.dialog

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener

/**
 * Call [TextItemDialog.Companion.forFragment]
 * in order to get [TextItemDialog.Manager]
 *
 * Use [TextItemDialog.Manager.newDialog]
 * to create a new [TextItemDialog] instance.
 *
 * Call [TextItemDialog.show] to open the dialog.
 *
 * Use [TextItemDialog.Manager.listenForSelection]
 * to handle selected item.
 *
 * Call [TextItemDialog.dismiss] to close the dialog
 */
class TextItemDialog internal constructor(
    private val tag: String,
    private val fragmentManager: FragmentManager,
    private val builder: Builder
) {

    fun dismiss() {
        val fragment = fragmentManager.findFragmentByTag(tag)
        (fragment as? TextItemDialogFragment)?.dismissAllowingStateLoss()
    }

    fun show() {
        TextItemDialogFragment.newInstance(builder.args, builder.items.orEmpty())
            .showNow(fragmentManager, tag)
    }

    class Manager internal constructor(private val fragment: Fragment) {

        fun newDialog(
            tag: String,
            builder: Builder.() -> Unit
        ): TextItemDialog {

            val args = TextItemDialogFragment.Args()
            // The host's parent manager is also where setFragmentResultListener registers, so the
            // dialog and the listener share one manager.
            val fragmentManager = fragment.parentFragmentManager

            return Builder(args)
                .apply(builder)
                .let { TextItemDialog(tag, fragmentManager, it) }
        }

        fun listenForSelection(
            tag: String,
            onItemSelected: (TextItem) -> Unit
        ) {
            // For tag "sort" the key is "sort-ACTION_ON_SELECTED", so the dialog must be created
            // with the same tag.
            val requestKey = "$tag-$ACTION_KEY"

            // Clears a result left from an earlier selection so it is not delivered to the new
            // listener at once.
            fragment.clearFragmentResult(requestKey)
            @Suppress("UNCHECKED_CAST")
            fragment.setFragmentResultListener(
                requestKey,
                FragmentResultAdapter(fragment, requestKey, onItemSelected, 0) as (String, Bundle) -> Unit
            )
        }

        companion object {

            @JvmStatic
            fun handleResult(
                fragment: Fragment,
                requestKey: String,
                onItemSelected: (TextItem) -> Unit,
                actionKey: String,
                bundle: Bundle
            ): Any {
                // Clearing first stops the same selection from being delivered again.
                fragment.clearFragmentResult(requestKey)

                // API 33 adds the class-typed getParcelable. A missing item returns without
                // calling onItemSelected.
                val item = if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable(ON_ITEM_SELECTED_KEY, TextItem::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<TextItem>(ON_ITEM_SELECTED_KEY)
                } ?: return Unit

                onItemSelected(item)
                return Unit
            }
        }
    }

    class Builder internal constructor(internal val args: TextItemDialogFragment.Args) {

        /**
         * Kept apart from args and handed to newInstance on show, where null becomes an empty
         * list.
         */
        var items: List<TextItem>? = null

        var title: CharSequence?
            get() = args.title
            set(value) { args.title = value }

        var cancelButtonText: CharSequence?
            get() = args.cancelButtonText
            set(value) { args.cancelButtonText = value }
    }

    companion object {

        const val ACTION_KEY = "ACTION_ON_SELECTED"
        const val ON_ITEM_SELECTED_KEY = "ON_ITEM_SELECTED"

        fun forFragment(fragment: Fragment) = Manager(fragment)
    }
}
