package org.andengine.entity.scene;

import android.util.SparseArray;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;

/**
 * Engine stand-in (stubs/): the root of an entity tree, with a background and touch areas. A touch
 * goes to the first registered area that it lands on and that takes it; with binding on action
 * down, the area that took a pointer's ACTION_DOWN gets the rest of that pointer's events.
 */
public class Scene extends Entity {
	private final ArrayList<RectangularShape> mTouchAreas = new ArrayList<RectangularShape>();
	private final SparseArray<RectangularShape> mBoundTouchAreas = new SparseArray<RectangularShape>();
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private Background mBackground;

	public void setBackground(final Background pBackground) {
		this.mBackground = pBackground;
	}

	public void registerTouchArea(final RectangularShape pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final RectangularShape pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		this.mTouchAreas.clear();
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pTouchAreaBindingOnActionDownEnabled) {
		this.mTouchAreaBindingOnActionDownEnabled = pTouchAreaBindingOnActionDownEnabled;
	}

	/** Gives the touch, in scene coordinates, to the touch areas; true when one took it. */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		// Unlike the engine's Scene, there is no child scene or scene touch listener to fall back
		// on; a touch no area takes just returns false.
		final int action = pSceneTouchEvent.getAction();
		final int pointerID = pSceneTouchEvent.getPointerID();
		final RectangularShape boundTouchArea = this.mBoundTouchAreas.get(pointerID);
		if (action != TouchEvent.ACTION_DOWN && boundTouchArea != null) {
			if (action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL) {
				this.mBoundTouchAreas.remove(pointerID);
			}
			if (this.mTouchAreas.contains(boundTouchArea)) {
				return onAreaTouchEvent(boundTouchArea, pSceneTouchEvent);
			}
		}
		for (final RectangularShape touchArea : new ArrayList<RectangularShape>(this.mTouchAreas)) {
			if (touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && onAreaTouchEvent(touchArea, pSceneTouchEvent)) {
				if (this.mTouchAreaBindingOnActionDownEnabled && action == TouchEvent.ACTION_DOWN) {
					this.mBoundTouchAreas.put(pointerID, touchArea);
				}
				return true;
			}
		}
		return false;
	}

	private static boolean onAreaTouchEvent(final RectangularShape pTouchArea, final TouchEvent pSceneTouchEvent) {
		final float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mBackground != null) {
			this.mBackground.onUpdate(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
