/*
 * Function2 dispatcher like CommonViewInterceptor, except that each branch returns whatever its
 * helper returns instead of a fixed Unit, so callers get that result back untouched. The type
 * chosen at construction selects one of 25 branches, most of which apply one color or attribute
 * set to a widget. invoke casts both arguments to the classes that branch expects, and a mismatch
 * throws ClassCastException before the helper is reached.
 */
package uk.co.valroro.feature.theme;

import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caverock.androidsvg.RenderOptions;
import com.caverock.androidsvg.SVG;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.webview.WebViewContainer;
import uk.co.valroro.image.SvgDrawableTranscoder;
import uk.co.valroro.lib.design.shimmer.ShimmerView;
import uk.co.valroro.lib.design.tabs.TabLayout;
import uk.co.valroro.lib.navigationui.ToolbarViewInterceptor;

public final class LayoutViewInterceptor implements Function2 {

  /**
   * Fixed at construction; values 0 to 23 choose a branch, and every other value falls to the
   * default androidx Toolbar branch.
   */
  public final int type;

  public LayoutViewInterceptor(int type) {
    this.type = type;
  }

  @Override
  public Object invoke(Object o1, Object o2) {
    switch (type) {
      // Cases 0 and 1 take the framework android.widget.Switch rather than SwitchCompat and set
      // its track and thumb tint respectively.
      case 0: {
        Switch compoundButton = (Switch) o1;
        Integer trackTint = (Integer) o2;

        return OverrideCheckableViews.setLegacySwitchTrackTint(compoundButton, trackTint);
      }
      case 1: {
          Switch compoundButton = (Switch) o1;
          Integer thumbTint = (Integer) o2;

          return OverrideCheckableViews.setLegacySwitchThumbTint(compoundButton, thumbTint);
      }
      // Cases 2 to 5 all cast to ProgressBar and Integer, so a wrong type among them never fails
      // the cast and simply reaches a different helper.
      case 2: {
          ProgressBar progressBar = (ProgressBar) o1;
          Integer color = (Integer) o2;

        return ProgressBarInterceptorKt.setIndeterminateTint(progressBar, color);
      }
      case 3: {
        ProgressBar progressBar = (ProgressBar) o1;
        Integer color = (Integer) o2;

        return ProgressBarInterceptorKt.setIndeterminateTintFromColor(progressBar, color);
      }
      case 4: {
        ProgressBar progress = (ProgressBar) o1;
        Integer color = (Integer) o2;

        return ProgressBarInterceptorKt.setProgressBackgroundTintFromColor(progress, color);
      }
      case 5: {
          ProgressBar progressBar = (ProgressBar) o1;
          Integer color = (Integer) o2;

          return ProgressBarInterceptorKt.setProgressTintFromColor(progressBar, color);
      }
      // Cases 6 and 7 both hand one Integer to SwipeRefreshLayout helpers, one for the color
      // scheme and one for the progress background.
      case 6: {
          SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) o1;
          Integer colorScheme = (Integer) o2;

          return SwipeRefreshLayoutInterceptorKt.setSwipeRefreshColorScheme(
              swipeRefreshLayout, colorScheme
          );
      }
      case 7: {
          SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) o1;
          Integer colorScheme = (Integer) o2;

          return SwipeRefreshLayoutInterceptorKt.setSwipeRefreshProgressBackground(
              swipeRefreshLayout, colorScheme
          );
      }
      // Cases 8 to 12 take the design library's own TabLayout, not the Material one, and each
      // sends the same Integer color to a different tab helper.
      case 8: {
        TabLayout tabLayout = (TabLayout) o1;
        Integer color = (Integer) o2;

        return TabLayoutInterceptorKt.applyTabDefaultDividerTint(tabLayout, color);
      }
      case 9: {
        TabLayout tabLayout = (TabLayout) o1;
        Integer color = (Integer) o2;

        return TabLayoutInterceptorKt.applyTabTextColor(
            tabLayout,
            color
        );
      }
      case 10: {
          TabLayout tabLayout = (TabLayout) o1;
          Integer color = (Integer) o2;

          return TabLayoutInterceptorKt.applyTabSelectedTextColor(
              tabLayout,
              color
          );
      }
      case 11: {
          TabLayout tabLayout = (TabLayout) o1;
          Integer color = (Integer) o2;

          return TabLayoutInterceptorKt.applyTabIndicatorColor(
              tabLayout,
              color
          );
      }
      case 12: {
          TabLayout tabLayout = (TabLayout) o1;
          Integer color = (Integer) o2;

          return TabLayoutInterceptorKt.applyTabBackground(
              tabLayout,
              color
          );
      }
      // Cases 13 and 14 need the TextInputLayout, not the EditText inside it.
      case 13: {
          TextInputLayout view = (TextInputLayout) o1;
          Integer color = (Integer) o2;
          return TextInputLayoutInterceptorKt.setDefaultHintTextColor(
              view,
              color
          );
      }
      case 14: {
          TextInputLayout view = (TextInputLayout) o1;
          Integer color = (Integer) o2;
          return TextInputLayoutInterceptorKt.setBoxStrokeColor(view, color);
      }
      // Cases 15 to 17 accept any TextView, so subclasses such as buttons and edit fields pass the
      // cast too.
      case 15: {
        TextView view = (TextView) o1;
        Integer color = (Integer) o2;

        return TextViewInterceptorKt.setCompoundDrawableTint(view, color);
      }
      case 16: {
          TextView textView = (TextView) o1;
          Integer color = (Integer) o2;

          return TextViewInterceptorKt.setTextColor(
              textView,
              color
          );
      }
      case 17: {
          TextView textView = (TextView) o1;
          Integer color = (Integer) o2;

          return TextViewInterceptorKt.setLinkTextColor(
              textView,
              color
          );
      }
      // Case 18 and the default both apply an AttributeSet to a toolbar: this one needs a
      // MaterialToolbar and goes to ToolbarInterceptor, while the default accepts any androidx
      // Toolbar and goes to ToolbarViewInterceptor.
      case 18: {
          MaterialToolbar view = (MaterialToolbar) o1;
          AttributeSet attributeSet = (AttributeSet) o2;

          return ToolbarInterceptor.applyAttributes(view, attributeSet);
      }
      // Cases 19 and 20 pair a WebView with a no-argument Kotlin callback and pass both to
      // WebViewContainer; the callback is handed on, not invoked here.
      case 19: {
        WebView webView = (WebView) o1;
        Function0 callback = (Function0) o2;

        return WebViewContainer.applyCallback(
            webView,
            callback
        );
      }
      case 20: {
        WebView webView = (WebView) o1;
        Function0 callback = (Function0) o2;

        return WebViewContainer.registerCallback(webView, callback);
      }
      // The only branch without a widget: it passes a parsed SVG and its RenderOptions to
      // SvgDrawableTranscoder.renderSvg and returns that call's result.
      case 21: {
        SVG image = (SVG) o1;
        RenderOptions options = (RenderOptions) o2;

        return SvgDrawableTranscoder.renderSvg(
            image,
            options
        );
      }
      // Cases 22 and 23 go through ShimmerView's Kotlin Companion object, which is how Java
      // reaches companion functions not compiled as static.
      case 22: {
        ShimmerView shimmerView = (ShimmerView) o1;
        Integer color = (Integer) o2;

        return ShimmerView.Companion.applyBaseColor(
            shimmerView,
            color
        );
      }
      case 23: {
        ShimmerView shimmerView = (ShimmerView) o1;
        Integer color = (Integer) o2;

        return ShimmerView.Companion.applyHighlightColor(
            shimmerView,
            color
        );
      }
      default: {
        Toolbar toolbar = (Toolbar) o1;
        AttributeSet attributeSet = (AttributeSet) o2;

        return ToolbarViewInterceptor.applyAttributes(toolbar, attributeSet);
      }
    }
  }
}
