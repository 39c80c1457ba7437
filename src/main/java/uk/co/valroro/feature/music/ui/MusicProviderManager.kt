package uk.co.valroro.feature.music.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import uk.co.valroro.feature.music.data.MusicAlbum
import uk.co.valroro.feature.music.data.MusicProvider

/**
 * "Listen on": opens an album on an outside music service. An album on one service opens there at
 * once; on several, the user chooses in the service chooser; on none, nothing happens.
 */
class MusicProviderManager(private val context: Context) {

    fun listenOn(fragmentManager: FragmentManager, album: MusicAlbum) {
        val providers = album.providers
        when (providers.size) {
            0 -> Unit
            1 -> openProvider(fragmentManager, album, providers.single())
            else -> showChooser(fragmentManager, album) { provider -> openProvider(fragmentManager, album, provider) }
        }
    }

    private fun showChooser(fragmentManager: FragmentManager, album: MusicAlbum, onSelected: (MusicProvider) -> Unit) {
        val chooser = MusicServiceChooserFragment.newInstance(album.title, album.providers)
        chooser.onChoice = { provider -> onProviderSelected(onSelected, provider) }
        chooser.show(fragmentManager, CHOOSER_TAG)
    }

    /** The chooser's answer goes to the callback the chooser was shown with. */
    fun onProviderSelected(onSelected: (MusicProvider) -> Unit, provider: MusicProvider) {
        onSelected(provider)
    }

    /** Closes the chooser if it is shown and opens the album's address on [provider]. */
    fun openProvider(fragmentManager: FragmentManager, album: MusicAlbum, provider: MusicProvider) {
        (fragmentManager.findFragmentByTag(CHOOSER_TAG) as? DialogFragment)?.dismissAllowingStateLoss()
        val url = album.links[provider] ?: return
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        const val CHOOSER_TAG = "music_service_chooser"

        @JvmStatic
        fun openProvider(manager: MusicProviderManager, fragmentManager: FragmentManager, album: MusicAlbum, provider: MusicProvider) =
            manager.openProvider(fragmentManager, album, provider)

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onProviderSelected(manager: MusicProviderManager, onSelected: Function1<Any?, Unit>, provider: MusicProvider) =
            manager.onProviderSelected(onSelected, provider)
    }
}
