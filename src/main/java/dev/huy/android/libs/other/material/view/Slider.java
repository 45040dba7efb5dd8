/*
 * Maps value 0 to 100 onto the span from r to width − r, where r is the thumb radius: half the
 * height, capped at 8dp. This keeps the thumb inside the view. onDraw and onTouchEvent use the
 * same mapping in opposite directions. The listener is called only from touch, and only when the
 * clamped value differs from the current one.
 */
package dev.huy.android.libs.other.material.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import dev.huy.android.libs.other.material.util.Utils;

/**
 * A horizontal slider from 0 to 100. Dragging sets the value under the finger and reports each
 * change; setValue does not report.
 */
public class Slider extends View {

	public interface OnValueChangedListener {
		void onValueChanged(int value);
	}

	int value = 0;
	OnValueChangedListener onValueChangedListener;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	int backgroundColor = Color.parseColor("#4CAF50");

	public Slider(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = Math.max(0, Math.min(100, value));
		invalidate();
	}

	public void setOnValueChangedListener(OnValueChangedListener l) {
		onValueChangedListener = l;
	}

	float radius() {
		return Math.min(getHeight() / 2f, Utils.dpToPx(8, getResources()));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float r = radius();
		float cy = getHeight() / 2f;
		// Example: width 216 and r 8 put value 50 at 8 + 200 × 0.5 = 108.
		float x = r + (getWidth() - 2 * r) * value / 100f;
		paint.setStrokeWidth(Utils.dpToPx(2, getResources()));
		paint.setColor(Color.GRAY);
		canvas.drawLine(x, cy, getWidth() - r, cy, paint);
		paint.setColor(backgroundColor);
		canvas.drawLine(r, cy, x, cy, paint);
		canvas.drawCircle(x, cy, r, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
			// While the finger is down or moving, the parent is told not to take the gesture over;
			// on release it may intercept again.
			getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP);
			float r = radius();
			// This inverts the drawing mapping: x 108 on that 216-wide view gives round(100 × 100
			// / 200) = 50. The max(1f, …) keeps a view no wider than the thumb from dividing by
			// zero or a negative span.
			int newValue = Math.round((event.getX() - r) * 100f / Math.max(1f, getWidth() - 2 * r));
			newValue = Math.max(0, Math.min(100, newValue));
			if (newValue != value) {
				value = newValue;
				invalidate();
				if (onValueChangedListener != null) {
					onValueChangedListener.onValueChanged(value);
				}
			}
		}
		return true;
	}
}
