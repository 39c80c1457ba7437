/*
 * Holds a case number plus three arguments; when call() runs, it routes them to one static mapping
 * or helper method chosen by caseId and returns that method's result. The fields are cast per
 * case, and several cases pass them in an order different from first, second, third. Only case 1
 * does its work inline, against a WorkManager Processor. Besides its return value, that case
 * appends to a list it is given.
 */
package callables;

import androidx.lifecycle.MutableLiveData;
import androidx.media3.session.MediaBrowser;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkTagDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import uk.co.valroro.feature.article.data.ArticleResponseDto;
import uk.co.valroro.feature.article.domain.ArticleRepository;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.folder.ui.player.MediaBrowserController;
import uk.co.valroro.feature.group.domain.Group;
import uk.co.valroro.feature.livestream.data.ObserveLiveStreamStatusImpl;
import uk.co.valroro.feature.lms.data.GetLesson;
import uk.co.valroro.feature.lms.data.LessonDto;
import uk.co.valroro.feature.paywall.domain.Paywall;
import uk.co.valroro.feature.post.data.EditPost;
import uk.co.valroro.feature.post.data.ModifyPostBody;
import uk.co.valroro.feature.post.domain.UpdatePostOptions;
import uk.co.valroro.feature.post.domain.WallType;
import uk.co.valroro.feature.post.ui.adapter.WallItem;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModel;
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel;
import uk.co.valroro.feature.post.ui.wallfeed.WallPostPagingSource;
import uk.co.valroro.lib.pagination.domain.Page;
import uk.co.valroro.lib.pubnub.PubNubClient;

public final class SwitchCallable implements Callable {
    // Selects which body call() runs.
    public final int caseId;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The case number is the last constructor argument, after the three objects.
     */
    public SwitchCallable(Object obj, Object obj2, Object obj3, int i) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object call() {
        switch (this.caseId) {
            case 0:
                Paywall paywall = (Paywall) this.third;
                return ArticleRepository.mapArticle((ArticleRepository) this.first, (ArticleResponseDto) this.second, paywall);
            case 1:
                // Case 1 takes its database from the Processor's field e and uses the String in
                // third for both lookups.
                WorkDatabase workDatabase = ((Processor) this.first).e;
                WorkTagDao workTagDao = workDatabase.w();
                String str = (String) this.third;
                ArrayList<String> tags = workTagDao.a(str);
                ((ArrayList) this.second).addAll(tags);
                return workDatabase.v().j(str);
            case 2:
                return MediaBrowserController.playItems((List) this.first, (MediaBrowser) this.second, (String) this.third);
            case 3:
                // The Configuration comes from third and the Message from second, so the stored
                // order is not the parameter order.
                return ObserveLiveStreamStatusImpl.mapMessageToState((ObserveLiveStreamStatusImpl) this.first, (Configuration) this.third, (PubNubClient.Event.Message) this.second);
            case 4:
                return GetLesson.mapLesson((GetLesson) this.first, (String) this.second, (LessonDto.Response) this.third);
            case 5:
                return EditPost.applyEdit((UpdatePostOptions) this.first, (EditPost) this.second, (ModifyPostBody) this.third);
            case 6:
                return GroupFeedViewModel.mapGroupWall((Group) this.first, (GroupFeedViewModel) this.second, (WallType) this.third);
            case 7:
                return PostVideoPlayerViewModel.combineFlags((Boolean) this.first, (Boolean) this.second, (Boolean) this.third);
            default:
                // The default covers case 8 and any other number; here the Page is read from first
                // but passed last.
                return WallPostPagingSource.mapPage((WallItem.Factory) this.second, (MutableLiveData) this.third, (Page) this.first);
        }
    }
}
