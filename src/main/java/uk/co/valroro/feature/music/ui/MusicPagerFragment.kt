/*
 * Builds the music section's tab pager: one MusicAlbumsFragment page per MusicAlbumType, titled
 * through tabTitle, with the tab layout bound to the pager.
 */
package uk.co.valroro.feature.music.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.feature.music.data.MusicAlbumType
import uk.co.valroro.feature.music.databinding.FragmentMusicPagerBinding

/** The music section (deeplink://music): one tab of albums per [MusicAlbumType]. */
class MusicPagerFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMusicPagerBinding.inflate(inflater, container, false)
        binding.toolbar.setTitle(AppR.string.music_title)
        // Pages live in the child fragment manager, so they belong to this fragment. Only the
        // current page is resumed, and the others stop at STARTED.
        binding.viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = MusicAlbumType.values().size

            // Tab order follows the declaration order of MusicAlbumType, since position indexes
            // values().
            override fun getItem(position: Int): Fragment = MusicAlbumsFragment.newInstance(MusicAlbumType.values()[position])

            override fun getPageTitle(position: Int): CharSequence = getString(tabTitle(MusicAlbumType.values()[position]))
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        return binding.root
    }

    /**
     * This when is an expression over the enum, so a new MusicAlbumType does not compile until it
     * gets a title here.
     */
    private fun tabTitle(type: MusicAlbumType): Int = when (type) {
        MusicAlbumType.ALBUM -> AppR.string.music_tab_album
        MusicAlbumType.EP -> AppR.string.music_tab_ep
        MusicAlbumType.SINGLE -> AppR.string.music_tab_single
    }
}
