/*
 * Splits a profile's custom fields between two stacked lists: a horizontal row of buttons for
 * values that are web addresses, and a vertical list of label and value rows for the rest.
 * setFields sorts each field by Data.url, so every field lands in exactly one list and keeps its
 * order there. Both adapters reach onFieldClicked through lambdas that read the property at tap
 * time. Each holder keeps the field it last bound.
 */
package uk.co.valroro.feature.post.ui.widgets.account

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.post.databinding.AccountHeaderUserFieldBinding
import uk.co.valroro.feature.post.ui.adapter.ViewClickListener

/**
 * A profile's custom fields: those whose value is a web address as a row of buttons named by the
 * field ([SocialIconsAdapter]), the others as rows of name and value ([CustomFieldsAdapter]). A tap
 * on either hands the field to [onFieldClicked].
 */
class CustomFieldsWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Starts as a no-op, and it can be reassigned at any time (see the adapters below).
     */
    var onFieldClicked: (WidgetCustomField.Data) -> Unit = {}

    /**
     * Wrapped in a lambda so the current handler runs; passing onFieldClicked itself would capture
     * the no-op default held when the object is built.
     */
    private val icons = SocialIconsAdapter { onFieldClicked(it) }
    private val rows = CustomFieldsAdapter { onFieldClicked(it) }

    init {
        orientation = VERTICAL
        // Added first, so the buttons sit above the rows.
        addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = icons
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rows
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setFields(fields: List<WidgetCustomField.Data>) {
        icons.submit(fields.filter { it.url != null })
        rows.submit(fields.filter { it.url == null })
    }

    /** The fields shown as rows of name and value. */
    class CustomFieldsAdapter(private val onClick: (WidgetCustomField.Data) -> Unit) : RecyclerView.Adapter<CustomFieldsAdapter.ViewHolder>() {
        private var fields: List<WidgetCustomField.Data> = emptyList()

        fun submit(fields: List<WidgetCustomField.Data>) {
            this.fields = fields
            // Rebinds every row; there is no diffing.
            notifyDataSetChanged()
        }

        class ViewHolder(val row: AccountHeaderUserFieldBinding, private val onClick: (WidgetCustomField.Data) -> Unit) : RecyclerView.ViewHolder(row.root) {
            /**
             * Null before binding, and a tap then reports nothing.
             */
            var field: WidgetCustomField.Data? = null

            companion object {
                @JvmStatic
                fun onFieldClick(holder: ViewHolder, view: View) {
                    holder.field?.let(holder.onClick)
                }
            }
        }

        override fun getItemCount() = fields.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Inflated without attaching, since RecyclerView attaches the row itself.
            val row = AccountHeaderUserFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // One listener per holder, so a recycled row reports the field bound to it now.
            return ViewHolder(row, onClick).also { row.root.setOnClickListener(ViewClickListener(it, 13)) }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val field = fields[position]
            holder.field = field
            holder.row.fieldLabel.text = field.label
            // The value shows as the Factory built it, so a choice field's labels already appear
            // joined by ", ".
            holder.row.fieldValue.text = field.value
        }
    }

    /** The fields whose value is a web address, a button each named by the field. */
    class SocialIconsAdapter(private val onClick: (WidgetCustomField.Data) -> Unit) : RecyclerView.Adapter<SocialIconsAdapter.ViewHolder>() {
        private var fields: List<WidgetCustomField.Data> = emptyList()

        fun submit(fields: List<WidgetCustomField.Data>) {
            this.fields = fields
            notifyDataSetChanged()
        }

        class ViewHolder(val button: Button, private val onClick: (WidgetCustomField.Data) -> Unit) : RecyclerView.ViewHolder(button) {
            var field: WidgetCustomField.Data? = null

            companion object {
                @JvmStatic
                fun onIconClick(holder: ViewHolder, view: View) {
                    holder.field?.let(holder.onClick)
                }
            }
        }

        override fun getItemCount() = fields.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // isAllCaps is off so the field's label shows as written rather than uppercased.
            val button = Button(parent.context).apply { isAllCaps = false }
            return ViewHolder(button, onClick).also { button.setOnClickListener(ViewClickListener(it, 14)) }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val field = fields[position]
            holder.field = field
            // Only the label is shown, and the address is passed on only through the tap.
            holder.button.text = field.label
        }
    }
}
