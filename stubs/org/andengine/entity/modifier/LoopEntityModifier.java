package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Engine stand-in (stubs/): runs a modifier again and again, for ever. */
public class LoopEntityModifier extends SequenceEntityModifier {
	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		super(pEntityModifier);
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float secondsLeft = pSecondsElapsed;
		while (secondsLeft > 0) {
			secondsLeft -= super.onUpdate(secondsLeft, pItem);
			if (super.isFinished()) {
				this.reset();
			}
		}
		return pSecondsElapsed;
	}

	/**
	 * Never finishes, unlike AndEngine's version, which can also take a loop count.
	 */
	@Override
	public boolean isFinished() {
		return false;
	}
}
