package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.UpdateHandlerList;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

/**
 * Engine stand-in (stubs/): a node of the entity tree. It keeps position, rotation and scale about
 * their centres, colour, alpha, visibility, its modifiers, update handlers and children, and it
 * updates them in that order; it draws nothing. A point of the entity is placed in its parent by
 * scaling about the scale centre, then rotating about the rotation centre, then translating by x
 * and y.
 */
public class Entity implements IEntity {
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();

	protected float mX;
	protected float mY;
	protected float mRotation;
	protected float mRotationCenterX;
	protected float mRotationCenterY;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mScaleCenterX;
	protected float mScaleCenterY;
	private final Color mColor = new Color(1, 1, 1);
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setX(final float pX) {
		this.mX = pX;
	}

	public void setY(final float pY) {
		this.mY = pY;
	}

	public float getRotation() {
		return this.mRotation;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setRotationCenterY(final float pRotationCenterY) {
		this.mRotationCenterY = pRotationCenterY;
	}

	public float getScaleX() {
		return this.mScaleX;
	}

	public float getScaleY() {
		return this.mScaleY;
	}

	public void setScale(final float pScale) {
		this.setScale(pScale, pScale);
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	public Color getColor() {
		return this.mColor;
	}

	public void setColor(final Color pColor) {
		this.setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue());
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mColor.set(pRed, pGreen, pBlue);
	}

	public float getAlpha() {
		return this.mColor.getAlpha();
	}

	public void setAlpha(final float pAlpha) {
		this.mColor.setAlpha(pAlpha);
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public boolean isIgnoreUpdate() {
		return this.mIgnoreUpdate;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		this.mIgnoreUpdate = pIgnoreUpdate;
	}

	/** Nothing to free: no entity here holds graphics memory. */
	public void dispose() {
	}

	/**
	 * There is no check for an existing parent, whereas AndEngine throws an IllegalStateException
	 * when the child already has one, so here a child attached twice sits in two lists.
	 */
	@Override
	public void attachChild(final IEntity pEntity) {
		final Entity child = (Entity) pEntity;
		child.mParent = this;
		this.mChildren.add(child);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		if (!this.mChildren.remove(pEntity)) {
			return false;
		}
		((Entity) pEntity).mParent = null;
		return true;
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return this.mEntityModifiers.remove(pEntityModifier);
	}

	@Override
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public final void onUpdate(final float pSecondsElapsed) {
		if (!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Runs over copies of the lists, so that what is run may register or unregister freely. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
				this.mEntityModifiers.remove(modifier);
			}
		}
		this.mUpdateHandlers.onUpdate(pSecondsElapsed);
		for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Maps a point of this entity into its scene, through every parent. */
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		// A new array is returned on each call, whereas AndEngine's version fills and returns one
		// shared array.
		final float[] point = { pX, pY };
		for (Entity entity = this; entity != null; entity = entity.mParent) {
			final float x = entity.mScaleCenterX + (point[0] - entity.mScaleCenterX) * entity.mScaleX - entity.mRotationCenterX;
			final float y = entity.mScaleCenterY + (point[1] - entity.mScaleCenterY) * entity.mScaleY - entity.mRotationCenterY;
			final double angle = Math.toRadians(entity.mRotation);
			point[0] = (float) (x * Math.cos(angle) - y * Math.sin(angle)) + entity.mRotationCenterX + entity.mX;
			point[1] = (float) (x * Math.sin(angle) + y * Math.cos(angle)) + entity.mRotationCenterY + entity.mY;
		}
		return point;
	}

	/** The inverse of convertLocalToSceneCoordinates. */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] point = this.mParent == null ? new float[] { pX, pY } : this.mParent.convertSceneToLocalCoordinates(pX, pY);
		final float x = point[0] - this.mX - this.mRotationCenterX;
		final float y = point[1] - this.mY - this.mRotationCenterY;
		final double angle = Math.toRadians(this.mRotation);
		final float unrotatedX = (float) (x * Math.cos(angle) + y * Math.sin(angle)) + this.mRotationCenterX;
		final float unrotatedY = (float) (y * Math.cos(angle) - x * Math.sin(angle)) + this.mRotationCenterY;
		point[0] = this.mScaleCenterX + (unrotatedX - this.mScaleCenterX) / this.mScaleX;
		point[1] = this.mScaleCenterY + (unrotatedY - this.mScaleCenterY) / this.mScaleY;
		return point;
	}
}
