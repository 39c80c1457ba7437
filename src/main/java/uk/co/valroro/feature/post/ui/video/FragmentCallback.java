/*
 * Turns one of ten PostVideoPlayerFragment handlers into a Kotlin Function1 bound to a given
 * fragment. kind picks the handler, and the argument is cast to that handler's type: Throwable,
 * PlayerCombinedState, Boolean or Result. The handler's return value is passed back unchanged to
 * whoever invokes the function.
 */
package uk.co.valroro.feature.post.ui.video;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

public final class FragmentCallback implements Function1 {
    public final PostVideoPlayerFragment fragment;
    /**
     * Fixed at construction; 0 to 8 each have a case, and 9 or any other value reaches
     * onPostResult.
     */
    public final int kind;

    public FragmentCallback(PostVideoPlayerFragment postVideoPlayerFragment, int i) {
        this.kind = i;
        this.fragment = postVideoPlayerFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        PostVideoPlayerFragment postVideoPlayerFragment = this.fragment;
        // Example: kind 3 with a PlayerCombinedState calls onPlayerStateUpdate(fragment, state);
        // passing a non-null Throwable there instead throws ClassCastException.
        switch (i) {
            case 0:
                return PostVideoPlayerFragment.reportEndedConsumeFailure(postVideoPlayerFragment, (Throwable) obj);
            case 1:
                return PostVideoPlayerFragment.onPlayerError(postVideoPlayerFragment, (PlayerCombinedState) obj);
            case 2:
                return PostVideoPlayerFragment.onReadyConsumeError(postVideoPlayerFragment, (Throwable) obj);
            case 3:
                return PostVideoPlayerFragment.onPlayerStateUpdate(postVideoPlayerFragment, (PlayerCombinedState) obj);
            case 4:
                return PostVideoPlayerFragment.onEndedConsumeError(postVideoPlayerFragment, (Throwable) obj);
            case 5:
                return PostVideoPlayerFragment.onPlayerStateChange(postVideoPlayerFragment, (PlayerCombinedState) obj);
            case 6:
                return PostVideoPlayerFragment.onOverlayUpdateError(postVideoPlayerFragment, (Throwable) obj);
            case 7:
                return PostVideoPlayerFragment.updateLikeSelected(postVideoPlayerFragment, (Boolean) obj);
            case 8:
                return PostVideoPlayerFragment.onPlaybackResult(postVideoPlayerFragment, (Result) obj);
            default:
                return PostVideoPlayerFragment.onPostResult(postVideoPlayerFragment, (Result) obj);
        }
    }
}
