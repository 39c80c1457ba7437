/*
 * Captures every parameter of a text composable plus three masks, and replays them on invoke with
 * the Composer and the incoming int. Kind chooses between a plain-string target and an
 * annotated-string target. Both branches pass the same seventeen values in the same order, so the
 * only per-kind difference is the cast applied to text. Fields are final, so each distinct set of
 * arguments needs its own instance.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable {@code (Composer, Int)} lambda that forwards the captured text parameters to
 * the plain-string or the annotated-string text composable, selected by {@link #kind}.
 */
public final class TextLambda implements Function2<Object, Object, Object> {

    /**
     * Kind 0 renders text as a String; any other value treats it as an AnnotatedString.
     */
    public static final int KIND_TEXT = 0;

    public final int kind;
    /**
     * Typed CharSequence so one field serves both branches. Kind 0 needs a String and other kinds
     * need an AnnotatedString, and a mismatch throws ClassCastException in invoke, not in the
     * constructor.
     */
    public final CharSequence text;
    public final Modifier modifier;
    /**
     * Color, fontSize, letterSpacing and lineHeight are kept as raw longs, the packed form behind
     * Compose's Color and TextUnit value classes, and are forwarded without unpacking.
     */
    public final long color;
    public final long fontSize;
    public final FontStyle fontStyle;
    public final FontWeight fontWeight;
    public final FontFamily fontFamily;
    public final long letterSpacing;
    public final TextDecoration textDecoration;
    public final TextAlign textAlign;
    public final long lineHeight;
    /**
     * Kept as a raw int and forwarded unchanged, matching the int form of Compose's TextOverflow.
     */
    public final int overflow;
    public final boolean softWrap;
    /**
     * MaxLines and minLines are stored and forwarded with no range check here.
     */
    public final int maxLines;
    public final int minLines;
    public final Function1 onTextLayout;
    public final TextStyle style;
    /**
     * The three captured masks follow style in both calls. The int passed to invoke is separate
     * and comes after the Composer.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    /**
     * Parameter order matches the targets' order with kind appended last, so the call sites and
     * this list must change together.
     */
    public TextLambda(CharSequence text,
                      Modifier modifier,
                      long color,
                      long fontSize,
                      FontStyle fontStyle,
                      FontWeight fontWeight,
                      FontFamily fontFamily,
                      long letterSpacing,
                      TextDecoration textDecoration,
                      TextAlign textAlign,
                      long lineHeight,
                      int overflow,
                      boolean softWrap,
                      int maxLines,
                      int minLines,
                      Function1 onTextLayout,
                      TextStyle style,
                      int changed,
                      int changed1,
                      int changed2,
                      int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.textDecoration = textDecoration;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // A null second argument throws NullPointerException when unboxed.
        int changedFlags = (Integer) changedArg;
        switch (kind) {
            case KIND_TEXT:
                return TextKt.text(
                    (String) text,
                    modifier,
                    color,
                    fontSize,
                    fontStyle,
                    fontWeight,
                    fontFamily,
                    letterSpacing,
                    textDecoration,
                    textAlign,
                    lineHeight,
                    overflow,
                    softWrap,
                    maxLines,
                    minLines,
                    onTextLayout,
                    style,
                    changed,
                    changed1,
                    changed2,
                    (Composer) composer,
                    changedFlags
                );
            default:
                return TextKt.annotatedText(
                    (AnnotatedString) text,
                    modifier,
                    color,
                    fontSize,
                    fontStyle,
                    fontWeight,
                    fontFamily,
                    letterSpacing,
                    textDecoration,
                    textAlign,
                    lineHeight,
                    overflow,
                    softWrap,
                    maxLines,
                    minLines,
                    onTextLayout,
                    style,
                    changed,
                    changed1,
                    changed2,
                    (Composer) composer,
                    changedFlags
                );
        }
    }
}
