package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/** Engine stand-in (stubs/): changes the y of an entity from one value to another. */
public class MoveYModifier extends ValueSpanEntityModifier {
	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		this(pDuration, pFromY, pToY, null);
	}

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener, new float[] { pFromY }, new float[] { pToY });
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float[] pValues) {
		pEntity.setY(pValues[0]);
	}
}
