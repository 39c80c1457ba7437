package uk.co.valroro.feature.post.ui.groupfeed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.post.databinding.FragmentWallFeedBinding
import uk.co.valroro.feature.post.ui.adapter.PagingAdapterExt
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs
import uk.co.valroro.feature.post.ui.details.PredicateMapper
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.ui.Snackbars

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
    private var refresh: PresenterSupplier? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val presenter = presenterFactory.create()
        refresh = PresenterSupplier(presenter, 1)
        binding.recycler.adapter = presenter.createAdapter(binding.recycler, true, onNewPost = { group ->
            postOnWallNavigation.navigate(this, PostOnWallArgs(group.key, group.name)) { groupId -> groupId?.let { GroupFeedCallback(this, 1).invoke(it) } }
        }) { adapter -> GroupFeedCallback(this, 0).invoke(adapter) }
    }

    override fun onDestroyView() {
        view?.let { FragmentWallFeedBinding.bind(it).recycler.adapter = null }
        super.onDestroyView()
    }

    /** The concrete class the app instantiates; Hilt injects the fields declared above into it. */
    class GroupFeedEntryPoint : Hilt_GroupFeedFragment_GroupFeedEntryPoint()

    companion object {
        /** A pull reloads the wall (PredicateMapper 3). */
        @JvmStatic
        fun refreshFeed(fragment: GroupFeedFragment) {
            fragment.refresh?.invoke()
        }

        /** The wall goes back to its first row. */
        @JvmStatic
        fun onViewClick(fragment: GroupFeedFragment, view: View) = fragment.binding.recycler.scrollToPosition(0)

        /** The wall's paging adapter: the pull indicator follows it, a pull refreshes the wall. */
        @JvmStatic
        fun onAdapterReady(fragment: GroupFeedFragment, adapter: PagingDataAdapter<*, *>): Any {
            PagingAdapterExt.bindSwipeRefresh(adapter, fragment.binding.swipeRefresh)
            fragment.binding.swipeRefresh.setOnRefreshListener(PredicateMapper(fragment, 3))
            return Unit
        }

        /** The composer posted to the group [groupId]: the wall shows the new post. */
        @JvmStatic
        fun onTextResult(fragment: GroupFeedFragment, groupId: String): Any = fragment.refresh?.invoke() ?: Unit

        /** A post [id] of the wall changed elsewhere: the wall loads again. */
        @JvmStatic
        fun onIdResult(fragment: GroupFeedFragment, id: Long): Any = fragment.refresh?.invoke() ?: Unit

        /** A step's answer: its failure is told. */
        @JvmStatic
        fun onResult(fragment: GroupFeedFragment, result: Any?): Any {
            (result as Result<*>).exceptionOrNull()?.let { Snackbars(fragment.binding.recycler).showError(fragment.errorMapper.map(it)) }
            return Unit
        }
    }
}
