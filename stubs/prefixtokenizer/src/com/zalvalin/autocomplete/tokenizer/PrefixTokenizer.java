// Stand-in for com.zalvalin.autocomplete.tokenizer.PrefixTokenizer (the zalvalin autocomplete library, which
// no registry serves): a MultiAutoCompleteTextView.Tokenizer whose tokens start with one of the given prefix
// characters (such as '@' or '#') and run to the next whitespace. A token includes its prefix.
package com.zalvalin.autocomplete.tokenizer;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

public class PrefixTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    private final char[] prefixes;

    public PrefixTokenizer(char... prefixes) {
        this.prefixes = prefixes.clone();
    }

    /**
     * The position of the prefix character that starts the word the cursor is in, or the cursor itself when
     * that word does not start with a prefix (an empty token).
     */
    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        int i = cursor;
        while (i > 0 && !Character.isWhitespace(text.charAt(i - 1))) {
            i--;
            if (isPrefix(text.charAt(i))) {
                return i;
            }
        }
        return cursor;
    }

    /** The end of the token starting at or before the cursor: the next whitespace or the end of the text. */
    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        int i = cursor;
        int len = text.length();
        while (i < len && !Character.isWhitespace(text.charAt(i))) {
            i++;
        }
        return i;
    }

    /** A chosen completion is followed by a space, keeping the spans of styled text. */
    @Override
    public CharSequence terminateToken(CharSequence text) {
        int i = text.length();
        if (i > 0 && text.charAt(i - 1) == ' ') {
            return text;
        }
        if (text instanceof Spanned) {
            SpannableString sp = new SpannableString(text + " ");
            TextUtils.copySpansFrom((Spanned) text, 0, text.length(), Object.class, sp, 0);
            return sp;
        }
        return text + " ";
    }

    private boolean isPrefix(char c) {
        for (char p : prefixes) {
            if (p == c) {
                return true;
            }
        }
        return false;
    }
}
