package uk.co.valroro.lib.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment

object ReportDialog {

    /**
     * Returns a lambda that configures a ThemedDialog.Builder. The content views are inflated only
     * when the builder calls the setContent callback with its parent.
     */
    private fun buildConfigurer(
        context: Context,
        title: String?,
        message: CharSequence,
        hint: String,
        onReportClicked: (message: String, checkBoxOption: Boolean) -> Unit
    ): (builder: ThemedDialog.Builder) -> Unit =
        {
            it.setTitle(title)
            it.setPositiveButtonText(context.getString(uk.co.valroro.lib.resources.R.string.ea))
            it.setNegativeButtonText(context.getString(uk.co.valroro.lib.resources.R.string.V))
            it.setContent { viewParent ->
                val view: View = LayoutInflater.from(viewParent.context)
                    .inflate(R.layout.c, viewParent, false)

                (view.findViewById<TextView>(R.id.i))
                    .setText(message)

                // The text is read when the button is clicked, not now, so whatever the user typed
                // is passed on.
                val etMessage = (view.findViewById<TextView>(R.id.g))
                etMessage.setHint(hint)
                val checkboxOption = (view.findViewById<CheckBox>(R.id.b))

                // Registered inside the content callback so the handler captures the views from
                // this inflation.
                it.setOnPositiveClick {
                    onReportClicked(etMessage.text.toString(), checkboxOption.isChecked)
                }

                // Inflated with attachToRoot false so the parent's layout params apply, then added
                // here exactly once.
                viewParent.addView(view)
            }
        }

    /**
     * Creates and returns a new ThemedDialog object for reporting a message given a context.
     *
     * @receiver            Context to create the dialog.
     * @param title         Title of the dialog.
     * @param message       Message to be displayed on the surface.
     * @param hint          Hint for the input area.
     * @param onReportClicked Called with the entered text and the checkbox state when the report button is clicked.
     * @return  The configured ThemedDialog.
     */



    fun Context.createForContext(
        title: String? = null,
        message: CharSequence,
        hint: String,
        onReportClicked: (message: String, subjectChecked: Boolean) -> Unit
    ): ThemedDialog =
        createThemedDialog(
            this,
            buildConfigurer(this, title, message, hint, onReportClicked)
        )

    /**
     * Creates and returns a new ThemedDialog object for reporting a message given a fragment.
     *
     * @receiver            Fragment to create the dialog.
     * @param title         Title of the dialog.
     * @param message       Message to be displayed on the surface.
     * @param hint      Hint for the input area.
     * @param onReportClicked Called with the entered text and the checkbox state when the report button is clicked.
     * @return  The configured ThemedDialog.
     */
    fun Fragment.createForFragment(
        title: String? = null,
        message: CharSequence,
        hint: String,
        onReportClicked: (message: String, subjectChecked: Boolean) -> Unit
    ): ThemedDialog {
        // Throws IllegalStateException if the fragment is not attached to an activity.
        val context = requireActivity()

        return createThemedDialogForFragment(
            this,
            buildConfigurer(context, title, message, hint, onReportClicked)
        )
    }
}
