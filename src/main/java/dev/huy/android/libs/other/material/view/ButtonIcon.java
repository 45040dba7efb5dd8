/*
 * Borderless icon button built on the floating button: it clears the background to transparent and
 * draws its own circular ripple. onTouchEvent lets the parent start a ripple and then moves its
 * centre to the middle of the view. onDraw then grows that circle frame by frame until it reaches
 * the view's half-width, and may fire the click listener at that point.
 */
package dev.huy.android.libs.other.material.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import dev.huy.android.libs.other.material.util.Utils;

/**
 * ButtonIcon
 */
public class ButtonIcon extends ButtonFloat {

    @SuppressLint("NewApi")
    public ButtonIcon(Context context, AttributeSet attrs) {
        super(context, attrs);

        // setBackground is not present on older platform levels, so the NoSuchMethodError fallback
        // uses the older setBackgroundDrawable with the same transparent drawable.
        try {
            setBackground(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        } catch (NoSuchMethodError e) {
            setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        }

        rippleSpeed = Utils.dpToPx(2, getResources());
        rippleSize = Utils.dpToPx(5, getResources());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean toReturn = super.onTouchEvent(event);
        // x is -1 while no ripple is running, so only a ripple the parent has just started is
        // re-centred.
        if (x != -1) {
            x = getWidth() / 2;
            y = getHeight() / 2;
        }
        return toReturn;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each frame draws the circle and then calls invalidate, so drawing repeats until x is
        // reset to -1.
        if (x != -1) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(makePressColor());
            canvas.drawCircle(x, y, radius, paint);
            if(radius > getHeight()/rippleSize) {
                radius += rippleSpeed;
            }
            // The ripple ends just before it reaches the half-width. Position and radius reset,
            // and the click fires here only when clickAfterRipple is set.
            if (radius >= (getWidth() / 2 - rippleSpeed)) {
                x = -1;
                y = -1;
                radius = getHeight() / rippleSize;
                if (onClickListener != null && clickAfterRipple) {
                    onClickListener.onClick(this);
                }
            }
            invalidate();
        }
    }

    @Override
    protected int makePressColor() {
        return backgroundColor;
    }
}
