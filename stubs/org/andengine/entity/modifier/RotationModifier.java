package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/** Engine stand-in (stubs/): changes the rotation, in degrees, of an entity from one value to another. */
public class RotationModifier extends ValueSpanEntityModifier {
	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		this(pDuration, pFromRotation, pToRotation, null);
	}

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener, new float[] { pFromRotation }, new float[] { pToRotation });
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float[] pValues) {
		pEntity.setRotation(pValues[0]);
	}
}
