/*
 * Groups helpers built on the typed PackageManager flag objects and the class-checked Bundle and
 * Intent getters available from Android API 33. Each getter reads one fixed key and passes the
 * expected class. A missing key, an explicit null or a value of another type therefore comes back
 * as null rather than failing on a later cast. The flag helpers build the arguments the typed
 * PackageManager queries take.
 */
package androidx.core.text.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;

import uk.co.valroro.feature.account.ui.onboarding.MultipleSelectView;
import uk.co.valroro.feature.article.ui.ArticleFragment;
import uk.co.valroro.feature.gif.data.GifResult;
import uk.co.valroro.feature.member.ui.follower.FriendsListType;
import uk.co.valroro.feature.webview.WebViewFragment;
import uk.co.valroro.lib.dialog.TextItem;
import uk.co.valroro.lib.dialog.TextItemDialogFragment;
import uk.co.valroro.lib.dialog.TextSwitch;
import uk.co.valroro.lib.dialog.TextSwitchDialogFragment;

public abstract class /* synthetic */ Api33Calls {
    public static /* synthetic */ PackageManager.ApplicationInfoFlags metaDataFlags() {
        // The application info comes back with its metaData filled in.
        return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
    }

    /**
     * Zero asks for no optional package details.
     */
    public static /* synthetic */ PackageManager.PackageInfoFlags noPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    /**
     * Zero adds no resolve options.
     */
    public static /* synthetic */ PackageManager.ResolveInfoFlags noResolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(0L);
    }

    /**
     * The result is still declared only as Serializable, so callers cast it to FriendsListType
     * themselves.
     */
    public static /* synthetic */ Serializable getFriendsListType(Bundle bundle) {
        return bundle.getSerializable("TAB", FriendsListType.class);
    }

    /**
     * Unlike the others this reads Intent extras; an Intent without the extra yields null.
     */
    public static /* synthetic */ Object getGifResult(Intent intent) {
        return intent.getParcelableExtra("GIPHY_PARCELABLE", GifResult.class);
    }

    public static /* synthetic */ Object getArticleArgs(Bundle bundle) {
        return bundle.getParcelable("ArticleFragment_ARGS", ArticleFragment.Args.class);
    }

    /**
     * A missing key gives null, not an empty list, so callers must handle both cases.
     */
    public static /* synthetic */ ArrayList getChoiceItems(Bundle bundle) {
        return bundle.getParcelableArrayList("choice_items", MultipleSelectView.ModalBottomSheet.Item.class);
    }

    /**
     * The PackageInfo result is dropped, so a caller learns only whether the package name
     * resolves: an unknown name throws NameNotFoundException.
     */
    public static /* synthetic */ void getPackageInfo(PackageManager packageManager, String str, PackageManager.PackageInfoFlags packageInfoFlags) throws PackageManager.NameNotFoundException {
        packageManager.getPackageInfo(str, packageInfoFlags);
    }

    public static /* synthetic */ Object getWebViewArgs(Bundle bundle) {
        return bundle.getParcelable("WebViewFragment_ARGS", WebViewFragment.Args.class);
    }

    public static /* synthetic */ ArrayList getTextItems(Bundle bundle) {
        return bundle.getParcelableArrayList("items", TextItem.class);
    }

    public static /* synthetic */ Object getSelectedTextItem(Bundle bundle) {
        return bundle.getParcelable("ON_ITEM_SELECTED", TextItem.class);
    }

    public static /* synthetic */ ArrayList getSavedTextSwitches(Bundle bundle) {
        return bundle.getParcelableArrayList("ON_SAVE_RESULT", TextSwitch.class);
    }

    /**
     * The key "args" is shared with getTextSwitchDialogArgs. Only the class argument tells the two
     * readers apart.
     */
    public static /* synthetic */ Object getTextItemDialogArgs(Bundle bundle) {
        return bundle.getParcelable("args", TextItemDialogFragment.Args.class);
    }

    /**
     * Expects the switch dialog's Args type, so a Bundle that holds the item dialog's Args under
     * the same key yields null here.
     */
    public static /* synthetic */ Object getTextSwitchDialogArgs(Bundle bundle) {
        return bundle.getParcelable("args", TextSwitchDialogFragment.Args.class);
    }
}
