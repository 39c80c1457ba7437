package uk.co.valroro.feature.post.ui.groupfeed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.post.databinding.FragmentWallFeedBinding
import uk.co.valroro.feature.post.ui.adapter.PagingAdapterExt
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs
import uk.co.valroro.lib.error.ErrorMapper

/**
 * A group's wall (`deeplink://group/{wall}`): the group's header with its membership button, then
 * its posts; pull to refresh reloads them, and a new post made from the header shows on return.
 * Abstract so that only the Hilt entry point at the end takes injection.
 */
abstract class GroupFeedFragment : Fragment(R.layout.fragment_wall_feed) {

    @Inject
    lateinit var errorMapper: ErrorMapper

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var postOnWallNavigation: PostOnWallNavigation

    @Inject
    lateinit var presenterFactory: GroupFeedPresenter.Factory

    private val binding by viewBinding(FragmentWallFeedBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val presenter = presenterFactory.create()
        val refresh = PresenterSupplier(presenter, 1)
        binding.recycler.adapter = presenter.createAdapter(binding.recycler, true, onNewPost = { group ->
            postOnWallNavigation.navigate(this, PostOnWallArgs(group.key, group.name)) { refresh.invoke() }
        }) { adapter ->
            PagingAdapterExt.bindSwipeRefresh(adapter, binding.swipeRefresh)
            binding.swipeRefresh.setOnRefreshListener { refresh.invoke() }
        }
    }

    override fun onDestroyView() {
        binding.recycler.adapter = null
        super.onDestroyView()
    }

    /** The concrete class the app instantiates; Hilt injects the fields declared above into it. */
    class GroupFeedEntryPoint : Hilt_GroupFeedFragment_GroupFeedEntryPoint()
}
