package androidx.work.impl.utils;

import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One Function0 of which the app uses one case: the views of the delete-account confirm dialog
 * (DeletePageDialogs), held from the dialog's content until its dismiss; invoke releases them and
 * takes the text watcher off the input.
 */
public final class b implements Function0 {
  public ProgressBar progressBar;

  public TextWatcher textWatcher;

  public EditText editText;

  public LinearLayout contentLayout;

  @Override
  public final Object invoke() {
    progressBar = null;
    if (textWatcher != null && editText != null) {
      editText.removeTextChangedListener(textWatcher);
    }
    textWatcher = null;
    contentLayout = null;
    return Unit.INSTANCE;
  }
}
