package org.andengine.opengl.view;

import android.content.Context;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Engine stand-in (stubs/): the view the engine would draw on. It draws nothing; its touches go to
 * the engine, and, with no GL surface here, its first resume stands for the surface being created.
 */
public class RenderSurfaceView extends View {
	private BaseGameActivity mBaseGameActivity;
	private boolean mSurfaceCreated;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine, final BaseGameActivity pBaseGameActivity) {
		this.mBaseGameActivity = pBaseGameActivity;
		this.setOnTouchListener(pEngine);
	}

	public void onResume() {
		if (!this.mSurfaceCreated) {
			this.mSurfaceCreated = true;
			this.mBaseGameActivity.onSurfaceCreated();
		}
	}
}
