/*
 * Clips the image drawing to the view's full bounds with rounded corners, recomputing the
 * rectangle and path each draw from the current size.
 */
package com.alnora.baselibrary.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角矩形 ImageView（圆角 6dp）
 */
public class RoundOrRectangleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RoundOrRectangleImageView(Context context) {
        this(context, null);
    }

    public RoundOrRectangleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundOrRectangleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Radius is fixed in pixels at construction: 6dp at density 3.0 is 18 px.
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // View draws the background before onDraw, so only the image is clipped, and restore
        // removes the clip for whatever draws after it.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
