// Stand-in for top.defaults.drawabletoolbox.DrawableBuilder (DrawableToolbox, published only on JCenter,
// which no registry here serves). Only the members the app calls: a shape with corner radii, size, solid
// colour and stroke, built into a real GradientDrawable.
package top.defaults.drawabletoolbox;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableBuilder {

    private int shape = GradientDrawable.RECTANGLE;
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomRightRadius;
    private int bottomLeftRadius;
    private int width = -1;
    private int solidColor = Color.TRANSPARENT;
    private int strokeWidth;
    private int strokeColor = Color.DKGRAY;

    public DrawableBuilder shape(int shape) { this.shape = shape; return this; }

    public DrawableBuilder rectangle() { return shape(GradientDrawable.RECTANGLE); }

    public DrawableBuilder cornerRadius(int radius) {
        return cornerRadii(radius, radius, radius, radius);
    }

    public DrawableBuilder cornerRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        topLeftRadius = topLeft;
        topRightRadius = topRight;
        bottomRightRadius = bottomRight;
        bottomLeftRadius = bottomLeft;
        return this;
    }

    public DrawableBuilder topLeftRadius(int radius) { topLeftRadius = radius; return this; }

    public DrawableBuilder topRightRadius(int radius) { topRightRadius = radius; return this; }

    public DrawableBuilder bottomRightRadius(int radius) { bottomRightRadius = radius; return this; }

    public DrawableBuilder bottomLeftRadius(int radius) { bottomLeftRadius = radius; return this; }

    public DrawableBuilder width(int width) { this.width = width; return this; }

    public DrawableBuilder solidColor(int color) { solidColor = color; return this; }

    public DrawableBuilder strokeWidth(int width) { strokeWidth = width; return this; }

    public DrawableBuilder strokeColor(int color) { strokeColor = color; return this; }

    public Drawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setCornerRadii(new float[] {
            topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        drawable.setColor(solidColor);
        drawable.setSize(width, -1);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }
}
