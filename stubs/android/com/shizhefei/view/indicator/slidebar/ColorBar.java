// Stand-in for ViewPagerIndicator (com.shizhefei.view): only what this app calls.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;

/**
 * The bar drawn under the selected tab of a ScrollIndicatorView: a solid colour, a height in
 * pixels and a width in pixels (0 means as wide as the tab).
 */
public class ColorBar {

    private final Context context;
    private int color;
    private int height;
    private int width;

    public ColorBar(Context context, int color, int height) {
        this.context = context;
        this.color = color;
        this.height = height;
    }

    public Context getContext() {
        return context;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
