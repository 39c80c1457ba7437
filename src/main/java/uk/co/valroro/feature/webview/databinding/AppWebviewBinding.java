/*
 * Binds the views of one inflated layout to typed fields so callers can reach the error text, two
 * progress indicators, the nested-scroll web view and the progress frame without looking each one
 * up. Both inflate overloads inflate the layout and pass its root to bind. bind finds each child
 * by id in a fixed order and builds the binding only when all five are found. getRoot returns the
 * view that bind received, so bind must be given that layout's root.
 */
package uk.co.valroro.feature.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.webview.NestedScrollWebView;
import uk.co.valroro.feature.webview.R;

public final class AppWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The private constructor sets all five view fields once, and only bind calls it after every
   * lookup has succeeded, so none of them is null.
   */
  @NonNull
  public final TextView errorText;

  @NonNull
  public final ContentLoadingProgressBar indeterminateProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollWebView webView;

  @NonNull
  public final FrameLayout webviewProgress;

  private AppWebviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorText,
      @NonNull ContentLoadingProgressBar indeterminateProgress, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollWebView webView, @NonNull FrameLayout webviewProgress) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.indeterminateProgress = indeterminateProgress;
    this.progressBar = progressBar;
    this.webView = webView;
    this.webviewProgress = webviewProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is what bind needs, so attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWebviewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The first lookup that returns null breaks out of the block. For example, if the first view
    // is found but the second is not, id holds R.id.b and the exception names that resource.
    missingId: {
      id = R.id.a;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.b;
      ContentLoadingProgressBar indeterminateProgress =
          (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (indeterminateProgress == null) {
        break missingId;
      }

      id = R.id.c;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.d;
      NestedScrollWebView webView = (NestedScrollWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.e;
      FrameLayout webviewProgress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (webviewProgress == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AppWebviewBinding((ConstraintLayout) rootView, errorText, indeterminateProgress,
          progressBar, webView, webviewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
