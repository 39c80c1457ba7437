package uk.co.valroro.feature.member.ui.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.viewModels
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

    private val viewModel: FiltersActivityVM by viewModels()

    private val rows = mutableListOf<ViewFilter>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppR.layout.activity_member_filters)
        setTitle(AppR.string.member_filters_title)
        val container = findViewById<LinearLayout>(AppR.id.member_filters_list)
        findViewById<Button>(AppR.id.member_filters_clear).setOnClickListener {
            viewModel.clear()
            rows.forEach { it.bind(it.field, emptyList()) }
        }
        findViewById<Button>(AppR.id.member_filters_done).setOnClickListener { finish() }
        viewModel.filters.observe(this) { filters ->
            container.removeAllViews()
            rows.clear()
            filters.fields.forEach { field ->
                val row = ViewFilter.create(this, field)
                row.bind(field, viewModel.valuesOf(field.key))
                row.onValuesChanged = { viewModel.setValues(field.key, it) }
                container.addView(row)
                rows += row
            }
        }
        viewModel.error.observe(this) { event -> event.consume { Snackbars(container).showError(it) } }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FiltersActivity::class.java))
        }
    }
}
