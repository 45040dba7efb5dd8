// Stand-in for AndEngine's Text: plain, Canvas-based; one line drawn with its Font's Paint, sized by that Paint's metrics.
package org.andengine.entity.text;

import android.graphics.Paint;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class Text extends RectangularShape {

	private final Font mFont;
	private final String mText;

	/** Width: the string's advance; height: the font's ascent plus descent. */
	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mText = pText.toString();
		final Paint paint = pFont.getPaint();
		final Paint.FontMetrics metrics = paint.getFontMetrics();
		// The whole string is one line here, even across '\n'; AndEngine's Text splits it at each
		// '\n' and is as wide as its widest line.
		mWidth = paint.measureText(mText);
		mHeight = metrics.descent - metrics.ascent;
	}

	/** The font's colour times this text's colour and alpha, the baseline one ascent below the top. */
	@Override
	protected void draw(final GLState pGLState, final Camera pCamera) {
		final Paint paint = new Paint(mFont.getPaint());
		final int fontColor = paint.getColor();
		final Color color = getColor();
		paint.setColor(android.graphics.Color.argb(Math.round(android.graphics.Color.alpha(fontColor) * color.getAlpha()),
				Math.round(android.graphics.Color.red(fontColor) * color.getRed()),
				Math.round(android.graphics.Color.green(fontColor) * color.getGreen()),
				Math.round(android.graphics.Color.blue(fontColor) * color.getBlue())));
		pGLState.getCanvas().drawText(mText, 0, -paint.getFontMetrics().ascent, paint);
	}
}
