package uk.co.valroro.feature.post.ui.hashtagfeed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The hashtag feed's flag (whether its list refreshes), as far as BooleanCallbackThunk's step sets
 * it; the working HashtagFeedFragment pages its posts through WallFeedPresenter.
 */
class HashtagFeedViewModel : ViewModel() {
    val refreshing = MutableLiveData(false)

    companion object {
        @JvmStatic
        fun applyFlag(viewModel: HashtagFeedViewModel, value: Boolean): Any {
            viewModel.refreshing.value = value
            return Unit
        }
    }
}
