package uk.co.valroro.feature.post.ui.scheduledfeed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.paging.PagingData
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.post.databinding.FragmentWallFeedBinding
import uk.co.valroro.feature.post.ui.adapter.PagingAdapterExt
import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.groupfeed.BoundLambda
import uk.co.valroro.feature.post.ui.immersive.ImmersiveConsumer
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedPresenter
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget

/**
 * The account's scheduled posts (`deeplink://scheduledFeed`): posts written to go on their walls
 * later, soonest first, their cards without like and comment counters. Abstract so that only the Hilt entry point at the end takes injection.
 */
abstract class ScheduledFeedFragment : Fragment(R.layout.fragment_wall_feed) {

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var feedLoadStateFactories: FeedLoadStateFactories

    private val binding by viewBinding(FragmentWallFeedBinding::bind)
    private val viewModel by viewModels<ScheduledFeedViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val presenter = WallFeedPresenter.Factory(this, navigationHandler, feedLoadStateFactories.errorMapper)
            .create(binding.recycler, { viewModel.posts }, { viewModel.message }) { configure ->
                PostPagingDataAdapter { card -> configure(card); ImmersiveConsumer(4).invoke(card) }
            }
        @Suppress("UNCHECKED_CAST")
        binding.recycler.adapter = presenter.createAdapter(feedLoadStateFactories, BoundLambda(5, presenter.pagingAdapter, this) as (PagingData<WallItem>) -> Unit)
        PagingAdapterExt.bindSwipeRefresh(presenter.pagingAdapter, binding.swipeRefresh)
        binding.swipeRefresh.setOnRefreshListener { presenter.pagingAdapter.refresh() }
    }

    override fun onDestroyView() {
        view?.let { FragmentWallFeedBinding.bind(it).recycler.adapter = null }
        super.onDestroyView()
    }

    /** The concrete class the app instantiates; Hilt injects the fields declared above into it. */
    class ScheduledFeedEntryPoint : Hilt_ScheduledFeedFragment_ScheduledFeedEntryPoint()

    companion object {
        /** A post waiting for its time takes no likes or comments yet: its card shows no counters. */
        @JvmStatic
        fun setUpWallWidget(card: WallWidget): Any {
            card.reactionsShown = false
            return Unit
        }

        /** A page of the scheduled posts goes to their cards while the view lives. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun submitPagingData(adapter: PostPagingDataAdapter, fragment: ScheduledFeedFragment, data: PagingData<*>): Any {
            adapter.submitData(fragment.viewLifecycleOwner.lifecycle, data as PagingData<WallItem>)
            return Unit
        }

        /** A text the feed was given: only logged. */
        @JvmStatic
        fun handleText(text: String): Any {
            Timber.d(text)
            return Unit
        }
    }
}
