/*
 * View binding of item_header_folder: the folder header's cover image, title and description.
 */
package uk.co.valroro.feature.folder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.bodylovekaylabrenda.R;

/**
 * Holds the root LinearLayout and the header's title, description and cover views. Field names
 * differ from the ids they come from: articleTitle is read from folder_header_title and
 * secondaryImage from folder_header_cover.
 */
public final class ItemHeaderFolderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView articleTitle;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView secondaryImage;

    private ItemHeaderFolderBinding(@NonNull LinearLayout rootView, @NonNull TextView articleTitle,
            @NonNull TextView description, @NonNull ImageView secondaryImage) {
        this.rootView = rootView;
        this.articleTitle = articleTitle;
        this.description = description;
        this.secondaryImage = secondaryImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeaderFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added to parent only afterwards. Calling
        // with attachToParent true and a null parent therefore throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.item_header_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHeaderFolderBinding bind(@NonNull View rootView) {
        // The lookups run in the order title, description, cover. id always holds the id being
        // searched, so the exception names the first view that is missing.
        int id = R.id.folder_header_title;
        TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
        if (articleTitle != null) {
            id = R.id.folder_header_description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description != null) {
                id = R.id.folder_header_cover;
                ImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
                if (secondaryImage != null) {
                    // The cast assumes the layout's root is a LinearLayout. Any other root throws
                    // ClassCastException here.
                    return new ItemHeaderFolderBinding((LinearLayout) rootView, articleTitle, description, secondaryImage);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
