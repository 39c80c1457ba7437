/*
 * Wraps PostVideoPlayerViewModel handlers as a Kotlin Function1 bound to one view model, so they
 * can be passed where a single-argument callback is expected. kind picks the handler, and the
 * argument is cast to the type that handler takes, such as Throwable, PostState, UrlVideo, Post,
 * OnShare or String; the handler's result is returned as is.
 */
package uk.co.valroro.feature.post.ui.video;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.domain.Post;
import uk.co.valroro.feature.video.domain.UrlVideo;

public final class ViewModelCallback implements Function1 {
    public final PostVideoPlayerViewModel viewModel;
    /**
     * Cases 0 to 8 are explicit; 9 and every other value fall through to onStringResult, which
     * casts the argument to String.
     */
    public final int kind;

    public ViewModelCallback(PostVideoPlayerViewModel postVideoPlayerViewModel, int i) {
        this.kind = i;
        this.viewModel = postVideoPlayerViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        PostVideoPlayerViewModel postVideoPlayerViewModel = this.viewModel;
        // Kinds 2 and 4 both take a PostState but reach different handlers, onPostState and
        // updatePostState, so the kind number alone decides which one runs.
        switch (i) {
            case 0:
                return PostVideoPlayerViewModel.onVideoLoadError(postVideoPlayerViewModel, (Throwable) obj);
            case 1:
                return PostVideoPlayerViewModel.onPostLoadError(postVideoPlayerViewModel, (Throwable) obj);
            case 2:
                return PostVideoPlayerViewModel.onPostState(postVideoPlayerViewModel, (PostVideoPlayerViewModel.PostState) obj);
            case 3:
                return PostVideoPlayerViewModel.onUrlVideo(postVideoPlayerViewModel, (UrlVideo) obj);
            case 4:
                return PostVideoPlayerViewModel.updatePostState(postVideoPlayerViewModel, (PostVideoPlayerViewModel.PostState) obj);
            case 5:
                return PostVideoPlayerViewModel.onPost(postVideoPlayerViewModel, (Post) obj);
            case 6:
                return PostVideoPlayerViewModel.onShareError(postVideoPlayerViewModel, (Throwable) obj);
            case 7:
                return PostVideoPlayerViewModel.onShare(postVideoPlayerViewModel, (PostVideoPlayerViewModel.OnShare) obj);
            case 8:
                return PostVideoPlayerViewModel.onEventError(postVideoPlayerViewModel, (Throwable) obj);
            default:
                return PostVideoPlayerViewModel.onStringResult(postVideoPlayerViewModel, (String) obj);
        }
    }
}
