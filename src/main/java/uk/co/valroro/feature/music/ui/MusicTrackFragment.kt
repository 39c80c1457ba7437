/*
 * Shows one album screen from MusicTrackActivityViewModel's three LiveData: the album fills the
 * header and toolbar, the tracks feed the track adapter, and errors become snackbars. The
 * listen-on menu item stays hidden until an album with at least one provider arrives, and it then
 * hands that album to MusicProviderManager. The binding lives only between onCreateView and
 * onDestroyView, and every handler returns early when it is null.
 */
package uk.co.valroro.feature.music.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.image.ui.ImageLoader
import uk.co.valroro.feature.music.data.MusicAlbum
import uk.co.valroro.feature.music.data.MusicTrack
import uk.co.valroro.feature.music.databinding.FragmentMusicAlbumBinding
import uk.co.valroro.ui.Snackbars

/**
 * An album: its cover and details, its tracks (a tap plays the album from that track in the folder
 * player), and "listen on" its outside services.
 */
@AndroidEntryPoint
class MusicTrackFragment : Hilt_MusicTrackFragment() {

    /**
     * Set by Hilt when the fragment attaches, before any view exists.
     */
    @Inject
    lateinit var navigation: FolderPlayerNavigation

    /**
     * Scoped to this fragment. The view model reads the album id from its SavedStateHandle, which
     * is filled from this fragment's arguments.
     */
    private val viewModel: MusicTrackActivityViewModel by viewModels()
    private var binding: FragmentMusicAlbumBinding? = null
    /**
     * Built with the fragment rather than the view, so it outlives view recreation and is attached
     * again to each new RecyclerView.
     */
    private val adapter = MusicItemAdapter.tracks(::openTrack)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentMusicAlbumBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = adapter
        binding.toolbar.inflateMenu(AppR.menu.music_album)
        // Hidden until handleAlbum knows whether the album has any provider.
        binding.toolbar.menu.findItem(AppR.id.menu_listen_on).isVisible = false
        viewModel.album.observe(viewLifecycleOwner) { MusicTrackFragmentFunction(this, 1).invoke(it) }
        viewModel.tracks.observe(viewLifecycleOwner) { MusicTrackFragmentFunction(this, 0).invoke(it) }
        viewModel.error.observe(viewLifecycleOwner) { error -> error?.let { Snackbars(binding.root).showError(it) } }
    }

    private fun handleAlbum(album: MusicAlbum) {
        val binding = binding ?: return
        binding.toolbar.title = album.title
        binding.titleView.text = album.title
        binding.artistView.text = album.artist
        binding.dateView.text = album.releaseDate
        binding.countView.text = getString(AppR.string.music_tracks_count, album.tracksCount)
        ImageLoader().load(binding.coverImage).load { it.setImage(album.cover) }
        val listenOn = binding.toolbar.menu.findItem(AppR.id.menu_listen_on)
        listenOn.isVisible = album.providers.isNotEmpty()
        // Replaced with each album, so a click always uses the latest one.
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == AppR.id.menu_listen_on) {
                MusicProviderManager(requireContext()).listenOn(childFragmentManager, album)
                true
            } else {
                false
            }
        }
    }

    private fun handleEndlessList(list: EndlessList<MusicTrack>) {
        val binding = binding ?: return
        adapter.submitList(list.records)
        // The records are still shown on error, and the message comes from the list's Throwable.
        if (list is EndlessList.Error) Snackbars(binding.root).showError(list.error.message)
    }

    /** Subscriber tracks stay closed to a user without a subscription. */
    private fun openTrack(track: MusicTrack) {
        val binding = binding ?: return
        // A locked track only shows the music_locked message and never starts the player.
        if (track.locked) {
            Snackbars(binding.root).showMessage(AppR.string.music_locked)
            return
        }
        startActivity(navigation.createAlbumIntent(requireContext(), track.albumId, track.id))
    }

    override fun onDestroyView() {
        // Dropped so the fragment holds no views after they are gone; the handlers check for null.
        binding = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun handleAlbum(fragment: MusicTrackFragment, album: MusicAlbum): Any = fragment.handleAlbum(album)

        @JvmStatic
        fun handleEndlessList(fragment: MusicTrackFragment, list: EndlessList<MusicTrack>): Any = fragment.handleEndlessList(list)
    }
}
