package uk.co.valroro.feature.music.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import uk.co.valroro.feature.music.data.MusicProvider
import uk.co.valroro.feature.music.databinding.FragmentMusicServiceChooserBinding

/**
 * The "listen on" chooser: one option per service the album is on (the first option Spotify, the
 * second Apple Music); a tap hands the service to [onChoice]. Shown by [MusicProviderManager].
 */
class MusicServiceChooserFragment : DialogFragment() {

    var onChoice: ((MusicProvider) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback does not outlive the process: a chooser brought back without it closes.
        if (onChoice == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMusicServiceChooserBinding.inflate(inflater, container, false)
        val args = requireArguments()
        val providers = args.getStringArrayList(ARG_PROVIDERS).orEmpty().map(MusicProvider::valueOf)
        binding.subtitleView.text = args.getString(ARG_TITLE)
        listOf(binding.firstOption to MusicProvider.SPOTIFY, binding.secondOption to MusicProvider.APPLE_MUSIC)
            .forEach { (option, provider) ->
                option.visibility = if (provider in providers) View.VISIBLE else View.GONE
                option.setOnClickListener { onChoice?.invoke(provider) }
            }
        return binding.root
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_PROVIDERS = "providers"

        fun newInstance(title: String, providers: List<MusicProvider>) = MusicServiceChooserFragment().apply {
            arguments = bundleOf(ARG_TITLE to title, ARG_PROVIDERS to ArrayList(providers.map { it.name }))
        }
    }
}
