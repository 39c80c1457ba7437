/*
 * Wraps a TextSwitchDialogFragment behind a tag and the host fragment's parent FragmentManager. A
 * Manager applies a Builder lambda to fresh Args to create a dialog, and show and dismiss add or
 * find the fragment under that tag. Saved switches come back as a fragment result whose key is
 * built from the tag, and the listener turns them into a TextSwitch.Group.
 */
package uk.co.valroro.lib.dialog

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener

class TextSwitchDialog(
    private val tag: String,
    private val fragmentManager: FragmentManager,
    private val builder: Builder
) {

    fun dismiss() {
        // Does nothing if no fragment, or a fragment of another type, is held under the tag.
        // Allowing state loss lets it run after the state is saved.
        fragmentManager.findFragmentByTag(tag)
            ?.let { it as? TextSwitchDialogFragment }
            ?.dismissAllowingStateLoss()
    }

    fun show() {
        // showNow commits at once, so a dismiss that follows can find the fragment by its tag.
        // Null switches are sent as an empty list.
        TextSwitchDialogFragment
            .newInstance(builder.args, builder.switches.orEmpty())
            .showNow(fragmentManager, tag)
    }

    class Builder(val args: TextSwitchDialogFragment.Args) {

        var switches: List<TextSwitch>? = null

        /**
         * These delegate to the Args properties, so setting them writes straight into the args the
         * fragment receives.
         */
        var title: CharSequence? by args::title

        var cancelButtonText: CharSequence? by args::cancelButtonText

        var actionButtonText: CharSequence? by args::actionButtonText
    }

    class Manager constructor(private val fragment: Fragment) {

        fun create(tag: String, builder: Builder.() -> Unit): TextSwitchDialog {
            return TextSwitchDialog(
                tag = tag,
                fragmentManager = fragment.parentFragmentManager,
                builder = Builder(TextSwitchDialogFragment.Args()).apply(builder)
            )
        }

        fun registerSaveListener(
            tag: String,
            onTextSave: (group: TextSwitch.Group) -> Unit
        ) {
            // For example, tag "name" gives "name-ACTION_ON_SAVE".
            val requestKey = "$tag-$ACTION_ON_SAVE_KEY"
            // Drops any result already stored under this key so an earlier save is not delivered
            // to the new listener.
            fragment.clearFragmentResult(requestKey)
            @Suppress("UNCHECKED_CAST")
            fragment.setFragmentResultListener(
                requestKey,
                FragmentResultAdapter(fragment, requestKey, onTextSave, 1) as (String, Bundle) -> Unit
            )
        }

        companion object {
            @JvmStatic
            fun onFragmentResult(
                fragment: Fragment,
                requestKey: String,
                onTextSave: (group: TextSwitch.Group) -> Unit,
                resultKey: String,
                args: Bundle
            ): Any {
                fragment.clearFragmentResult(requestKey)
                // The typed overload exists only from API 33. A missing list yields an empty
                // group.
                val switches = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelableArrayList(ON_SAVE_RESULT_KEY, TextSwitch::class.java)
                } else {
                    args.getParcelableArrayList<TextSwitch>(
                        ON_SAVE_RESULT_KEY
                    )
                } ?: emptyList()
                // If keys repeat, the last switch wins. Keys a, a and b give two entries.
                onTextSave(TextSwitch.Group(switches.associateBy { it.key }))
                return Unit
            }
        }
    }

    companion object {
        const val ACTION_ON_SAVE_KEY = "ACTION_ON_SAVE"
        const val ON_SAVE_RESULT_KEY = "ON_SAVE_RESULT"

        fun forFragment(fragment: Fragment): Manager = Manager(fragment)
    }
}
