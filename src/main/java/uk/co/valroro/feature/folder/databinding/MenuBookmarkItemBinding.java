/*
 * View binding of menu_bookmark_item: the bookmark checkbox of a folder's toolbar and its loading
 * cover.
 */
package uk.co.valroro.feature.folder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.bodylovekaylabrenda.R;
import uk.co.valroro.view.LoadingLayout;

/**
 * The layout's root is itself the LoadingLayout, so rootView and loadingView hold the same object.
 */
public final class MenuBookmarkItemBinding implements ViewBinding {
    @NonNull
    private final LoadingLayout rootView;

    @NonNull
    public final LoadingLayout loadingView;

    @NonNull
    public final CheckBox checkbox;

    private MenuBookmarkItemBinding(@NonNull LoadingLayout rootView, @NonNull CheckBox checkbox) {
        this.rootView = rootView;
        this.loadingView = rootView;
        this.checkbox = checkbox;
    }

    @Override
    @NonNull
    public LoadingLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuBookmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent means the layout_ attributes of the root in the XML are not
        // applied. The caller places the view wherever it uses it.
        return bind(inflater.inflate(R.layout.menu_bookmark_item, null, false));
    }

    @NonNull
    public static MenuBookmarkItemBinding bind(@NonNull View rootView) {
        int id = R.id.bookmark_checkbox;
        CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
        // Only the checkbox is looked up. The root is cast directly below, so a root of any other
        // type throws ClassCastException rather than this exception.
        if (checkbox == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new MenuBookmarkItemBinding((LoadingLayout) rootView, checkbox);
    }
}
