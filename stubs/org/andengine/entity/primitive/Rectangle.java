// Stand-in for AndEngine's Rectangle: plain, Canvas-based; fills its bounds with its colour and alpha.
package org.andengine.entity.primitive;

import android.graphics.Paint;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Ignores the buffer manager, which AndEngine uses for the rectangle's vertex buffer.
 */
public class Rectangle extends RectangularShape {

	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
	}

	@Override
	protected void draw(final GLState pGLState, final Camera pCamera) {
		final Paint paint = new Paint();
		paint.setColor(getColor().getARGBPackedInt());
		pGLState.getCanvas().drawRect(0, 0, mWidth, mHeight, paint);
	}
}
