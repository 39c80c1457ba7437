/*
 * Shows the member search filters and writes each choice straight into the shared
 * FiltersDataSource through FiltersActivityVM. Each time the view model's filters arrive, the rows
 * are rebuilt: one ViewFilter per field, bound to the values the data source already holds, with
 * each row's change passed on under the field's key. Clear empties the data source and then blanks
 * every row, and load errors show once in a snackbar.
 */
package uk.co.valroro.feature.member.ui.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.feature.member.data.FiltersDataSource
import uk.co.valroro.ui.Snackbars

/**
 * The member search filters: one row per filter the community offers. Each choice applies at once
 * (the directory searches again); "clear" empties them all, "done" closes the screen.
 */
@AndroidEntryPoint
class FiltersActivity : Hilt_FiltersActivity() {

    @Inject
    lateinit var dataSource: FiltersDataSource

    /**
     * The view model is created on first access, with its store, factory and creation extras each
     * supplied lazily.
     */
    @Suppress("UNCHECKED_CAST")
    private val viewModel: FiltersActivityVM by ViewModelLazy(
        FiltersActivityVM::class,
        FiltersActivityInvoker(this, 0) as () -> ViewModelStore,
        FiltersActivityInvoker(this, 1) as () -> ViewModelProvider.Factory,
        { defaultViewModelCreationExtras },
    )

    /**
     * The rows are kept so that clear can blank each one without rebuilding the list.
     */
    private val rows = mutableListOf<ViewFilter>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppR.layout.activity_member_filters)
        setTitle(AppR.string.member_filters_title)
        val container = findViewById<LinearLayout>(AppR.id.member_filters_list)
        findViewById<Button>(AppR.id.member_filters_clear).setOnClickListener(FilterClickDispatcher(this, 0))
        findViewById<Button>(AppR.id.member_filters_done).setOnClickListener { finish() }
        // Each emission rebuilds the list from scratch, so the views and rows left from an earlier
        // emission are removed first.
        viewModel.filters.observe(this) { filters ->
            container.removeAllViews()
            rows.clear()
            filters.fields.forEach { field ->
                val row = ViewFilter.create(this, field)
                // bind only shows the stored values and does not report them, so binding writes
                // nothing back to the data source.
                row.bind(field, viewModel.valuesOf(field.key))
                row.onValuesChanged = { viewModel.setValues(field.key, it) }
                container.addView(row)
                rows += row
            }
        }
        // consume lets each error show once, even when the observer attaches again.
        viewModel.error.observe(this) { event -> event.consume { Snackbars(container).showError(it) } }
    }

    companion object {
        /** The view model's store (the view-model lazy's first producer). */
        @JvmStatic
        fun invokeFirstAction(activity: FiltersActivity): ViewModelStore = activity.viewModelStore

        /** The view model's factory (its second producer). */
        @JvmStatic
        fun invokeSecondAction(activity: FiltersActivity): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory

        /** "clear": every filter off. */
        @JvmStatic
        fun onFilterViewClick(activity: FiltersActivity, view: View) {
            // The data source is emptied first. Rebinding each row with no values then only
            // updates the display, because bind reports nothing.
            activity.viewModel.clear()
            activity.rows.forEach { it.bind(it.field, emptyList()) }
        }

        /**
         * The screen is started with an Intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, FiltersActivity::class.java))
        }
    }
}
