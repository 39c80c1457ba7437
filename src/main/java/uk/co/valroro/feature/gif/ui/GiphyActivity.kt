/*
 * Builds the picker's layout in code, with a search field above a three-column grid. The view
 * model's results feed onGifsLoaded, which stores the record count and hands the list to the
 * adapter. The scroll listener compares that count against the last visible position to request
 * more. A tapped GIF goes through the preview launcher, and a confirmed one is returned with
 * setResult before finish.
 */
package uk.co.valroro.feature.gif.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.adapter.BaseEndlessListAdapter2
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.gif.R
import uk.co.valroro.feature.gif.data.GifResult
import uk.co.valroro.feature.post.R as PostR

/**
 * The GIF picker: trending GIFs until a search is typed, more loaded at the end of the grid. A tap
 * opens the GIF's preview; confirming it there returns it to the caller ([Contract]).
 */
@AndroidEntryPoint
class GiphyActivity : Hilt_GiphyActivity() {

    /** Starts the picker; answers the chosen GIF, or null when the picker was left. */
    class Contract : ActivityResultContract<Unit, GifResult?>() {
        override fun createIntent(context: Context, input: Unit): Intent = Intent(context, GiphyActivity::class.java)

        /**
         * A result other than RESULT_OK, or a missing intent, yields null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): GifResult? =
            intent?.takeIf { resultCode == Activity.RESULT_OK }?.let(::gifOf)
    }

    private val viewModel by viewModels<GiphyViewModel>()
    /**
     * Created with the activity, before onCreate; the click lambda reads preview only when a tap
     * happens, so preview must already be registered by then.
     */
    private val adapter = object : BaseEndlessListAdapter2<GifResult>(
        R.layout.list_item_giphy,
        PostR.layout.base_endless_list_info_git,
        PostR.layout.layout_endless_list_progress_bar,
    ) {
        override fun createItemViewHolder(view: View, viewType: Int): BaseEndlessListViewHolder2<GifResult, Void> =
            GiphyViewHolder(view) { gif, _ -> preview.launch(gif) }
    }
    private lateinit var preview: ActivityResultLauncher<GifResult>
    /**
     * Number of records last loaded; it stays 0 until the first list arrives, which keeps the
     * scroll listener from paging.
     */
    private var records = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be registered in onCreate, before the activity is started, as
        // registerForActivityResult requires.
        preview = registerForActivityResult(object : ActivityResultContract<GifResult, GifResult?>() {
            override fun createIntent(context: Context, input: GifResult): Intent =
                Intent(context, GiphyDetailActivity::class.java).putExtra(EXTRA_GIF, input)

            override fun parseResult(resultCode: Int, intent: Intent?): GifResult? =
                intent?.takeIf { resultCode == Activity.RESULT_OK }?.let(::gifOf)
        }) { gif ->
            if (gif != null) {
                // Uses the same EXTRA_GIF key that the Contract's parseResult reads through gifOf.
                setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_GIF, gif))
                finish()
            }
        }
        val search = EditText(this).apply {
            setSingleLine()
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            setOnEditorActionListener { view, _, _ ->
                val query = view.text.toString().trim()
                // A query that is blank after trimming reloads trending; returning true marks the
                // search action as handled.
                if (query.isEmpty()) viewModel.loadTrending() else viewModel.search(query)
                true
            }
        }
        val grid = RecyclerView(this).apply {
            layoutManager = GridLayoutManager(context, COLUMNS)
            adapter = this@GiphyActivity.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // With 30 records and COLUMNS at 3, paging fires once the last visible
                    // position reaches 27 while scrolling down, and again on each further downward
                    // scroll event past that point.
                    val last = (recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                    // Near the end of what is held, the next page of the same query or trending.
                    if (dy > 0 && records > 0 && last >= records - COLUMNS) viewModel.retry()
                }
            })
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(search)
            // A height of 0 with weight 1 makes the grid fill all space left under the search
            // field.
            addView(grid, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        viewModel.results.observe(this) { onGifsLoaded(this, it) }
        // Only on first creation; after recreation the view model from viewModels is kept and its
        // results are delivered again to the new observer.
        if (savedInstanceState == null) viewModel.loadTrending()
    }

    companion object {
        private const val COLUMNS = 3
        private const val EXTRA_GIF = "GIPHY_PARCELABLE"

        /** Each list event of the view model becomes the grid. */
        @JvmStatic
        fun onGifsLoaded(activity: GiphyActivity, list: EndlessList<*>) {
            @Suppress("UNCHECKED_CAST")
            val gifs = list as EndlessList<GifResult>
            // Stored before setList so the next scroll event measures against the new list size.
            activity.records = gifs.records.size
            activity.adapter.setList(gifs)
        }

        /**
         * From API 33 the typed getParcelableExtra is used; older versions fall back to the
         * deprecated untyped call.
         */
        private fun gifOf(intent: Intent): GifResult? =
            if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra(EXTRA_GIF, GifResult::class.java)
            else @Suppress("DEPRECATION") intent.getParcelableExtra(EXTRA_GIF)
    }
}
