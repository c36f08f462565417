package com.lanvevan.app.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text can carry a light sweeping across it, used for ad call-to-action buttons.
 * Shine type 0 sweeps the light from left to right; any other type (the default is -1) draws the
 * text plainly.
 */
public class ShineTextView extends TextView {
    private static final long SWEEP_MILLIS = 1500;
    private int shineType = -1;
    private final Matrix matrix = new Matrix();
    private long startTime;

    public ShineTextView(Context context) {
        super(context);
    }

    public ShineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShineType(int shineType) {
        this.shineType = shineType;
        // Restarts the sweep from its left end.
        startTime = System.currentTimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        // Before layout the width is 0 and there is nothing to sweep.
        if (shineType != 0 || width == 0) {
            // Clears a gradient left by an earlier shine draw, since the paint is reused across
            // draws.
            getPaint().setShader(null);
            super.onDraw(canvas);
            return;
        }
        int color = getCurrentTextColor();
        LinearGradient shine = new LinearGradient(-width, 0, 0, 0,
                new int[]{color, 0xffffffff, color}, new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
        // Example: 750 ms in gives 0.5, a shift of one width that centres the white band on the
        // text. The shift runs from 0 to 2 * width, so the band moves from fully left of the text
        // to fully right of it.
        float progress = ((System.currentTimeMillis() - startTime) % SWEEP_MILLIS) / (float) SWEEP_MILLIS;
        matrix.setTranslate(2 * width * progress, 0);
        shine.setLocalMatrix(matrix);
        getPaint().setShader(shine);
        super.onDraw(canvas);
        // Keeps redrawing about 25 times a second while type 0 is set; the plain branch posts
        // nothing, which ends the loop.
        postInvalidateDelayed(40);
    }
}
