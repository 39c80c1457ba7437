package uk.co.valroro.feature.post.ui.hashtagfeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

/**
 * The hashtag feed's pull: whether its list is refreshing ([refreshing], set through
 * BooleanCallbackThunk's step), and a pull that failed, told once ([errors]); the feed's pages come
 * through WallFeedPresenter.
 */
class HashtagFeedViewModel : ViewModel() {
    val refreshing = MutableLiveData(false)
    private val mutableErrors = MutableLiveData<SingleUseEvent<Throwable>>()
    val errors: LiveData<SingleUseEvent<Throwable>> = mutableErrors

    companion object {
        @JvmStatic
        fun applyFlag(viewModel: HashtagFeedViewModel, value: Boolean): Any {
            viewModel.refreshing.value = value
            return Unit
        }

        /** The feed failed to load: the pull ends, and a failed pull ([pulled]) tells why (the list's row tells a first load's). */
        @JvmStatic
        fun onFeedError(viewModel: HashtagFeedViewModel, pulled: Boolean, error: Throwable): Any {
            viewModel.refreshing.value = false
            if (pulled) viewModel.mutableErrors.value = SingleUseEvent(error)
            return Unit
        }
    }
}
