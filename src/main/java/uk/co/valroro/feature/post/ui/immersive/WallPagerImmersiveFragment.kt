package uk.co.valroro.feature.post.ui.immersive

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import javax.inject.Inject
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.databinding.ActivityImmersiveBinding
import uk.co.valroro.feature.post.ui.adapter.ViewClickListener

/**
 * A group's (or a hashtag's) wall as a vertical pager, one post a page (`deeplink://groupImmersive/{ARG_GROUP_KEY}`);
 * the next page loads as the last one shows, a tap on a page opens its post, the close button leaves.
 * Abstract so that only the Hilt entry point at the end takes injection.
 */
abstract class WallPagerImmersiveFragment : Fragment(R.layout.activity_immersive) {

    @Inject
    lateinit var paywallNavigationFactory: PaywallNavigation.Factory

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    @Inject
    lateinit var adapter: ImmersiveWallPagerAdapter

    @Inject
    lateinit var verticalPostFactory: VerticalPostFactory

    private val viewModel by viewModels<WallPagerImmersiveVM>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ActivityImmersiveBinding.bind(view)
        binding.immersivePager.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.immersivePager.adapter = adapter
        binding.immersivePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == adapter.itemCount - 1 && viewModel.hasMorePosts) viewModel.reloadPosts()
            }
        })
        binding.closeButton.setOnClickListener(ViewClickListener(this, 9))
        viewModel.postsLiveData.observe(viewLifecycleOwner, adapter::submit)
        if (savedInstanceState == null) viewModel.loadGroup()
    }

    override fun onDestroyView() {
        view?.let { ActivityImmersiveBinding.bind(it).immersivePager.adapter = null }
        super.onDestroyView()
    }

    /** The concrete class the app instantiates; Hilt injects the fields declared above into it. */
    class EntryPoint : Hilt_WallPagerImmersiveFragment_EntryPoint()

    companion object {
        /** The close button: back to the screen before. */
        @JvmStatic
        fun onViewClick(fragment: WallPagerImmersiveFragment, view: View) {
            fragment.findNavController().navigateUp()
        }
    }
}
