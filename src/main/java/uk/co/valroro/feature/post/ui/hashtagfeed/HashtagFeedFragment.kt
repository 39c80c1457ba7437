package uk.co.valroro.feature.post.ui.hashtagfeed

import android.os.Bundle
import android.view.View
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.post.databinding.FragmentWallFeedBinding
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.ui.adapter.PagingAdapterExt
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
        binding.recycler.adapter = presenter.createAdapter()
        PagingAdapterExt.bindSwipeRefresh(presenter.pagingAdapter, binding.swipeRefresh)
        binding.swipeRefresh.setOnRefreshListener { presenter.pagingAdapter.refresh() }
    }

    override fun onDestroyView() {
        binding.recycler.adapter = null
        super.onDestroyView()
    }

    companion object {
        const val ARG_TAG = "tag"
    }
}
