package androidx.cardview;

public final class R {

    public static final class attr {
    }

    public static final class color {
    }

    public static final class dimen {
    }

    public static final class style {
    }

    public static final class styleable {
        public static final int[] a = {16843071, 16843072, com.valroro.disciple.R.attr.cardBackgroundColor, com.valroro.disciple.R.attr.cardCornerRadius, com.valroro.disciple.R.attr.cardElevation, com.valroro.disciple.R.attr.cardMaxElevation, com.valroro.disciple.R.attr.cardPreventCornerOverlap, com.valroro.disciple.R.attr.cardUseCompatPadding, com.valroro.disciple.R.attr.contentPadding, com.valroro.disciple.R.attr.contentPaddingBottom, com.valroro.disciple.R.attr.contentPaddingLeft, com.valroro.disciple.R.attr.contentPaddingRight, com.valroro.disciple.R.attr.contentPaddingTop};
    }
}
