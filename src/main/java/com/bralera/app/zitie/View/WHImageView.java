/*
 * Makes an ImageView square by measuring normally and then forcing the measured height to the
 * measured width.
 */
package com.bralera.app.zitie.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView as high as it is wide, so each grid cell is square.
 */
public class WHImageView extends ImageView {

    public WHImageView(Context context) {
        super(context);
    }

    public WHImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WHImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure must run first because it sets the width the next line reads; the height
        // spec is then overridden, so a 120 px wide cell is always 120 px high.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 高度取宽度的值
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
