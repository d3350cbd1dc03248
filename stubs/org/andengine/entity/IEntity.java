package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;

/** Engine stand-in (stubs/): a node of the entity tree; Entity is the one implementation. */
public interface IEntity {
	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	void registerUpdateHandler(IUpdateHandler pUpdateHandler);

	boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);
}
