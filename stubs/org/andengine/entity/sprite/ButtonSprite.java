package org.andengine.entity.sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Engine stand-in (stubs/): a button showing tile 0 when normal and tile 1, where there is one,
 * while pressed. A touch that goes down on it and comes up on it is a click. An invisible button
 * takes no touch.
 */
public class ButtonSprite extends TiledSprite {
	/**
	 * The engine's button also has a disabled state with its own tile and an enabled flag; this
	 * stub keeps only normal and pressed.
	 */
	private final OnClickListener mOnClickListener;
	private boolean mPressed;

	public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final OnClickListener pOnClickListener) {
		this(pX, pY, new TiledTextureRegion(pNormalTextureRegion), pVertexBufferObjectManager, pOnClickListener);
	}

	public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion, final ITextureRegion pPressedTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final OnClickListener pOnClickListener) {
		this(pX, pY, new TiledTextureRegion(pNormalTextureRegion, pPressedTextureRegion), pVertexBufferObjectManager, pOnClickListener);
	}

	public ButtonSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final OnClickListener pOnClickListener) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.mOnClickListener = pOnClickListener;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (!this.isVisible()) {
			return false;
		}
		final int action = pSceneTouchEvent.getAction();
		final boolean wasPressed = this.mPressed;
		this.mPressed = action == TouchEvent.ACTION_DOWN
				|| (wasPressed && action == TouchEvent.ACTION_MOVE && this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()));
		this.setCurrentTileIndex(this.mPressed ? Math.min(1, this.mTiledTextureRegion.getTileCount() - 1) : 0);
		if (wasPressed && action == TouchEvent.ACTION_UP && this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			// A null listener throws here, whereas the engine's button skips the call when no
			// listener is set.
			this.mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		return true;
	}

	public interface OnClickListener {
		void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}
}
