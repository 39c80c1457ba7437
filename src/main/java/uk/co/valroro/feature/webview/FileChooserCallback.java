/*
 * Hands a picked result to a WebView file chooser ValueCallback through one of two static handlers
 * on WebViewContainer, chosen by the kind set at construction.
 */
package uk.co.valroro.feature.webview;

import android.webkit.ValueCallback;

import androidx.documentfile.provider.DocumentFile;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Shared callback object; kind selects whether a picked list or a single document is delivered.
public final class FileChooserCallback implements Function1 {
    public final int kind;
    public final ValueCallback callback;

    public FileChooserCallback(ValueCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object argument) {
        int kind = this.kind;
        ValueCallback callback = this.callback;
        // Kind 0 expects a List of picked items; any other kind casts the argument to
        // DocumentFile, so a kind that does not match the argument throws ClassCastException.
        switch (kind) {
            case 0:
                return WebViewContainer.onFilesPicked(callback, (List) argument);
            default:
                return WebViewContainer.onDocumentPicked(callback, (DocumentFile) argument);
        }
    }
}
