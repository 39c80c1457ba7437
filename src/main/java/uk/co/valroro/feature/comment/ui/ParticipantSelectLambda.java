/*
 * A Function1 class shared by five unrelated callbacks across comments, livestream participants,
 * the member directory, post commands and hashtag feeds. Each instance stores a target object and
 * a flag along with the caseId. invoke passes all three, plus the incoming value, to the chosen
 * static method. The target's real type varies by case (an Integer, a MutableState or a view
 * model), so it is held as Object and cast per case.
 */
package uk.co.valroro.feature.comment.ui;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.Comment;
import uk.co.valroro.feature.group.data.MembersSearchResponse;
import uk.co.valroro.feature.livestream.domain.Participant;
import uk.co.valroro.feature.livestream.ui.compose.ParticipantsKt;
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryVM;
import uk.co.valroro.feature.post.domain.Report;
import uk.co.valroro.feature.post.ui.command.PostCommandViewModel;
import uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedViewModel;

public final class ParticipantSelectLambda implements Function1 {
    public final int caseId;
    public final Object target;
    public final boolean flag;

    public ParticipantSelectLambda(ViewModel viewModel, boolean z, int i) {
        this.caseId = i;
        this.target = viewModel;
        this.flag = z;
    }

    /**
     * Same as the ViewModel constructor but accepts any target, which cases 0 and 1 need because
     * their targets are not view models.
     */
    public ParticipantSelectLambda(Object obj, boolean z, int i) {
        this.caseId = i;
        this.flag = z;
        this.target = obj;
    }

    // caseId selects the callback; target is the object it works on
    @Override
    public final Object invoke(Object obj) {
        int i = this.caseId;
        boolean z = this.flag;
        Object obj2 = this.target;
        // Argument order differs: cases 0 to 2 pass the flag first, while cases 3 and 4 pass the
        // target first.
        switch (i) {
            case 0:
                return CommentsViewModel.onCommentLoaded(z, (Integer) obj2, (Comment) obj);
            case 1:
                return ParticipantsKt.selectParticipantIfEnabled(z, (MutableState) obj2, (Participant) obj);
            case 2:
                return MembersDirectoryVM.onMembersSearchResult(z, (MembersDirectoryVM) obj2, (MembersSearchResponse) obj);
            case 3:
                return PostCommandViewModel.onReportResult((PostCommandViewModel) obj2, z, (Report) obj);
            // Every caseId outside 0 to 3 lands here and needs a HashtagFeedViewModel target and a
            // Throwable value.
            default:
                return HashtagFeedViewModel.onFeedError((HashtagFeedViewModel) obj2, z, (Throwable) obj);
        }
    }
}
