/*
 * Shows the posts of one hashtag in a swipe-to-refresh list. onViewCreated builds a
 * WallFeedPresenter for the hashtag source and installs its adapter. It also links the adapter's
 * refresh load state and the swipe gesture to HashtagFeedViewModel, whose refreshing and errors
 * LiveData drive the spinner and an error snackbar. The injected fields are set when
 * Hilt_HashtagFeedFragment injects on attach, so they are ready before onViewCreated reads them.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.paging.PagingData
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.post.databinding.FragmentWallFeedBinding
import uk.co.valroro.feature.post.domain.GetPosts
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LoadState
import uk.co.valroro.compose.molecule.BooleanCallbackThunk
import uk.co.valroro.feature.comment.ui.ParticipantSelectLambda
import uk.co.valroro.lib.androidx.lifecycle.observeEvent
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.feature.post.ui.adapter.PagingAdapterExt
import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.groupfeed.BoundLambda
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedPresenter
import uk.co.valroro.lib.error.ErrorMapper

/** The posts of one hashtag (`deeplink://hashtag/{tag}`), newest first. */
class HashtagFeedFragment : Hilt_HashtagFeedFragment(R.layout.fragment_wall_feed) {

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var errorMapper: ErrorMapper

    private val binding by viewBinding(FragmentWallFeedBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tag = requireArguments().getString(ARG_TAG).orEmpty()
        val presenter = WallFeedPresenter.Factory(this, navigationHandler, errorMapper)
            .create(binding.recycler, GetPosts.Source.Hashtag(tag))
        @Suppress("UNCHECKED_CAST")
        binding.recycler.adapter = presenter.createAdapter(submit = BoundLambda(2, presenter.pagingAdapter, this) as (PagingData<WallItem>) -> Unit)
        // The provider is scoped to this fragment and uses the default factory from
        // Hilt_HashtagFeedFragment, so the view model outlives view recreation.
        val viewModel = ViewModelProvider(this)[HashtagFeedViewModel::class.java]
        // Observing with viewLifecycleOwner stops updates to the old binding once the view is
        // destroyed.
        viewModel.refreshing.observe(viewLifecycleOwner) { binding.swipeRefresh.isRefreshing = it }
        viewModel.errors.observeEvent(viewLifecycleOwner) { Snackbars(view).showError(errorMapper.map(it)) }
        // Only the refresh state is handled. On an error, the handler gets the error and whether
        // refreshing is true at that moment. A Loading state changes nothing.
        presenter.pagingAdapter.addLoadStateListener { states ->
            when (val refresh = states.refresh) {
                is LoadState.Error -> ParticipantSelectLambda(viewModel, viewModel.refreshing.value == true, 4).invoke(refresh.error)
                is LoadState.NotLoading -> BooleanCallbackThunk(viewModel, false, 3).invoke()
                is LoadState.Loading -> Unit
            }
        }
        binding.swipeRefresh.setOnRefreshListener {
            // This runs before refresh() so that the listener above, which reads refreshing when
            // an error arrives, sees the pull that started the load.
            BooleanCallbackThunk(viewModel, true, 3).invoke()
            presenter.pagingAdapter.refresh()
        }
    }

    override fun onDestroyView() {
        // This binds the current view again instead of using the delegate, and does nothing when
        // there is no view. It runs before super while the view still exists.
        view?.let { FragmentWallFeedBinding.bind(it).recycler.adapter = null }
        super.onDestroyView()
    }

    companion object {
        const val ARG_TAG = "tag"

        /** [item] of the hashtag's menu dialog shares "#[tag]" with an app that takes text; the dialog closes. */
        /** A page of the hashtag's posts goes to its cards while the view lives. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun submitPagingData(adapter: PostPagingDataAdapter, fragment: HashtagFeedFragment, data: PagingData<*>): Any {
            // Tying submission to the view's lifecycle ends it when the view is destroyed. The
            // cast is unchecked and assumes the pages hold WallItem.
            adapter.submitData(fragment.viewLifecycleOwner.lifecycle, data as PagingData<WallItem>)
            return Unit
        }

        @JvmStatic
        fun onMenuDialogAction(item: MenuItem, fragment: HashtagFeedFragment, tag: String, dialog: DialogInterface) {
            dialog.dismiss()
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "#$tag")
            // The chooser uses the menu item's title as its heading.
            fragment.startActivity(Intent.createChooser(send, item.title))
        }
    }
}
