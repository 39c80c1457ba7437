/*
 * Extends the AppCompat multi-auto-complete text view so that, whenever the selection changes and
 * a listener is set, it re-runs filtering on the current text and tells the listener.
 */
package com.zalvalin.autocomplete.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import java.lang.reflect.Field;

public class MultiAutoCompleteEditText extends AppCompatMultiAutoCompleteTextView {
   public MultiAutoCompleteEditText.OnSelectionChangedListener selectionListener;

   protected MultiAutoCompleteEditText() {
      super(null, null);
   }

   public MultiAutoCompleteEditText(Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public final void onSelectionChanged(int selStart, int selEnd) {
      super.onSelectionChanged(selStart, selEnd);
      MultiAutoCompleteEditText.OnSelectionChangedListener listener = this.selectionListener;
      // Without a listener the override only forwards to the superclass.
      if (listener != null) {
         try {
            // lets AutoCompleteTextView refresh its popup after the selection moves
            Field popupField = this.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("mPopupCanBeUpdated");
            popupField.setAccessible(true);
            popupField.set(this, Boolean.TRUE);
         } catch (Exception e) {
         }

         // Reflection failures are swallowed above, so filtering runs whenever a listener is set;
         // 0 is passed as the key code.
         this.performFiltering(this.getText(), 0);
         listener.onSelectionChanged(selStart, selEnd);
      }

   }

   public void setOnSelectionChangedListener(@Nullable MultiAutoCompleteEditText.OnSelectionChangedListener listener) {
      this.selectionListener = listener;
   }

   public interface OnSelectionChangedListener {
      void onSelectionChanged(int selStart, int selEnd);
   }
}
