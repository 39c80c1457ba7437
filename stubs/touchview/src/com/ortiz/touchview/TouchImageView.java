// Stand-in for com.ortiz.touchview.TouchImageView (MikeOrtiz's TouchImageView library, which no registry
// here serves): the zoomable ImageView the post image viewer's layout holds. The app's code only declares
// and binds it, so it is a plain ImageView with the library's constructors; zooming is not reproduced.
package com.ortiz.touchview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView extends AppCompatImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
