package androidx.work.impl.utils;

import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * One Function0 of which the app uses one case: the views of the delete-account confirm dialog
 * (DeletePageDialogs), held in their boxes from the dialog's content until its dismiss; invoke
 * empties the boxes and takes the text watcher off the input.
 */
public final class ClearConfirmDialogViews implements Function0 {
  private final Ref.ObjectRef editText;

  private final Ref.ObjectRef progressBar;

  private final Ref.ObjectRef contentLayout;

  private final Ref.ObjectRef textWatcher;

  public ClearConfirmDialogViews(Ref.ObjectRef editText, Ref.ObjectRef progressBar, Ref.ObjectRef contentLayout, Ref.ObjectRef textWatcher) {
    this.editText = editText;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.textWatcher = textWatcher;
  }

  @Override
  public final Object invoke() {
    progressBar.element = null;
    if (textWatcher.element != null && editText.element != null) {
      ((EditText) editText.element).removeTextChangedListener((TextWatcher) textWatcher.element);
    }
    textWatcher.element = null;
    editText.element = null;
    contentLayout.element = null;
    return Unit.INSTANCE;
  }
}
