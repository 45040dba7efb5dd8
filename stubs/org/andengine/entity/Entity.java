// Stand-in for AndEngine's Entity: plain, drawn with android.graphics.Canvas (no OpenGL); x, y from the top-left, y down.
package org.andengine.entity;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class Entity {

	private Entity mParent;
	// Copy-on-write: the scene is built on background threads while the main thread draws it.
	private final List<Entity> mChildren = new CopyOnWriteArrayList<Entity>();
	// Kept only: nothing animates, an entity shows its set values.
	private final List<IModifier> mEntityModifiers = new ArrayList<IModifier>();
	private float mX;
	private float mY;
	private float mRotation;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mAlpha = 1;
	private boolean mVisible = true;
	private int mZIndex;

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	// Tree

	/** @throws IllegalStateException if pEntity already has a parent. */
	public void attachChild(final Entity pEntity) {
		if (pEntity.mParent != null) {
			throw new IllegalStateException("pEntity already has a parent");
		}
		pEntity.mParent = this;
		mChildren.add(pEntity);
		pEntity.onAttached();
	}

	/** Returns whether it had a parent to leave. */
	public boolean detachSelf() {
		final Entity parent = mParent;
		if (parent == null) {
			return false;
		}
		parent.mChildren.remove(this);
		mParent = null;
		onDetached();
		return true;
	}

	public void detachChildren() {
		for (final Entity child : mChildren) {
			child.detachSelf();
		}
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public Entity getParent() {
		return mParent;
	}

	public void onAttached() {
	}

	public void onDetached() {
	}

	/** Nothing to free without OpenGL buffers. */
	public void dispose() {
	}

	public void setZIndex(final int pZIndex) {
		mZIndex = pZIndex;
	}

	/** Orders the children by z-index (stable: equal ones keep their attach order); they draw in that order. */
	public void sortChildren() {
		Collections.sort(mChildren, new Comparator<Entity>() {
			@Override
			public int compare(final Entity pA, final Entity pB) {
				return Integer.compare(pA.mZIndex, pB.mZIndex);
			}
		});
	}

	// Position, rotation (degrees, clockwise on screen) and scale; both turn about getCenterX/Y.

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setX(final float pX) {
		mX = pX;
	}

	public void setY(final float pY) {
		mY = pY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public void setScaleX(final float pScaleX) {
		mScaleX = pScaleX;
	}

	public void setScaleY(final float pScaleY) {
		mScaleY = pScaleY;
	}

	public void setScale(final float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	protected float getCenterX() {
		return 0;
	}

	protected float getCenterY() {
		return 0;
	}

	// Colour (0..1 floats) and visibility; an entity's alpha is its own, children keep theirs.

	public Color getColor() {
		// A fresh Color each call, so changing it leaves the entity as is; AndEngine returns the
		// entity's own Color.
		return new Color(mRed, mGreen, mBlue, mAlpha);
	}

	public void setColor(final Color pColor) {
		setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha());
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		setColor(pRed, pGreen, pBlue);
		mAlpha = pAlpha;
	}

	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	// Modifiers and update handlers: kept, never run.

	public void registerEntityModifier(final IModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	/** No update handler is ever registered: nothing to clear. */
	public void clearUpdateHandlers() {
	}

	// Coordinates

	/** This entity's own transform: scale and rotation about its centre, then the move to (x, y) in its parent. */
	private Matrix getLocalToParentMatrix() {
		final Matrix matrix = new Matrix();
		matrix.setScale(mScaleX, mScaleY, getCenterX(), getCenterY());
		matrix.postRotate(mRotation, getCenterX(), getCenterY());
		matrix.postTranslate(mX, mY);
		return matrix;
	}

	private Matrix getLocalToSceneMatrix() {
		final Matrix matrix = new Matrix();
		for (Entity entity = this; entity != null; entity = entity.mParent) {
			matrix.postConcat(entity.getLocalToParentMatrix());
		}
		return matrix;
	}

	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		// A new array each call; AndEngine returns one shared array that its next call overwrites.
		final float[] point = { pX, pY };
		getLocalToSceneMatrix().mapPoints(point);
		return point;
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final Matrix inverse = new Matrix();
		getLocalToSceneMatrix().invert(inverse);
		final float[] point = { pX, pY };
		inverse.mapPoints(point);
		return point;
	}

	// Drawing

	/** Draws this entity and its children on pGLState's canvas, if visible, in this entity's transform. */
	public void onDraw(final GLState pGLState, final Camera pCamera) {
		if (!mVisible) {
			return;
		}
		final Canvas canvas = pGLState.getCanvas();
		final int saveCount = canvas.save();
		canvas.concat(getLocalToParentMatrix());
		onManagedDraw(pGLState, pCamera);
		canvas.restoreToCount(saveCount);
	}

	/** The per-entity hook, in local coordinates: the entity itself, then its children in order. */
	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
		draw(pGLState, pCamera);
		for (final Entity child : mChildren) {
			child.onDraw(pGLState, pCamera);
		}
	}

	/** Draws the entity itself (nothing for a bare entity). */
	protected void draw(final GLState pGLState, final Camera pCamera) {
	}
}
