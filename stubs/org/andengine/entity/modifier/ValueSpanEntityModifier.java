package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

/**
 * Engine stand-in (stubs/): a linear change of one or more values that runs for its duration in
 * seconds of updates and tells its listener when it starts and when it finishes.
 */
public abstract class ValueSpanEntityModifier extends EntityModifier {
	private final float mDuration;
	private final IEntityModifierListener mListener;
	private final float[] mFromValues;
	private final float[] mToValues;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected ValueSpanEntityModifier(final float pDuration, final IEntityModifierListener pListener, final float[] pFromValues, final float[] pToValues) {
		this.mDuration = pDuration;
		this.mListener = pListener;
		this.mFromValues = pFromValues;
		this.mToValues = pToValues;
	}

	/** Sets the entity to the values reached. */
	protected abstract void onSetValues(Entity pEntity, float[] pValues);

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			if (this.mListener != null) {
				this.mListener.onModifierStarted(this, pItem);
			}
		}
		final float secondsUsed = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mFinished = secondsUsed == this.mDuration - this.mSecondsElapsed;
		this.mSecondsElapsed = this.mFinished ? this.mDuration : this.mSecondsElapsed + secondsUsed;
		// Progress is always linear here, whereas AndEngine's modifiers take an optional ease
		// function that reshapes it.
		final float percentage = this.mFinished ? 1 : this.mSecondsElapsed / this.mDuration;
		final float[] values = new float[this.mFromValues.length];
		for (int i = 0; i < values.length; i++) {
			values[i] = this.mFromValues[i] * (1 - percentage) + this.mToValues[i] * percentage;
		}
		this.onSetValues((Entity) pItem, values);
		if (this.mFinished && this.mListener != null) {
			this.mListener.onModifierFinished(this, pItem);
		}
		return secondsUsed;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		this.mStarted = false;
		this.mFinished = false;
	}
}
