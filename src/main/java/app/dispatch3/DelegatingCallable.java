/*
 * Packs one static call and its two arguments into a Callable so the call can run later. The
 * constructor fixes caseId, first and second. When call() runs, it switches on caseId, casts the
 * two stored objects to the types that case needs, and returns whatever the chosen method returns.
 * Only cases 3 and 4 do their work inline. Both pass bytes to BitmapUtil.a along with the loader's
 * c value; case 4 first reads every byte from a data source that it opens and closes itself.
 */
package app.dispatch3;

import android.net.Uri;

import androidx.media3.common.Player;
import androidx.media3.datasource.BitmapUtil;
import androidx.media3.datasource.DataSourceBitmapLoader;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultDataSource;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.internal.operators.single.SingleMap;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import uk.co.valroro.feature.account.data.FriendResponseDto;
import uk.co.valroro.feature.account.data.RequestResponseDto;
import uk.co.valroro.feature.account.domain.FriendAccountRepository;
import uk.co.valroro.feature.account.domain.FriendRequestsRepository;
import uk.co.valroro.feature.attachment.ui.AttachmentPreviewItem;
import uk.co.valroro.feature.bookmark.data.NetworkIsBookmarked;
import uk.co.valroro.feature.bookmark.domain.Bookmark;
import uk.co.valroro.feature.comment.ui.CommentsViewModel;
import uk.co.valroro.feature.configuration.domain.InMemoryCacheKt$observableCacheInMemory$1;
import uk.co.valroro.feature.deeplink.DeepLinkExecutorImpl;
import uk.co.valroro.feature.event.data.UpdateEventRsvp;
import uk.co.valroro.feature.event.domain.EventRsvp;
import uk.co.valroro.feature.folder.ui.player.FolderPlayerConnection;
import uk.co.valroro.feature.group.data.GroupResponseDto;
import uk.co.valroro.feature.group.data.NetworkGetGroup;
import uk.co.valroro.feature.group.domain.Group;
import uk.co.valroro.feature.livestream.data.ObserveAudienceUpdate;
import uk.co.valroro.feature.lms.data.CourseDto;
import uk.co.valroro.feature.lms.data.GetCourse;
import uk.co.valroro.feature.lms.domain.Lesson;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel;
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryVM;
import uk.co.valroro.feature.mention.ui.MultiAutoCompleteTextViewExtKt;
import uk.co.valroro.feature.message.data.UserNewMessageNotificationResponse;
import uk.co.valroro.feature.message.domain.ObserveMessagesNotifications;
import uk.co.valroro.feature.post.data.CreatePost;
import uk.co.valroro.feature.post.data.PollVoteResponseDto;
import uk.co.valroro.feature.post.data.PostResponseDto;
import uk.co.valroro.feature.post.domain.CreatePostOptions;
import uk.co.valroro.feature.post.domain.Post;
import uk.co.valroro.feature.post.domain.PostsRepositoryV2Impl;
import uk.co.valroro.feature.post.ui.command.PostCommandViewModel;
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel;
import uk.co.valroro.feature.post.ui.create.ProcessingPosts;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModel;
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel;
import uk.co.valroro.feature.preview.domain.GetLinkPreview;
import uk.co.valroro.lib.pubnub.PubNubClient;

public final class DelegatingCallable implements Callable {
    // Selects which body call() runs.
    public final int caseId;
    /**
     * The meaning and type of first and second depend on caseId. A pair that does not match its
     * case fails inside call() with a ClassCastException, not at construction.
     */
    public final Object first;
    public final Object second;

    /**
     * Unlike SwitchCallable, the case number comes first in the argument list here.
     */
    public DelegatingCallable(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.caseId) {
            case 0:
                return NetworkIsBookmarked.checkBookmarked((Bookmark) this.first, (NetworkIsBookmarked) this.second);
            case 1:
                return NetworkGetGroup.mapGroup((GroupResponseDto) this.first, (NetworkGetGroup) this.second);
            case 2:
                return ObserveMessagesNotifications.mapNotification((UserNewMessageNotificationResponse) this.first, (ObserveMessagesNotifications) this.second);
            // Case 3 works on bytes already in memory, so no source is opened; the array's length
            // is passed along with the bytes themselves.
            case 3: {
                DataSourceBitmapLoader loader = (DataSourceBitmapLoader) this.first;
                byte[] data = (byte[]) this.second;
                return BitmapUtil.a(data.length, loader.c, data);
            }
            // Case 4 opens the Uri held in second, reads it fully into memory, then hands the
            // bytes on exactly as case 3 does.
            case 4: {
                Uri uri = (Uri) this.second;
                DataSourceBitmapLoader loader = (DataSourceBitmapLoader) this.first;
                // result first holds the object from loader.b.a(), which is later cast to
                // DefaultDataSource; it is replaced by BitmapUtil.a's return value only once that
                // call returns.
                Object result = loader.b.a();
                int maxDimension = loader.c;
                DefaultDataSource source;
                try {
                    DataSpec spec = new DataSpec(uri);
                    source = (DefaultDataSource) result;
                    source.j(spec);
                    // Read the whole source, doubling the buffer whenever it fills up.
                    byte[] buffer = new byte[1024];
                    int read = 0;
                    int length = 0;
                    while (read != -1) {
                        // Growing before the read, not after, keeps the requested count
                        // buffer.length - length above zero. For example, a 3000-byte input fills
                        // 1024 bytes, grows to 2048, fills again, grows to 4096, then reads the
                        // last 952 bytes.
                        if (length == buffer.length) {
                            buffer = Arrays.copyOf(buffer, buffer.length * 2);
                        }
                        // The loop treats -1 as the end of input and stops; any other count, zero
                        // included, is added to length and reading goes on.
                        read = source.read(buffer, length, buffer.length - length);
                        if (read != -1) {
                            length += read;
                        }
                    }
                    // Trims the array to the bytes actually read, so in the 3000-byte example the
                    // 4096-byte buffer becomes a 3000-byte array and bytes.length is 3000.
                    byte[] bytes = Arrays.copyOf(buffer, length);
                    result = BitmapUtil.a(bytes.length, maxDimension, bytes);
                } catch (Throwable e) {
                    ((DefaultDataSource) result).close();
                    throw e;
                }
                // source is definitely assigned here because the catch block always rethrows, so
                // this close runs only on the success path.
                source.close();
                return result;
            }
            case 5:
                throw null;
            case 6:
                return GetLinkPreview.getPreview((GetLinkPreview) this.first, (String) this.second);
            case 7:
                return GetLinkPreview.mapMessage((GetLinkPreview) this.first, (PubNubClient.Event.Message) this.second);
            case 8:
                return FriendAccountRepository.mapFriend((FriendResponseDto) this.first, (FriendAccountRepository) this.second);
            case 9:
                return FriendRequestsRepository.mapRequestFriend((RequestResponseDto) this.first, (FriendRequestsRepository) this.second);
            case 10:
                return CommentsViewModel.attachImage((CommentsViewModel) this.first, (AttachmentPreviewItem.Image) this.second);
            case 11:
                return CommentsViewModel.attachVideo((CommentsViewModel) this.first, (AttachmentPreviewItem.Video) this.second);
            case 12:
                return InMemoryCacheKt$observableCacheInMemory$1.storeObservable((AtomicReference) this.first, (Observable) this.second);
            case 13:
                // Here second is passed before first, so first must hold the PostResponseDto and
                // second the DeepLinkExecutorImpl.
                return DeepLinkExecutorImpl.mapPost((DeepLinkExecutorImpl) this.second, (PostResponseDto) this.first);
            case 14:
                return UpdateEventRsvp.applyRsvp((EventRsvp) this.first, (Long) this.second);
            case 15:
                return FolderPlayerConnection.updatePlayer((Player) this.first, (Boolean) this.second);
            case 16:
                return ObserveAudienceUpdate.parseMessage((Gson) this.first, (PubNubClient.Event.Message) this.second);
            case 17:
                return GetCourse.mapCourse((GetCourse) this.first, (CourseDto.Response) this.second);
            case 18:
                return LessonDetailsViewModel.mapLesson((LessonDetailsViewModel) this.first, (Lesson) this.second);
            case 19:
                return MembersDirectoryVM.loadMembers((MembersDirectoryVM) this.first, (String) this.second);
            case 20:
                return MultiAutoCompleteTextViewExtKt.findTokenOrNull((char[]) this.first, (CharSequence) this.second);
            case 21:
                return CreatePost.createPost((CreatePost) this.first, (CreatePostOptions) this.second);
            case 22:
                return PostsRepositoryV2Impl.mapPollVote((PostsRepositoryV2Impl) this.first, (PollVoteResponseDto) this.second);
            case 23:
                return PostCommandViewModel.updatePost((Integer) this.first, (Post) this.second);
            case 24:
                // The arguments are swapped again: the state comes from second and the view model
                // from first.
                return PostOnWallViewModel.mapState((PostOnWallViewModel.State) this.second, (PostOnWallViewModel) this.first);
            case 25:
                return ProcessingPosts.createProcessingPost((ProcessingPosts) this.first, (String) this.second);
            case 26:
                return GroupFeedViewModel.combineGroup((Group) this.first, (SingleMap) this.second);
            case 27:
                return GroupFeedViewModel.loadContent((GroupFeedViewModel) this.first, (String) this.second);
            // The default serves case 28 and any other unlisted number, so an out-of-range caseId
            // still casts first and second for loadPost.
            default:
                return PostVideoPlayerViewModel.loadPost((PostVideoPlayerViewModel) this.first, (Post) this.second);
        }
    }
}
