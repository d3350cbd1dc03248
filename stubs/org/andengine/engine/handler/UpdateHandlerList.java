package org.andengine.engine.handler;

import java.util.ArrayList;

/** Engine stand-in (stubs/): update handlers, updated over a copy so that a handler may register or unregister any of them. */
public class UpdateHandlerList extends ArrayList<IUpdateHandler> {
	private static final long serialVersionUID = 1L;

	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
	}
}
