package org.andengine.entity.modifier;

/** Engine stand-in (stubs/): a modifier that its entity lets go of once it is finished, unless told otherwise. */
public abstract class EntityModifier implements IEntityModifier {
	private boolean mAutoUnregisterWhenFinished = true;

	@Override
	public boolean isAutoUnregisterWhenFinished() {
		return this.mAutoUnregisterWhenFinished;
	}

	@Override
	public void setAutoUnregisterWhenFinished(final boolean pAutoUnregisterWhenFinished) {
		this.mAutoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
	}
}
