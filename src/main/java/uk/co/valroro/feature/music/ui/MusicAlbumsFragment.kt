/*
 * Shows one album tab. The type comes from the fragment arguments, the view model loads pages of
 * that type, and each EndlessList it publishes is drawn by the companion's onAlbumsList, which
 * fills the adapter, drives the pull-to-refresh spinner and shows a failed load's message.
 * Scrolling near the end asks for more, and tapping an album navigates to the album screen with
 * its id.
 */
package uk.co.valroro.feature.music.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.music.data.MusicAlbum
import uk.co.valroro.feature.music.data.MusicAlbumType
import uk.co.valroro.feature.music.databinding.FragmentAlbumsBinding
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.feature.lms.ui.courses.DividerColorBinder

/** One tab of the music section: the albums of one type, loading more near the end of the list. */
@AndroidEntryPoint
class MusicAlbumsFragment : Hilt_MusicAlbumsFragment() {

    private val viewModel: MusicAlbumsFragmentViewModel by viewModels()
    /**
     * Null outside the view's lifetime; onAlbumsList checks it, so a list arriving after
     * onDestroyView is ignored.
     */
    private var binding: FragmentAlbumsBinding? = null
    /**
     * Created with the fragment, so it outlives each view and is attached to every new
     * RecyclerView.
     */
    private val adapter = MusicItemAdapter.albums(::openAlbum)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentAlbumsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // With 20 items, a last visible index of 15 (20 - 5) or more asks for more;
                // loadMore ignores calls while a page loads or after the last page, so repeated
                // scroll events are harmless.
                if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - LOAD_MORE_DISTANCE) viewModel.loadMore()
            }
        })
        binding.swipeRefreshLayout.setOnRefreshListener(viewModel::refresh)
        val onAlbumsList = DividerColorBinder(this, 13)
        viewModel.albums.observe(viewLifecycleOwner) { onAlbumsList(it) }
        // start loads only the first time, so a recreated view keeps the loaded albums; a missing
        // or unknown type argument throws.
        viewModel.start(MusicAlbumType.valueOf(requireArguments().getString(ARG_TYPE)!!))
    }

    private fun openAlbum(album: MusicAlbum) {
        findNavController().navigate(AppR.id.action_to_musicAlbum, bundleOf(MusicTrackActivityViewModel.ARG_ALBUM_ID to album.id))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_TYPE = "type"
        private const val LOAD_MORE_DISTANCE = 5

        /**
         * The type is stored by enum name so valueOf can read it back in onViewCreated.
         */
        fun newInstance(type: MusicAlbumType) = MusicAlbumsFragment().apply { arguments = bundleOf(ARG_TYPE to type.name) }

        /** The albums shown, the refresh spinner and a failed page's message (DividerColorBinder 13). */
        @JvmStatic
        fun onAlbumsList(fragment: MusicAlbumsFragment, list: EndlessList<*>): Any {
            val binding = fragment.binding ?: return Unit
            @Suppress("UNCHECKED_CAST")
            fragment.adapter.submitList(list.records as List<MusicAlbum>)
            // The spinner shows only while the list is in its Loading state, so a finished or
            // failed load stops it.
            binding.swipeRefreshLayout.isRefreshing = list is EndlessList.Loading
            if (list is EndlessList.Error) Snackbars(binding.root).showError(list.error.message)
            return Unit
        }
    }
}
