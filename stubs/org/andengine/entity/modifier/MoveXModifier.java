package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/** Engine stand-in (stubs/): changes the x of an entity from one value to another. */
public class MoveXModifier extends ValueSpanEntityModifier {
	public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
		this(pDuration, pFromX, pToX, null);
	}

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener, new float[] { pFromX }, new float[] { pToX });
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float[] pValues) {
		pEntity.setX(pValues[0]);
	}
}
