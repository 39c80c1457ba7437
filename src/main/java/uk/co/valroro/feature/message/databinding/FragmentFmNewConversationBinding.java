/*
 * Binds the views of the new conversation layout to typed fields. inflate always inflates the
 * layout detached, adds it to the parent only on request, and hands the root to bind. bind looks
 * up the seven required children by id in a fixed order and builds the binding only when all are
 * found; the first missing one aborts with a NullPointerException naming its resource. The
 * layout's root must be a LinearLayout, because bind casts it.
 */
package uk.co.valroro.feature.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.valroro.bodylovekaylabrenda.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;

/**
 * Binding for the new conversation screen: the search field with its icon and progress, the chosen
 * friends' chips laid out by a Flow, and the list of friends.
 */
public final class FragmentFmNewConversationBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under the id new_conversation_toolbar, so the field name and the resource id differ.
   */
  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final EditText fmSearchBox;

  @NonNull
  public final ImageView icSearch;

  /**
   * Looked up under the id new_conversation_progress.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout selectedMembersLayout;

  @NonNull
  public final Flow selectedMembersFlow;

  @NonNull
  public final RecyclerView membersList;

  private FragmentFmNewConversationBinding(@NonNull LinearLayout rootView, @NonNull AppToolbar toolbar,
      @NonNull EditText fmSearchBox, @NonNull ImageView icSearch, @NonNull ProgressBar progress,
      @NonNull ConstraintLayout selectedMembersLayout, @NonNull Flow selectedMembersFlow,
      @NonNull RecyclerView membersList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.fmSearchBox = fmSearchBox;
    this.icSearch = icSearch;
    this.progress = progress;
    this.selectedMembersLayout = selectedMembersLayout;
    this.selectedMembersFlow = selectedMembersFlow;
    this.membersList = membersList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFmNewConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the root is returned by itself. Attaching is done
    // afterwards with addView, so when attachToParent is true, parent must not be null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_fm_new_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFmNewConversationBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each lookup sets id before searching. A break therefore leaves id
    // holding the first view not found, and the code after the block turns it into the error
    // message. Reaching the return means every required view exists.
    missingId: {
      id = R.id.new_conversation_toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.fm_search_box;
      EditText fmSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (fmSearchBox == null) {
        break missingId;
      }
      id = R.id.ic_search;
      ImageView icSearch = ViewBindings.findChildViewById(rootView, id);
      if (icSearch == null) {
        break missingId;
      }
      id = R.id.new_conversation_progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.selected_members_layout;
      ConstraintLayout selectedMembersLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedMembersLayout == null) {
        break missingId;
      }
      id = R.id.selected_members_flow;
      Flow selectedMembersFlow = ViewBindings.findChildViewById(rootView, id);
      if (selectedMembersFlow == null) {
        break missingId;
      }
      id = R.id.members_list;
      RecyclerView membersList = ViewBindings.findChildViewById(rootView, id);
      if (membersList == null) {
        break missingId;
      }
      // The unchecked cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentFmNewConversationBinding((LinearLayout) rootView, toolbar, fmSearchBox,
          icSearch, progress, selectedMembersLayout, selectedMembersFlow, membersList);
    }
    // getResourceName gives the package:type/name form of the missing id, which is appended to the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
