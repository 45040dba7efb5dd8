package dev.huy.android.libs.other.colorpicker.simple;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of colour cells; a tap selects the cell under the finger and reports its colour. The
 * selected cell is drawn at full height, the others a little shorter.
 */
public class LineColorPicker extends View {

	int[] colors = new int[0];
	int selected = -1;
	OnColorChangedListener onColorChangedListener;
	Paint paint = new Paint();

	public LineColorPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColors(int[] colors) {
		this.colors = colors;
		selected = -1;
		invalidate();
	}

	public void setOnColorChangedListener(OnColorChangedListener l) {
		onColorChangedListener = l;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Math.max(1, ...) avoids dividing by zero when there are no colours. The loop then draws
		// nothing.
		float w = (float) getWidth() / Math.max(1, colors.length);
		float inset = getHeight() / 5f;
		for (int i = 0; i < colors.length; i++) {
			paint.setColor(colors[i]);
			// A selected value of -1 matches no index, so after setColors every cell is drawn
			// inset.
			float d = i == selected ? 0 : inset;
			canvas.drawRect(i * w, d, (i + 1) * w, getHeight() - d, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && colors.length > 0 && getWidth() > 0) {
			// Maps x to a cell. For example, width 300, 5 colours and x 130 give 130 * 5 / 300 =
			// 2.16, which is cell 2.
			int i = (int) (event.getX() * colors.length / getWidth());
			// The clamp lets a release past either end pick the end cell.
			selected = Math.max(0, Math.min(colors.length - 1, i));
			invalidate();
			if (onColorChangedListener != null) {
				onColorChangedListener.onColorChanged(colors[selected]);
			}
		}
		// Claims every event so that ACTION_UP is still delivered after ACTION_DOWN.
		return true;
	}
}
