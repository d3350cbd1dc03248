package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

/**
 * Engine stand-in (stubs/): an entity with a width and height, rotating and scaling about its
 * centre. It can be a scene's touch area, and it tells whether it overlaps another shape, with
 * the rotation and scale of every parent taken into account.
 */
public abstract class RectangularShape extends Entity {
	protected float mWidth;
	protected float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mRotationCenterX = pWidth / 2;
		this.mRotationCenterY = pHeight / 2;
		this.mScaleCenterX = pWidth / 2;
		this.mScaleCenterY = pHeight / 2;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getWidthScaled() {
		return this.mWidth * this.mScaleX;
	}

	/** Blending matters only to drawing, which the stand-in does not do. */
	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
	}

	/** Told of a touch that lands on this shape as a touch area; true takes the touch. */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	/** Whether the point, in scene coordinates, lies on this shape. */
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	/** Whether the two shapes overlap in scene coordinates: no edge of either separates them. */
	public boolean collidesWith(final RectangularShape pOtherShape) {
		final float[] corners = this.getSceneCorners();
		final float[] otherCorners = pOtherShape.getSceneCorners();
		return !separates(corners, otherCorners) && !separates(otherCorners, corners);
	}

	private float[] getSceneCorners() {
		final float[] corners = new float[8];
		final float[][] localCorners = { { 0, 0 }, { this.mWidth, 0 }, { this.mWidth, this.mHeight }, { 0, this.mHeight } };
		for (int i = 0; i < 4; i++) {
			final float[] point = this.convertLocalToSceneCoordinates(localCorners[i][0], localCorners[i][1]);
			corners[2 * i] = point[0];
			corners[2 * i + 1] = point[1];
		}
		return corners;
	}

	/** Whether the normal of one of pCorners' edges has the two quads' projections apart. */
	private static boolean separates(final float[] pCorners, final float[] pOtherCorners) {
		for (int i = 0; i < 8; i += 2) {
			final float normalX = pCorners[i + 1] - pCorners[(i + 3) % 8];
			final float normalY = pCorners[(i + 2) % 8] - pCorners[i];
			float min = Float.MAX_VALUE, max = -Float.MAX_VALUE, otherMin = Float.MAX_VALUE, otherMax = -Float.MAX_VALUE;
			for (int j = 0; j < 8; j += 2) {
				final float projection = pCorners[j] * normalX + pCorners[j + 1] * normalY;
				final float otherProjection = pOtherCorners[j] * normalX + pOtherCorners[j + 1] * normalY;
				min = Math.min(min, projection);
				max = Math.max(max, projection);
				otherMin = Math.min(otherMin, otherProjection);
				otherMax = Math.max(otherMax, otherProjection);
			}
			if (max < otherMin || otherMax < min) {
				return true;
			}
		}
		return false;
	}
}
