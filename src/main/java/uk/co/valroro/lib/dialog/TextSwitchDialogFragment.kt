/*
 * Builds a dialog of switches from bundle arguments and returns their toggled states as a fragment
 * result. The options pass from the arguments into DialogViewModel, which keeps them in its
 * SavedStateHandle; each switch writes its changes back there, and the action button sends the
 * view model's list. newInstance returns the EntryPoint subclass, so the view model comes from
 * Hilt, and onCreateDialog must start the view model before it reads the switches.
 */
package uk.co.valroro.lib.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedShareAction
import uk.co.valroro.lib.recyclerview.DividerSpecs

/**
 * Shows on/off options; the action button sends them, as toggled, as the fragment result
 * "<tag>-ACTION_ON_SAVE" and closes the dialog. Opened through [TextSwitchDialog] as [EntryPoint].
 */
open class TextSwitchDialogFragment : DialogFragment() {

    class Args(
        var title: CharSequence? = null,
        var cancelButtonText: CharSequence? = null,
        var actionButtonText: CharSequence? = null
    ) : Parcelable {

        /**
         * Same order as createFromParcel: title, cancel text, action text.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeCharSequenceOrNull(title)
            dest.writeCharSequenceOrNull(cancelButtonText)
            dest.writeCharSequenceOrNull(actionButtonText)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Args> {
                override fun createFromParcel(source: Parcel) = Args(
                    source.readCharSequenceOrNull(),
                    source.readCharSequenceOrNull(),
                    source.readCharSequenceOrNull()
                )
                override fun newArray(size: Int) = arrayOfNulls<Args>(size)
            }
        }
    }

    /** Keeps the toggled options in the saved state, so they survive recreation. */
    @HiltViewModel
    class DialogViewModel @Inject constructor(private val handle: SavedStateHandle) : ViewModel() {

        /**
         * Each set stores a fresh ArrayList in the handle; reading before any set gives an empty
         * list.
         */
        var switches: List<TextSwitch>
            get() = handle.get<ArrayList<TextSwitch>>(SWITCHES_KEY).orEmpty()
            set(value) = handle.set(SWITCHES_KEY, ArrayList(value))

        /** The options from the arguments, until the user has toggled one. */
        fun start(initial: List<TextSwitch>) {
            // After recreation the key exists, so the user's toggles win: with options a off and b
            // on, a toggled on, then a rotation, start keeps a on and b on.
            if (!handle.contains(SWITCHES_KEY)) switches = initial
        }

        fun toggle(key: String, isChecked: Boolean) {
            // An unknown key leaves every option as it was; options sharing a key all change.
            switches = switches.map { if (it.key == key) it.copy(isChecked = isChecked) else it }
        }
    }

    /** The dialog's option list; its dividers are drawn in grey. */
    class ViewContainer {
        companion object {
            @JvmStatic
            fun configureDivider(specs: DividerSpecs) {
                specs.color(Color.LTGRAY)
                specs.enable()
            }
        }
    }

    /**
     * newInstance creates this subclass, which Hilt can inject.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_TextSwitchDialogFragment_EntryPoint()

    @Suppress("UNCHECKED_CAST")
    private val viewModelLazy = viewModels<DialogViewModel>() as ViewModelLazy<DialogViewModel>

    /** Made on first use, from [viewModelLazy]. */
    @Suppress("UNCHECKED_CAST")
    private val viewModel: DialogViewModel by lazy(ScheduledFeedShareAction(6, this, viewModelLazy) as () -> DialogViewModel)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        val args = parcelable(arguments, ARGS_KEY, Args::class.java) ?: Args()
        /**
         * Runs before the switches are read, so a recreated dialog shows the saved states, not the
         * arguments.
         */
        viewModel.start(parcelableList(arguments, SWITCHES_KEY, TextSwitch::class.java))

        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        viewModel.switches.forEach { option ->
            list.addView(SwitchCompat(requireContext()).apply {
                text = option.text
                // Set before the listener is added, so building the switch does not call toggle.
                isChecked = option.isChecked
                setOnCheckedChangeListener { _, checked -> viewModel.toggle(option.key, checked) }
            })
        }
        /**
         * Cancel appears only when its text is set; AlertDialog closes itself after the action
         * button, so onSave only sends the result.
         */
        return AlertDialog.Builder(requireContext())
            .setTitle(args.title)
            .setView(list)
            .apply { args.cancelButtonText?.let { setNegativeButton(it, null) } }
            .setPositiveButton(args.actionButtonText) { _, _ -> onSave() }
            .create()
    }

    private fun onSave() {
        // Sends a copy of the current list under "<tag>-" plus ACTION_ON_SAVE_KEY.
        setFragmentResult(
            "$tag-${TextSwitchDialog.ACTION_ON_SAVE_KEY}",
            bundleOf(TextSwitchDialog.ON_SAVE_RESULT_KEY to ArrayList(viewModel.switches))
        )
    }

    companion object {
        /**
         * Reading value creates the view model on the first call and returns the same one after.
         */
        @JvmStatic
        fun resolveViewModel(fragment: TextSwitchDialogFragment, lazy: ViewModelLazy<*>): Any = lazy.value

        private const val ARGS_KEY = "ARGS"
        private const val SWITCHES_KEY = "SWITCHES"

        /**
         * Returns the entry-point subclass so Hilt provides DialogViewModel; the switches are
         * copied into an ArrayList.
         */
        fun newInstance(args: Args, switches: List<TextSwitch>): TextSwitchDialogFragment = EntryPoint().apply {
            arguments = bundleOf(ARGS_KEY to args, SWITCHES_KEY to ArrayList(switches))
        }
    }
}
