/*
 * Wraps the builder's show, click, cancel and dismiss hooks so each dialog is tracked per activity
 * while it shows. A shown dialog goes into shownDialogs, a cancel or dismiss takes it out, and the
 * activity's destroy closes any left; clicks run only while the activity is neither finishing nor
 * destroyed. The choice and plain hooks at the bottom do the same work.
 */
package uk.co.valroro.lib.dialog

import android.app.Dialog
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.WeakHashMap

/**
 * A message dialog in the app's frame, owned by this activity: its configuration and button
 * actions run only while the activity lives, and it closes when the activity is destroyed. With a
 * negative text it is a choice dialog (two answers), otherwise a plain one.
 */
@Suppress("UNCHECKED_CAST")
fun FragmentActivity.buildMessageDialog(configure: (ThemedDialog.Builder) -> Unit): ThemedDialog =
    ThemedDialog.create(this) { builder ->
        configure(builder)
        // choice is 1 with a negative text, else 0; it picks the hook indices: 0, 1, 2 for a plain
        // dialog, 3, 4, 5 for a choice one.
        val choice = if (builder.negativeButtonText != null) 1 else 0
        // The show hook is always wrapped, an empty one when none was set.
        val shown = builder.onShown ?: {}
        builder.onShown = ThemedDialogActionFunction(this, shown, 3 * choice) as (Dialog) -> Unit
        builder.onPositiveClick = builder.onPositiveClick?.let { ThemedDialogActionFunction(this, it, 3 * choice + 1) as (DialogInterface) -> Unit }
        builder.onNegativeClick = builder.onNegativeClick?.let { ThemedDialogActionFunction(this, it, 3 * choice + 2) as (DialogInterface) -> Unit }
        builder.cancelListener = ThemedDialogCancelListener(this, choice)
        builder.dismissListener = ThemedDialogDismissListener(this, choice)
    }

/** The dialogs each activity shows now; they are closed when their activity is destroyed. */
private val shownDialogs = WeakHashMap<FragmentActivity, MutableSet<DialogInterface>>()

/**
 * The first dialog of an activity creates its set and the one observer for it; later dialogs reuse
 * both.
 */
private fun holdDialog(activity: FragmentActivity, dialog: DialogInterface) {
    shownDialogs.getOrPut(activity) {
        mutableSetOf<DialogInterface>().also { dialogs ->
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // The entry goes first, so releases that follow the dismissals find nothing;
                    // the loop walks a copy of the set.
                    shownDialogs.remove(activity)
                    dialogs.toList().forEach(DialogInterface::dismiss)
                }
            })
        }
    } += dialog
}

private fun releaseDialog(activity: FragmentActivity, dialog: DialogInterface) {
    // Releasing a dialog not held, or for an activity with no entry, does nothing.
    shownDialogs[activity]?.remove(dialog)
}

/** Runs [action] only while [activity] is not finishing. */
private fun whileAlive(activity: FragmentActivity, action: () -> Unit) {
    // A destroyed activity also blocks the action.
    if (!activity.isFinishing && !activity.isDestroyed) action()
}

/**
 * Holds the dialog before running the caller's show action.
 */
fun onDialogShown(action: (Dialog) -> Unit, activity: FragmentActivity, dialog: Dialog): Any {
    holdDialog(activity, dialog)
    return action(dialog)
}

fun onPositiveClicked(activity: FragmentActivity, action: (DialogInterface) -> Unit, dialog: DialogInterface): Any =
    whileAlive(activity) { action(dialog) }

fun onNegativeClicked(activity: FragmentActivity, action: (DialogInterface) -> Unit, dialog: DialogInterface): Any =
    whileAlive(activity) { action(dialog) }

/**
 * A cancel may be followed by a dismiss; removing the dialog twice is harmless.
 */
fun onDialogCanceled(activity: FragmentActivity, dialog: DialogInterface) = releaseDialog(activity, dialog)

fun onDialogDismissed(activity: FragmentActivity, dialog: DialogInterface) = releaseDialog(activity, dialog)

fun onChoiceDialogShown(action: (Dialog) -> Unit, activity: FragmentActivity, dialog: Dialog): Any =
    onDialogShown(action, activity, dialog)

fun onChoicePositiveClicked(activity: FragmentActivity, action: (DialogInterface) -> Unit, dialog: DialogInterface): Any =
    onPositiveClicked(activity, action, dialog)

fun onChoiceNegativeClicked(activity: FragmentActivity, action: (DialogInterface) -> Unit, dialog: DialogInterface): Any =
    onNegativeClicked(activity, action, dialog)

fun onChoiceDialogCanceled(activity: FragmentActivity, dialog: DialogInterface) = releaseDialog(activity, dialog)

fun onChoiceDialogDismissed(activity: FragmentActivity, dialog: DialogInterface) = releaseDialog(activity, dialog)
