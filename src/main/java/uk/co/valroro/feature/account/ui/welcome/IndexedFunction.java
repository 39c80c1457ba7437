/*
 * Packs thirty one-argument callbacks into one Function1 type, with the index fixed at
 * construction choosing which static method invoke forwards to. Before forwarding, invoke casts
 * the argument to the parameter type that method takes. Indices 0 through 28 each have their own
 * case, and every other value, negative or above 28, falls to default and is treated as a
 * DeepLinkPath for DeepLinkParams.toAutoDetect. The targets span analytics, comments, attachments,
 * configuration and deep links, so each instance serves only the one callback its index names.
 */
package uk.co.valroro.feature.account.ui.welcome;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.bumptech.glide.RequestBuilder;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.analytics.AnalyticsDbHelper;
import uk.co.valroro.feature.analytics.AnalyticsModule;
import uk.co.valroro.feature.analytics.SendBatchEvents;
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsFragment;
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsViewModel;
import uk.co.valroro.feature.attachment.ui.AttachmentPreviewAdapter;
import uk.co.valroro.feature.attachment.ui.AttachmentPreviewItem;
import uk.co.valroro.feature.bookmark.ui.BookmarkListFragment;
import uk.co.valroro.feature.comment.data.CommentBadgeDto;
import uk.co.valroro.feature.comment.data.SetCommentMetadata;
import uk.co.valroro.feature.comment.domain.Comment;
import uk.co.valroro.feature.comment.ui.CommentInputPresenter;
import uk.co.valroro.feature.comment.ui.CommentInputSnapshot;
import uk.co.valroro.feature.comment.ui.CommentInputViewModel;
import uk.co.valroro.feature.comment.ui.CommentViewHolder;
import uk.co.valroro.feature.comment.ui.CommentsViewModel;
import uk.co.valroro.feature.configuration.data.GetBundledConfigurationImpl;
import uk.co.valroro.feature.configuration.data.IsPremiumAppImpl;
import uk.co.valroro.feature.configuration.domain.BundledConfiguration;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.deeplink.DeepLinkExecutorImpl;
import uk.co.valroro.feature.deeplink.DeepLinkParams;
import uk.co.valroro.feature.deeplink.DeepLinkPath;
import uk.co.valroro.feature.like.data.LikesResponseDto;
import uk.co.valroro.feature.message.domain.SearchMentionUser;
import uk.co.valroro.feature.upload.domain.UploadFileStatus;
import uk.co.valroro.lib.recyclerview.DividerSpecs;

/** Single-argument function that dispatches to one of several static callbacks, chosen by index. */
public final class IndexedFunction implements Function1 {
    /**
     * Set once and final, so an instance always forwards to the same target; the index must agree
     * with the type of argument its caller will pass.
     */
    public final int index;

    public IndexedFunction(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast checks the argument, not the switch. For example, index 0 given a String throws
        // ClassCastException because case 0 casts to Boolean. A null argument passes every cast
        // and reaches the target unchanged.
        switch (this.index) {
            case 0:
                return SideEffects.fromBoolean((Boolean) obj);
            case 1:
                return AnalyticsDbHelper.fromString((String) obj);
            case 2:
                return AnalyticsModule.fromAccount((Account) obj);
            case 3:
                return SendBatchEvents.fromConfiguration((Configuration) obj);
            // Indices 4 and 5 both take a Throwable but reach different SendBatchEvents methods,
            // onError and onFailure, so swapping them changes behaviour without any cast failure;
            // the same holds for 24 and 25.
            case 4:
                return SendBatchEvents.onError((Throwable) obj);
            case 5:
                return SendBatchEvents.onFailure((Throwable) obj);
            case 6:
                return ArticleCommentsFragment.onComment((Comment) obj);
            case 7:
                return ArticleCommentsFragment.onInputSnapshot((CommentInputSnapshot) obj);
            case 8:
                return ArticleCommentsFragment.onInputSnapshotChanged((CommentInputSnapshot) obj);
            case 9:
                return ArticleCommentsViewModel.onError((Throwable) obj);
            case 10:
                return AttachmentPreviewAdapter.fromContext((Context) obj);
            case 11:
                return AttachmentPreviewItem.File.fromCursor((Cursor) obj);
            case 12:
                return BookmarkListFragment.Presenter.fromView((View) obj);
            case 13:
                return SetCommentMetadata.fromBadges((CommentBadgeDto.Collection) obj);
            case 14:
                return SetCommentMetadata.fromLikes((LikesResponseDto) obj);
            case 15:
                return CommentInputPresenter.fromDividerSpecs((DividerSpecs) obj);
            case 16:
                return CommentInputPresenter.Inflater.fromMentionParams((SearchMentionUser.Params) obj);
            case 17:
                return CommentInputViewModel.fromConfiguration((Configuration) obj);
            // The cast is to the raw RequestBuilder type, so the builder's generic type is not
            // checked at this point.
            case 18:
                return CommentViewHolder.applyRequest((RequestBuilder) obj);
            case 19:
                return CommentsViewModel.fromUploadBatch((UploadFileStatus.Batch) obj);
            case 20:
                return CommentsViewModel.onError((Throwable) obj);
            case 21:
                return GetBundledConfigurationImpl.fromBundledConfiguration((BundledConfiguration) obj);
            case 22:
                return GetBundledConfigurationImpl.onDisposable((Disposable) obj);
            case 23:
                return IsPremiumAppImpl.fromConfiguration((Configuration) obj);
            case 24:
                return DeepLinkExecutorImpl.onError((Throwable) obj);
            case 25:
                return DeepLinkExecutorImpl.onFailure((Throwable) obj);
            // Indices 26 to 28 and default all take a DeepLinkPath and differ only in which
            // DeepLinkParams method runs, so a wrong index here gives a different result rather
            // than an exception.
            case 26:
                return DeepLinkParams.toLivestream((DeepLinkPath) obj);
            case 27:
                return DeepLinkParams.toHomeFeed((DeepLinkPath) obj);
            case 28:
                return DeepLinkParams.toData((DeepLinkPath) obj);
            // Default also catches every index outside 0 to 28; for example, 29 or -1 is handled
            // exactly like the auto-detect case.
            default:
                return DeepLinkParams.toAutoDetect((DeepLinkPath) obj);
        }
    }
}
