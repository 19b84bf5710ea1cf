/*
 * Paints a palette of hues by shade and tells a listener the colour under the finger. onDraw fills
 * the view with a horizontal gradient through HUES, then paints a vertical
 * white-to-transparent-to-black gradient over it. colorAt does not read pixels: it works the
 * colour out from the touch position with the same stops, blending with mix. onTouchEvent sends
 * that colour to onColorChanged on ACTION_UP and to onMoveColor for every other action.
 */
package com.dorrobex.zhaofei.richText;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A palette: the hues run from left to right, each from white at the top through the pure hue in
 * the middle to black at the bottom. A touch reports the colour under the finger.
 */
public class ColorPickerView extends View {
    /**
     * Seven stops with red at both ends, so the strip closes back on red. The six gaps between
     * them each take a sixth of the width.
     */
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.RED};

    public interface OnColorChangedListener {
        void onColorChanged(int r, int g, int b);

        void onMoveColor(int r, int g, int b);
    }

    private final Paint mPaint = new Paint();
    private OnColorChangedListener mListener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangedListenner(OnColorChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        mPaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, mPaint);
        mPaint.setShader(new LinearGradient(0, 0, 0, h, new int[]{Color.WHITE, Color.TRANSPARENT, Color.BLACK},
                null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int color = colorAt(event.getX(), event.getY());
        if (mListener != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mListener.onColorChanged(Color.red(color), Color.green(color), Color.blue(color));
            } else {
                mListener.onMoveColor(Color.red(color), Color.green(color), Color.blue(color));
            }
        }
        // Returning true for every event, the down included, keeps the rest of the gesture coming
        // to this view.
        return true;
    }

    /** The colour that onDraw paints at (x, y), worked out from the position; black outside. */
    private int colorAt(float x, float y) {
        // A drag past the edges lands here and gets black rather than an index out of range.
        if (x < 0 || y < 0 || x >= getWidth() || y >= getHeight()) {
            return Color.BLACK;
        }
        // For x in [0, width), hue lies in [0, 6), so i is at most 5 and HUES[i + 1] stays in
        // range. Example: x = width / 3 gives hue 2, i = 2 and fraction 0, so pure green.
        float hue = x / getWidth() * (HUES.length - 1);
        int i = (int) hue;
        int pure = mix(HUES[i], HUES[i + 1], hue - i);
        // shade runs from 0 to 2. At y = 0 the result is white, y = height / 2 gives 1 and the
        // pure hue, and the bottom nears black.
        float shade = y / getHeight() * 2;
        return shade < 1 ? mix(Color.WHITE, pure, shade) : mix(pure, Color.BLACK, shade - 1);
    }

    /**
     * Blends each channel linearly and rounds it. f = 0 gives from and f = 1 gives to; alpha is
     * dropped, so the result is opaque.
     */
    private static int mix(int from, int to, float f) {
        return Color.rgb(Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * f),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * f),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
    }
}
