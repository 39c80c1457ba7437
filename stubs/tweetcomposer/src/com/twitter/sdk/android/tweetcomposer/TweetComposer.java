// Stand-in for com.twitter.sdk.android.tweetcomposer.TweetComposer (Twitter Kit's tweet composer, no longer
// served by any registry): Builder(context).text(..).url(..).show() opens the Twitter app's share screen
// with the text when that app is installed (ACTION_SEND to com.twitter.android), else the web tweet intent
// (ACTION_VIEW of https://twitter.com/intent/tweet?text=..&url=..), as the library does.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import java.net.URL;

public class TweetComposer {

    private static final String TWITTER_PACKAGE = "com.twitter.android";
    private static final String WEB_INTENT = "https://twitter.com/intent/tweet";

    public static class Builder {
        private final Context context;
        private String text;
        private URL url;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            this.context = context;
        }

        public Builder text(String text) {
            if (text == null) {
                throw new IllegalArgumentException("text must not be null.");
            }
            if (this.text != null) {
                throw new IllegalStateException("text already set.");
            }
            this.text = text;
            return this;
        }

        public Builder url(URL url) {
            if (url == null) {
                throw new IllegalArgumentException("url must not be null.");
            }
            if (this.url != null) {
                throw new IllegalStateException("url already set.");
            }
            this.url = url;
            return this;
        }

        public Intent createIntent() {
            Intent intent = createTwitterIntent();
            return intent != null ? intent : createWebIntent();
        }

        public void show() {
            Intent intent = createIntent();
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        private String shareText() {
            String t = text == null ? "" : text;
            return url == null ? t : (t.isEmpty() ? url.toString() : t + " " + url);
        }

        private Intent createTwitterIntent() {
            Intent intent = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .setPackage(TWITTER_PACKAGE)
                    .putExtra(Intent.EXTRA_TEXT, shareText());
            return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
        }

        private Intent createWebIntent() {
            Uri.Builder uri = Uri.parse(WEB_INTENT).buildUpon().appendQueryParameter("text", text == null ? "" : text);
            if (url != null) {
                uri.appendQueryParameter("url", url.toString());
            }
            return new Intent(Intent.ACTION_VIEW, uri.build());
        }
    }
}
