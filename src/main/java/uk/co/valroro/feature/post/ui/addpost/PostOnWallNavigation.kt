package uk.co.valroro.feature.post.ui.addpost

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs

/** Opens the create-post screen and hands its result (the group posted to, or null) back. */
interface PostOnWallNavigation {
    fun navigate(fragment: Fragment, args: PostOnWallArgs, onResult: (String?) -> Unit)

    companion object {
        const val ARGS = "post_on_wall_args"
        const val RESULT_KEY = "post_on_wall_result"
        const val RESULT_GROUP_ID = "group_id"
    }
}

class PostOnWallNavigationImpl @Inject constructor() : PostOnWallNavigation {
    override fun navigate(fragment: Fragment, args: PostOnWallArgs, onResult: (String?) -> Unit) {
        // The opener's view is gone while the composer shows: the listener lives with the opener itself.
        fragment.parentFragmentManager.setFragmentResultListener(PostOnWallNavigation.RESULT_KEY, fragment) { _, result -> onResult(result.getString(PostOnWallNavigation.RESULT_GROUP_ID)) }
        fragment.findNavController().navigate(R.id.action_to_postOnWallActivity, PostOnWallFragment.buildArguments(args))
    }
}
