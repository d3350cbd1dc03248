/*
 * A ring sprite moves between three vertical slots inside a container rectangle that is itself
 * transparent and hidden. MoveUp and MoveDown read the current slot in pos_Ring, pick the
 * neighbouring slot and call MoveFromTo. MoveFromTo animates the Y move at a speed set by the
 * score panel and turns the ring to 180 degrees when going down or 0 degrees when going up. When
 * the move finishes, the listener records the new slot and moves the TRingExp sprite next to the
 * ring. While a move runs, the starMovDown flag makes further move requests do nothing.
 */
package com.symezo.turbot;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.IModifier;

public class TRing extends Rectangle {
	private AnimatedSprite ring_ring;
	/**
	 * Top Y of the top, middle and bottom slots, in the container's local coordinates, and the X
	 * that centres the ring horizontally.
	 */
	private float y1, y2, y3, x;
	private LoopEntityModifier RR1;
	private BaseGameActivity mactiv;
	private Engine mengine;
	private VertexBufferObjectManager mv;
	/**
	 * Slot index: 0 is top, 1 is middle, 2 is bottom. It changes only when a move animation
	 * finishes.
	 */
	private int pos_Ring;

	private BuildableBitmapTextureAtlas mBitmapTextureAtlas;
	private boolean starMovDown = false;
	private TiledTextureRegion rRingBMB;
	private TRingExp m_reing_exp = null;
	private TScorePanel m_scorePanel = null;
	/**
	 * True when no rotation started by MoveFromTo is still running.
	 */
	private boolean L_R = true;
	private RotationModifier RotM = null;

	public TRing(final float pX, final float pY, final float pWidth,
			final float pHeight,
			final VertexBufferObjectManager pVertexBufferObjectManager,
			Engine engine, BaseGameActivity activ, VertexBufferObjectManager v) {

		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		mactiv = activ;
		mengine = engine;
		mv = v;
		// This must run before the slot positions below, because they read the size of rRingBMB.
		LoadBMP();
		// three vertical slots: top (y1), middle (y2), bottom (y3)
		y1 = ((pHeight / 3) - rRingBMB.getHeight()) / 2;
		y2 = (pHeight - rRingBMB.getHeight()) / 2;

		y3 = (pHeight / 3) * 2 + y1;
		x = ((pWidth - rRingBMB.getWidth()) / 2);
		ring_ring = new AnimatedSprite(x, y2, rRingBMB, mv);

		this.attachChild(ring_ring);
		// The starting slot 1 matches the y2 position given to the sprite above.
		pos_Ring = 1;

		this.setAlpha(0f);
		this.setVisible(false);

	}

	/**
	 * Builds a looping pulse. The X scale goes to 0.8 over 0.7s with Y unchanged, then both go to
	 * 1 over 0.4s. The start scales are read once, when the loop is built.
	 */
	private void LoopScale() {

		RR1 = new LoopEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.7f, ring_ring.getScaleX(), 0.8f,
						ring_ring.getScaleY(), ring_ring.getScaleY()),
				new ScaleModifier(0.4f, ring_ring.getScaleX(), 1,
						ring_ring.getScaleY(), 1)));
		ring_ring.registerEntityModifier(RR1);

	}

	@Override
	public void dispose() {
		final TRing ring = this;
		// The detach and the atlas unload are posted to the engine's update thread. super.dispose
		// runs at once, before that task.
		mengine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				ring.detachChild(ring_ring);
				ring_ring.dispose();
				ring_ring = null;
				mBitmapTextureAtlas.unload();
				mBitmapTextureAtlas = null;
			}
		});
		super.dispose();
	}

	private void LoadBMP() {
		try {
			mBitmapTextureAtlas = new BuildableBitmapTextureAtlas(
					mactiv.getTextureManager(), 1024, 1024,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			rRingBMB = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mBitmapTextureAtlas, mactiv,
							"ring.png", 1, 1);

			// The builder's arguments mean no atlas border spacing, no source spacing and 1 pixel
			// of padding around each region.
			mBitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(
					0, 0, 1));
			// Loading after build means the atlas is sent to the GPU with its final region layout.
			mBitmapTextureAtlas.load();
		} catch (Exception e) {
		}

	}

	public void MoveDown() {
		// Requests are ignored while a move runs. At slot 2 no case matches, so the ring stays at
		// the bottom.
		if (!starMovDown) {
			switch (pos_Ring) {
			case 0:
				MoveFromTo(ring_ring.getY(), y2, 1, true);
				break;
			case 1:
				MoveFromTo(ring_ring.getY(), y3, 2, true);
				break;

			}

		}
	}

	/**
	 * Starts the Y move and the rotation together. The move listener finishes the step by setting
	 * position and repositioning the explosion sprite.
	 */
	private void MoveFromTo(final float y, final float yTarget,
			final int position, final boolean Down) {

		// The flag is set before the modifier is registered, and only the move's finish listener
		// clears it.
		starMovDown = true;

		IEntityModifier.IEntityModifierListener pEModifier = new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier, IEntity pItem) {


			}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pModifier, IEntity pItem) {

				starMovDown = false;
				// pos_Ring is updated only here, so getPosObj still reports the old slot while the
				// animation runs.
				pos_Ring = position;
				setEXP();
			}

		};
		MoveYModifier sd = null;
		long ssc = 0;

		// Without a score panel ssc stays 0, so the slowest duration is used.
		if (m_scorePanel != null) {
			ssc = m_scorePanel.getValue();
		}
		// the higher the score, the faster the ring moves
		if (ssc > 50) {
			if (ssc > 90) {
				if (ssc > 140) {
					sd = new MoveYModifier(0.030f, y, yTarget, pEModifier);
				} else {
					sd = new MoveYModifier(0.040f, y, yTarget, pEModifier);
				}

			} else {
				sd = new MoveYModifier(0.060f, y, yTarget, pEModifier);
			}
		} else {
			sd = new MoveYModifier(0.070f, y, yTarget, pEModifier);
		}

		// Finished moves unregister themselves, so repeated moves do not pile modifiers onto the
		// sprite.
		sd.setAutoUnregisterWhenFinished(true);
		ring_ring.registerEntityModifier(sd);

		IEntityModifier.IEntityModifierListener pERo = new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pModifier, IEntity pItem) {
				L_R = true;

			}
		};

		// A rotation still running is stopped and the new one starts from the angle it reached, so
		// the ring ends turned for the last move: going down turns the ring to 180 degrees, going
		// up turns it back to 0.
		if (!L_R) {
			ring_ring.unregisterEntityModifier(RotM);
			L_R = true;
		}
		if (L_R) {
			int r = 0;
			if (Down) {

				L_R = false;
				r = 180;

			} else {

				L_R = false;
				r = 0;
			}
			// The rotation starts from the current angle, so a turn cut off mid-way carries on
			// smoothly from where it stopped.
			RotM = new RotationModifier(0.2f,
					ring_ring.getRotation(), r, pERo);

			ring_ring.registerEntityModifier(RotM);

		}
		FreeGc();

	}

	public void FreeGc() {
		mengine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {

			}
		});
	}

	protected void setEXP() {
		// Adds the container's position to the ring's local position to get scene coordinates,
		// then shifts by fixed offsets. m_reing_exp must be set before any move finishes.
		m_reing_exp.setX(this.getX() + ring_ring.getX() - 45);
		m_reing_exp.setY(this.getY() + ring_ring.getY() - 48);
	}

	public void MoveUp() {
		// This mirrors MoveDown. At slot 0 no case matches.
		if (!starMovDown) {
			switch (pos_Ring) {

			case 1:

				MoveFromTo(ring_ring.getY(), y1, 0, false);
				break;
			case 2:

				MoveFromTo(ring_ring.getY(), y2, 1, false);
				break;
			}
		}
	}

	public int getPosObj() {
		return pos_Ring;
	}

	public void setScale2(float f) {

		// Only the ring sprite is scaled. The container and the slot positions stay as they are.
		ring_ring.setScale(f);

	}

	public AnimatedSprite getRing() {
		return ring_ring;
	}

	public void setPosObj() {
		// Puts the sprite at the middle slot without changing pos_Ring or stopping running
		// modifiers.
		ring_ring.setY(y2);

	}

	public void SetRingExp(TRingExp m_reing_exp) {
		this.m_reing_exp = m_reing_exp;
		// A non-null explosion sprite is placed next to the ring at once.
		if (m_reing_exp != null)
			setEXP();

	}

	public void SetScorePanel(TScorePanel scorePanel) {
		this.m_scorePanel = scorePanel;

	}

}
