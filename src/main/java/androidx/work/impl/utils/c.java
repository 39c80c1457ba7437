/*
 * Packs one of several deferred calls into a single Function0. The constructor stores a case
 * number and three untyped objects, and invoke() switches on that number to cast the objects and
 * run the matching action. Case 0 records progress Data for a work item through a
 * WorkProgressUpdater's database. The other cases forward the three objects to a static helper of
 * a screen, view model or controller and return its result. Any number other than 0 to 17 falls
 * through to the web view client helper.
 */
package androidx.work.impl.utils;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import androidx.compose.runtime.MutableState;
import androidx.paging.PagingConfig;
import androidx.paging.PagingDataAdapter;
import androidx.work.Data;
import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkSpec;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;
import uk.co.valroro.feature.account.domain.ReportUserRequest;
import uk.co.valroro.feature.account.ui.login.LoginScreenKt;
import uk.co.valroro.feature.account.ui.register.SelectCommunityScreenKt;
import uk.co.valroro.feature.account.ui.register.SelectCommunityViewModel;
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams;
import uk.co.valroro.feature.bookmark.ui.BookmarksSourceFactory;
import uk.co.valroro.feature.folder.domain.Folder;
import uk.co.valroro.feature.folder.ui.main.ArchiveViewModel;
import uk.co.valroro.feature.folder.ui.player.MediaBrowserController;
import uk.co.valroro.feature.hashtag.domain.HashtagFilter;
import uk.co.valroro.feature.mediapicker.CaptureMedia;
import uk.co.valroro.feature.member.ui.filter.ViewFilter;
import uk.co.valroro.feature.member.ui.list.MemberListEntry;
import uk.co.valroro.feature.member.ui.list.MembersFragmentVM;
import uk.co.valroro.feature.paywall.domain.Paywall;
import uk.co.valroro.feature.paywall.ui.PaywallViewModel;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedViewModel;
import uk.co.valroro.feature.post.ui.home.HomeFragment;
import uk.co.valroro.feature.search.data.GroupFilter;
import uk.co.valroro.feature.search.ui.SubSearchArticlesFragment;
import uk.co.valroro.feature.search.ui.SubSearchFoldersFragment;
import uk.co.valroro.feature.search.ui.SubSearchGroupsFragment;
import uk.co.valroro.feature.search.ui.SubSearchHashtagsFragment;
import uk.co.valroro.feature.search.ui.SubSearchMembersFragment;
import uk.co.valroro.feature.search.ui.SubSearchPostsFragment;
import uk.co.valroro.feature.webview.WebViewContainer;
import uk.co.valroro.feature.webview.WebViewContainer$setWebViewClient$1;

public final class c implements Function0 {
  /**
   * Selects the branch of invoke(). It must match the types of the three stored objects, or a cast
   * in that branch throws ClassCastException.
   */
  public final int a;

  /**
   * Passed first to the helper in every case but 0. In case 0 it is the WorkProgressUpdater that
   * supplies the database.
   */
  public final Object d;

  /**
   * Passed second to each helper. In case 0 it is the work UUID, whose string form is the lookup
   * id.
   */
  public final Object g;

  /**
   * Passed third to each helper. In case 0 it is the progress Data.
   */
  public final Object h;

  /**
   * Parameters arrive as target, firstArg, secondArg, caseId, while the fields use other letters.
   * Callers must pass the objects in the order the chosen helper takes them.
   */
  public c(Object target, Object firstArg, Object secondArg,
      int caseId) {
    this.a = caseId;
    this.d = target;
    this.g = firstArg;
    this.h = secondArg;
  }

  /**
   * Case 0 returns null; every other branch returns whatever its helper returns.
   */
  @Override
  public final Object invoke() {
    Object target = this.d;
    Object secondArg = this.h;
    Object firstArg = this.g;
    switch (this.a) {
      case 0:
        {
          String tag = WorkProgressUpdater.c;
          WorkProgressUpdater updater = (WorkProgressUpdater) target;
          UUID uuid = (UUID) firstArg;
          String id = uuid.toString();
          Logger logger = Logger.c();
          uuid.toString();
          Data data = (Data) secondArg;
          Objects.toString(data);
          String logTag = WorkProgressUpdater.c;
          logger.getClass();
          WorkDatabase workDatabase = updater.a;
          // The database calls c(), n() and j() bracket the lookup and write. n() runs only when
          // nothing is thrown, and j() runs exactly once on both the success and failure paths.
          workDatabase.c();
          try {
            // A null result means no WorkSpec exists for that id, which is reported as an
            // IllegalStateException rather than silently dropping the progress.
            WorkSpec spec = workDatabase.v().j(id);
            if (spec == null) {
              throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
            }
            // Progress is stored only while the work is running
            if (spec.b == WorkInfo.State.RUNNING) {
              // The WorkProgress pairs the string id with the given Data before it is handed to
              // u().c().
              WorkProgress progress = new WorkProgress(id, data);
              workDatabase.u().c(progress);
            } else {
              Logger.c()
                  .e(logTag,
                      "Ignoring setProgressAsync(...). WorkSpec (" + id + ") is not in a RUNNING state.");
            }
            workDatabase.n();
          } catch (Throwable e) {
            // A failure is logged with its cause and rethrown unchanged. The finally still runs
            // j(), so the j() after the try is reached only on success.
            try {
              Logger.c().b(logTag, "Error updating Worker progress", e);
              throw e;
            } finally {
              workDatabase.j();
            }
          }
          workDatabase.j();
          return null;
        }
      case 1:
        // Cases 1 to 17 each cast the three stored objects to one static helper's parameter types
        // and pass them as target, firstArg, secondArg, in that order.
        return LoginScreenKt.a((Activity) target, (CoroutineScope) firstArg, (SnackbarHostStateWrapper) secondArg);
      case 2:
        {
          MutableState state = (MutableState) secondArg;
          return SelectCommunityScreenKt.a((SelectCommunityViewModel) target, (MutableState) firstArg, state);
        }
      case 3:
        {
          PagingConfig config = (PagingConfig) firstArg;
          BookmarkGetParams.Indexed indexed = (BookmarkGetParams.Indexed) secondArg;
          return BookmarksSourceFactory.a((BookmarksSourceFactory) target, config, indexed);
        }
      case 4:
        {
          ArchiveViewModel model = (ArchiveViewModel) firstArg;
          PagingConfig config = (PagingConfig) secondArg;
          // Here the target is a Folder passed to a static ArchiveViewModel method, with the view
          // model itself as the second argument.
          return ArchiveViewModel.q((Folder) target, model, config);
        }
      case 5:
        {
          String first = (String) firstArg;
          String second = (String) secondArg;
          return MediaBrowserController.b((MediaBrowserController) target, first, second);
        }
      case 6:
        {
          File file = (File) firstArg;
          Uri uri = (Uri) secondArg;
          // The target is itself a Function1, handed to the CaptureMedia helper together with the
          // file and its Uri.
          return CaptureMedia.d((Function1) target, file, uri);
        }
      case 7:
        {
          LinkedHashMap map = (LinkedHashMap) firstArg;
          Function0 function = (Function0) secondArg;
          return ViewFilter.a((ViewFilter) target, map, function);
        }
      case 8:
        {
          MemberListEntry entry = (MemberListEntry) firstArg;
          return MembersFragmentVM.u((MembersFragmentVM) target, entry, (String) secondArg);
        }
      case 9:
        {
          WeakReference reference = (WeakReference) secondArg;
          return PaywallViewModel.I((PaywallViewModel) target, (Paywall.Plan) firstArg, reference);
        }
      case 10:
        {
          ReportUserRequest request = (ReportUserRequest) secondArg;
          return FriendFeedViewModel.B((FriendFeedViewModel) target, (String) firstArg, request);
        }
      case 11:
        {
          HomeFragment fragment = (HomeFragment) firstArg;
          Function1 function = (Function1) secondArg;
          // The target is a PagingDataAdapter, not the fragment; the fragment travels as firstArg.
          return HomeFragment.z((PagingDataAdapter) target, fragment, function);
        }
      case 12:
        {
          SubSearchArticlesFragment.SubSearchArticlesViewModel model = (SubSearchArticlesFragment.SubSearchArticlesViewModel) firstArg;
          PagingConfig config = (PagingConfig) secondArg;
          // Cases 12, 13, 16 and 17 share one shape: a String target, the search view model and a
          // PagingConfig.
          return SubSearchArticlesFragment.SubSearchArticlesViewModel.r((String) target, model, config);
        }
      case 13:
        {
          SubSearchFoldersFragment.SubSearchFoldersViewModel model = (SubSearchFoldersFragment.SubSearchFoldersViewModel) firstArg;
          PagingConfig config = (PagingConfig) secondArg;
          return SubSearchFoldersFragment.SubSearchFoldersViewModel.q((String) target, model, config);
        }
      case 14:
        {
          SubSearchGroupsFragment.SubSearchGroupsViewModel model = (SubSearchGroupsFragment.SubSearchGroupsViewModel) secondArg;
          // Cases 14 and 15 instead carry a filter in firstArg and the view model in secondArg.
          return SubSearchGroupsFragment.SubSearchGroupsViewModel.q((String) target, (GroupFilter) firstArg, model);
        }
      case 15:
        {
          SubSearchHashtagsFragment.SubSearchHashtagsViewModel model = (SubSearchHashtagsFragment.SubSearchHashtagsViewModel) secondArg;
          return SubSearchHashtagsFragment.SubSearchHashtagsViewModel.s((String) target, (HashtagFilter) firstArg, model);
        }
      case 16:
        {
          SubSearchMembersFragment.SubSearchMembersViewModel model = (SubSearchMembersFragment.SubSearchMembersViewModel) firstArg;
          PagingConfig config = (PagingConfig) secondArg;
          return SubSearchMembersFragment.SubSearchMembersViewModel.r((String) target, model, config);
        }
      case 17:
        {
          SubSearchPostsFragment.SubSearchPostsViewModel model = (SubSearchPostsFragment.SubSearchPostsViewModel) firstArg;
          PagingConfig config = (PagingConfig) secondArg;
          return SubSearchPostsFragment.SubSearchPostsViewModel.r((String) target, model, config);
        }
      default:
        {
          // Reached by any case number outside 0 to 17, including negatives. The objects must then
          // be a WebViewContainer, a WebView and a String url.
          WebView view = (WebView) firstArg;
          String url = (String) secondArg;
          return WebViewContainer$setWebViewClient$1.a((WebViewContainer) target, view, url);
        }
    }
  }
}
