/*
 * Draws a round button with a ripple that follows the touch. onTouchEvent records the ripple
 * centre in x and y and its start radius, and onDraw paints it clipped to the button's circle.
 * onDraw grows the ripple each frame, but only once ACTION_UP has nudged radius past the start
 * size. x == -1 is the state they share: it tells onDraw whether to paint at all, and every path
 * that drops the touch resets it. isLastTouch, inherited from CustomView, is set on down and
 * cleared on up, on any other action and when a move leaves the button.
 */
package dev.huy.android.libs.other.material.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import dev.huy.android.libs.R;
import dev.huy.android.libs.other.material.util.Utils;

/**
 * A round button with a centred icon. A touch starts a ripple at the touch point; on release the
 * ripple spreads, and the click comes when it has covered the button (clickAfterRipple) or at
 * once.
 */
public class ButtonFloat extends CustomView {

	int sizeIcon = 24;
	int sizeRadius = 28;
	ImageView icon;
	/**
	 * Replaced in setDefaultProperties by 3dp in whole pixels; this many pixels are added to
	 * radius on each frame once the ripple spreads.
	 */
	float rippleSpeed = 10f;
	/**
	 * Divisor for the start radius, height / rippleSize in integer division: a 56-pixel-high
	 * button starts its ripple at 18.
	 */
	int rippleSize = 3;
	// x == -1 means no ripple is showing.
	float x = -1, y = -1;
	float radius = -1;
	OnClickListener onClickListener;
	boolean clickAfterRipple = true;
	int backgroundColor = Color.parseColor("#1E88E5");

	public ButtonFloat(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A RelativeLayout, as a ViewGroup, does not call onDraw by default, so without this the
		// ripple would never be painted.
		setWillNotDraw(false);
		setDefaultProperties();
		icon = new ImageView(context);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Utils.dpToPx(sizeIcon, getResources()),
				Utils.dpToPx(sizeIcon, getResources()));
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		addView(icon, lp);
	}

	protected void setDefaultProperties() {
		rippleSpeed = Utils.dpToPx(3, getResources());
		setMinimumHeight(Utils.dpToPx(sizeRadius * 2, getResources()));
		setMinimumWidth(Utils.dpToPx(sizeRadius * 2, getResources()));
		setBackgroundResource(R.drawable.background_button_float);
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		onClickListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean inside = event.getX() >= 0 && event.getX() <= getWidth() && event.getY() >= 0
				&& event.getY() <= getHeight();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isLastTouch = true;
			// Integer division happens before the float assignment, so the start radius is a whole
			// number.
			radius = getHeight() / rippleSize;
			x = event.getX();
			y = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (inside) {
				x = event.getX();
				y = event.getY();
			} else {
				isLastTouch = false;
				x = -1;
				y = -1;
			}
			break;
		case MotionEvent.ACTION_UP:
			isLastTouch = false;
			// A move outside the button set x to -1, so lifting the finger after leaving the
			// button ends without a ripple or a click.
			if (inside && x != -1) {
				// Growing past the start size lets onDraw spread the ripple.
				radius++;
				if (!clickAfterRipple && onClickListener != null) {
					onClickListener.onClick(this);
				}
			} else {
				x = -1;
				y = -1;
			}
			break;
		default:
			isLastTouch = false;
			x = -1;
			y = -1;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (x != -1) {
			Path clip = new Path();
			clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
			canvas.save();
			canvas.clipPath(clip);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(makePressColor());
			canvas.drawCircle(x, y, radius, paint);
			canvas.restore();
			// While the finger is down, radius equals the start size and the ripple stays small;
			// the increment in ACTION_UP is the only trigger. For example, height 56 gives a start
			// of 18, up makes it 19, and each frame then adds rippleSpeed.
			if (radius > getHeight() / rippleSize) {
				radius += rippleSpeed;
			}
			// The ripple ends when its radius reaches the button's width; that resets the sentinel
			// and the start radius, and only then is the deferred click delivered.
			if (radius >= getWidth()) {
				x = -1;
				y = -1;
				radius = getHeight() / rippleSize;
				if (onClickListener != null && clickAfterRipple) {
					onClickListener.onClick(this);
				}
			}
			// Asking for another frame from inside onDraw keeps the animation going until x is
			// reset.
			invalidate();
		}
	}

	/**
	 * The ripple colour: the background colour darkened and half transparent.
	 */
	protected int makePressColor() {
		// Each channel drops by 30 and is clamped at 0, at alpha 128: the default (30, 136, 229)
		// becomes (0, 106, 199).
		return Color.argb(128, Math.max(0, Color.red(backgroundColor) - 30),
				Math.max(0, Color.green(backgroundColor) - 30), Math.max(0, Color.blue(backgroundColor) - 30));
	}
}
