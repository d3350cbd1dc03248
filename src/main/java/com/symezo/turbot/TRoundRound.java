/*
 * Builds a transparent rectangle that holds two pairs of slowly spinning ring sprites, one upper
 * and one lower, along with some status sprites and a TRing child placed over the lower ring. The
 * constructor loads every texture first, then builds sprites from those regions. It then fills the
 * ColorIndex palette, which pairs an RGB colour with an upper and a lower ring sprite, and finally
 * places the TRing. StartScale registers a timer-driven handler that tints the caller's rectangle
 * m_rec through the palette, cross-fades the ring pairs and tells the score panel, so
 * SetScorePanel must come before the first change. Move, Rotation45 and the ring-forwarding
 * methods drive the entity from outside. dispose and CreateRing make their scene-graph changes on
 * the update thread.
 */
package com.symezo.turbot;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;

/**
 * A Rectangle used as a container; its own fill is hidden in the constructor, so only its children
 * are drawn.
 */
public class TRoundRound extends Rectangle {


	private LoopEntityModifier DD12;
	private long old_time;
	/**
	 * The current TRing child; CreateRing swaps in a new instance, and the forwarding methods
	 * below always act on whichever instance is current.
	 */
	private TRing ring;
	private IUpdateHandler pUpdateHandler;


	public static final float CONST_W = 750;
	public static final float CONST_H = 750;
	public static final float CONST_RECT = 37;
	/**
	 * Duration in seconds of one full 0 to 360 degree turn of each ring sprite; a
	 * LoopEntityModifier repeats that turn without end.
	 */
	static final float ROTAT =20f;
	/**
	 * Used only when placing the upper ring pair: y = 320 - stat1Height + 31, so a stat1 texture
	 * 100 high puts the upper rings at y 251.
	 */
	static final float CONST480 =320f;
	
	private TiledSprite rStat_w = null;
    private Sprite rStat = null;
    private Sprite rStat1 = null;
	private Rectangle rStat3 = null;
	/**
	 * Palette in cycle order. Entries 0 and 1 hold the ring sprites built by LoadObj and LoadObj4.
	 * Later entries are built from ring fields this class never assigns, so their sprite
	 * references are null. The colour handler reads colours from entries 0 to 4 but cross-fades
	 * sprites of entries 0 and 1 only.
	 */
	private ArrayList<TColorIndex> ColorIndex;

	/**
	 * Upper rings: the first spins at 25% alpha and starts visible, the second starts hidden until
	 * ColorB fades it in.
	 */
	private TiledSprite enemyRing = null;
	private TiledSprite enemyRing2= null;
	private TiledSprite enemyRing3= null;
	private TiledSprite enemyRing4= null;
	private TiledSprite enemyRing5= null;
	private TiledSprite enemyRing6= null;
	private TiledSprite enemyRing7= null;
	private TiledSprite enemyRing8= null;
	private TiledSprite enemyRing9= null;

	/**
	 * Lower rings, paired with the upper ones in ColorIndex; the first also fixes where the TRing
	 * is placed.
	 */
	private TiledSprite enemyRingDown = null;
	private TiledSprite enemyRingDown2= null;
	private TiledSprite enemyRingDown3= null;
	private TiledSprite enemyRingDown4= null;
	private TiledSprite enemyRingDown5= null;
	private TiledSprite enemyRingDown6= null;
	private TiledSprite enemyRingDown7= null;
	private TiledSprite enemyRingDown8= null;
	private TiledSprite enemyRingDown9= null;

	/**
	 * Each texture gets its own 1024x1024 atlas, loaded in InitScenes; dispose unloads all twelve,
	 * so any atlas added here must also be unloaded there.
	 */
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas2;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas3;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas4;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas5;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas6;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas7;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas8;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas9;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas10;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas11;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas12;
	private TextureRegion statBMB;
	private TiledTextureRegion rUpBMB;
	private TiledTextureRegion enemyRingBMB;
	private TiledTextureRegion enemyRing2BMB;
	private TiledTextureRegion enemyRing3BMB;
	private TiledTextureRegion enemyRing4BMB;
	private TiledTextureRegion enemyRing5BMB;
	private TiledTextureRegion enemyRing6BMB;
	private TiledTextureRegion enemyRing7BMB;
	private TextureRegion stat1BMB;
	private TiledTextureRegion stat_1BMB;
	private TiledTextureRegion stat_w_BMB;
	private TiledTextureRegion stat_4BMB;
	private TiledTextureRegion stat_5BMB;
	private TiledTextureRegion stat_6BMB;
	private TiledTextureRegion stat_7BMB;
	private TiledTextureRegion stat_8BMB;
	private TiledTextureRegion stat_9BMB;


	/**
	 * Shared guard for MoveTap2 and MoveTap3: it is set when a vertical slide starts and cleared
	 * by that slide's finish listener, so a Move call made during a slide is ignored.
	 */
	private boolean moveTap2=false;
	private MoveYModifier M2;
	/**
	 * Kept so StartScale can remove an earlier colour handler before registering a new one, and so
	 * dispose can remove it.
	 */
	protected IUpdateHandler pUpdateHandlerScale=null;
	/**
	 * UpDownBool flips the direction of each scale pulse in UpDown1; StartUpDown blocks a new
	 * pulse until the current one ends.
	 */
	private boolean UpDownBool=false;
	private boolean StartUpDown=false;
	private TiledSprite rStat_1 = null;
	private TScorePanel m_scorePanel = null;


	private Engine mEngine;
	private BaseGameActivity mactiv;
	private VertexBufferObjectManager mV;
	private TMainMenuScene mtMainMenuScene;
	private TLineBox rDown;
	private Rectangle rUp;
	private boolean onModifier = false;
	private TLineDownPool m_lineListDown;
	private TLineUpPool m_lineListUp;
	/**
	 * Rectangle supplied by the caller whose colour the colour handler tweens through the palette.
	 */
	private Rectangle m_rec;

	public TRoundRound(int x, int y, float width, float height,
			VertexBufferObjectManager vbo, Engine mEngine2,
			BaseGameActivity mactiv2, TMainMenuScene tMainMenuScene,
			Rectangle rec) {
		// Order matters below: InitScenes creates the regions that every LoadObj reads. LoadObj
		// and LoadObj4 must run before LoadObj2, because LoadObj2 copies their sprites into
		// ColorIndex. The TRing is built last because it reads enemyRingDown's position.
		super(x, y, width, height, vbo);
		setAlpha(0);
		mEngine = mEngine2;
		mactiv = mactiv2;
		mV = vbo;
		mtMainMenuScene = tMainMenuScene;
		m_rec = rec;
		ColorIndex = new ArrayList<TColorIndex>();


		InitScenes();
		LoadObj();
		LoadObj4();
		LoadObj2();
		LoadObj3();
	
		// Starts at the lower resting position, the same target MoveTap3 slides back to: -180 +
		// stat1Height, so a height of 100 gives y = -80.
		setY(CONST_Y + stat1BMB.getHeight());
		
		// Centres the 40-wide ring on the lower ring sprite: x = ringX + (ringWidth - 40) / 2, so
		// a 200-wide sprite at x 100 gives 180; y sits 2 above that sprite's top.
		ring = new TRing(enemyRingDown.getX() + ((enemyRingDown.getWidth()-SIZE_RING_W)/2), enemyRingDown.getY() -2, SIZE_RING_W, SIZE_RING_H, mV, mEngine, mactiv, mV);
		this.attachChild(ring);
		ring.setScale2(1);
	}

	/**
	 * Pulses the entity's scale between 1 and 1.01 over 0.2 s, alternating direction on each
	 * accepted call; calls made while a pulse runs are dropped.
	 */
	private void UpDown1() {
		if (StartUpDown == false) {
			StartUpDown = true;
			IEntityModifier.IEntityModifierListener moList = new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
				}
				@Override
				public void onModifierFinished(
						org.andengine.util.modifier.IModifier<IEntity> pModifier,
						IEntity pItem) {				
					StartUpDown = false;
				}
			};
			ScaleModifier Sc;
			if (UpDownBool) {
				this.UpDownBool=false;
				Sc = new ScaleModifier(0.2f, 1.01f, 1, moList);
			} else {
				this.UpDownBool=true;
				Sc = new ScaleModifier(0.2f, 1, 1.01f, moList);
			}
			this.registerEntityModifier(Sc);
		}
	}
	/**
	 * Restarted whenever more than four whole seconds have passed since it was last set.
	 */
	private long rot_time_old;
	/**
	 * Time of the last colour change; because the check uses integer division, a change fires once
	 * (now - this) / 1000 exceeds 8, that is after at least 9000 ms.
	 */
	private long color_time_old;
	/**
	 * Запуск периодической смены цвета
	 */
	public void StartScale() {
		// Both timestamps restart here, so the first colour change comes about nine seconds after
		// this call. Removing the old handler keeps repeated calls from stacking cycles. Any
		// exception, such as an empty ColorIndex, is swallowed, and the method then does nothing
		// further.
		try {
			rot_time_old = System.currentTimeMillis();
			color_time_old = rot_time_old;

			if(pUpdateHandlerScale!=null){
				unregisterUpdateHandler(pUpdateHandlerScale);
			}

			// Entry 0's pair is shown at 25% alpha and entry 1's pair is hidden, which matches the
			// handler's second counter starting at 0.
			if (ColorIndex.get(0).mrStatDown != null) {
				ColorIndex.get(0).mrStatDown.setVisible(true);
				ColorIndex.get(0).mrStatDown.setAlpha(0.25f);
				ColorIndex.get(0).mrStatDown.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			}
			if (ColorIndex.get(0).mrStat != null) {
				ColorIndex.get(0).mrStat.setVisible(true);
				ColorIndex.get(0).mrStat.setAlpha(0.25f);
				ColorIndex.get(0).mrStat.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			}

			if (ColorIndex.get(1).mrStatDown != null) {
				ColorIndex.get(1).mrStatDown.setVisible(false);
				ColorIndex.get(1).mrStatDown.setAlpha(0.25f);
				ColorIndex.get(1).mrStatDown.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			}
			if (ColorIndex.get(1).mrStat != null) {
				ColorIndex.get(1).mrStat.setVisible(false);
				ColorIndex.get(1).mrStat.setAlpha(0.25f);
				ColorIndex.get(1).mrStat.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			}



			// color_index steps 0 to 4 for the m_rec tint and the score panel; color_index2 steps
			// 0 to 1 for the ring cross-fade; both start at 0 for each new handler.
			pUpdateHandlerScale = new IUpdateHandler() {
				private long sec;
				private int color_index=0;
				private int color_index_old=0;		
				private int color_index2=0;
				private int color_index_old2=0;				
				@Override
				public void reset() {
				}
				@Override
				public void onUpdate(float pSecondsElapsed) {
					// The work is posted to the engine's update thread each frame. The timing uses
					// wall-clock milliseconds rather than pSecondsElapsed, so time that passes
					// while updates are not running still counts toward the next change.
					mEngine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {

							long rot_start = System.currentTimeMillis();
							long sec = ((rot_start - rot_time_old) / 1000);	

							if(sec>4){
								rot_time_old = rot_start;
							}


							// Worked sequence: color_index goes 0, 1, 2, 3, 4, 0 while
							// color_index2 goes 1, 0, 1, 0, 1, 0; color_index_old2 keeps the
							// previous value so ColorB knows which pair to fade out.
							if(((rot_start - color_time_old) / 1000)>8){

								color_index_old2=color_index2;
								color_index2++;
								if(color_index2==2){
									color_index2=0;
								}
								color_time_old=rot_start;

								color_index_old=color_index;
								color_index++;
								if(color_index==5){
									color_index=0;
								}

								// Tweens m_rec from its current colour to the new palette colour
								// over 0.5 s; auto-unregister keeps finished modifiers from piling
								// up on m_rec.
								ColorModifier col = new ColorModifier(0.5f, m_rec.getColor(), ColorIndex.get(color_index).color);
								col.setAutoUnregisterWhenFinished(true);
								m_rec.registerEntityModifier(col);

								// On the first change ColorB(0, 1) fades ring pair 0 out and pair
								// 1 in, and the score panel receives colour index 1.
								ColorB(color_index_old2, color_index2);
								m_scorePanel.Change(color_index);
							}
						
						}
					});
				}
			};
			registerUpdateHandler(pUpdateHandlerScale);
		} catch (Exception e) {}
	}

	/**
	 * Cross-fades two ring pairs over one second: the old pair goes from alpha 0.25 to 0 and the
	 * new pair from 0 to 0.25. Both indices must name entries whose sprites exist, because the
	 * setVisible calls at the top run before any null check.
	 */
	private void ColorB(final int color_index_old, int color_index) {



		// Both pairs are made visible first, so the fade-in can be seen and the fading pair stays
		// drawn until its fade ends.
		ColorIndex.get(color_index_old).mrStat.setVisible(true);
		ColorIndex.get(color_index_old).mrStatDown.setVisible(true);

		ColorIndex.get(color_index).mrStat.setVisible(true);
		ColorIndex.get(color_index).mrStatDown.setVisible(true);


		// Only the old upper sprite's fade carries this listener. The lower fade has the same
		// one-second length, so hiding both old sprites here happens when both fades are done.
		IEntityModifier.IEntityModifierListener moList = new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(
					org.andengine.util.modifier.IModifier<IEntity> pModifier,
					IEntity pItem) {

			}
			@Override
			public void onModifierFinished(
					org.andengine.util.modifier.IModifier<IEntity> pModifier,
					IEntity pItem) {
				ColorIndex.get(color_index_old).mrStat.setVisible(false);
				ColorIndex.get(color_index_old).mrStatDown.setVisible(false);
			}
		};

		AlphaModifier color_mod_0 = new AlphaModifier(1, 0.25f, 0, moList);
		color_mod_0.setAutoUnregisterWhenFinished(true);

		AlphaModifier color_mod_1 = new AlphaModifier(1, 0.25f, 0);
		color_mod_1.setAutoUnregisterWhenFinished(true);

		if (ColorIndex.get(color_index_old).mrStat != null) {
			ColorIndex.get(color_index_old).mrStat.registerEntityModifier(color_mod_0);
		}

		if (ColorIndex.get(color_index_old).mrStatDown != null) {
			ColorIndex.get(color_index_old).mrStatDown.registerEntityModifier(color_mod_1);
		}



		AlphaModifier color_mod_01 = new AlphaModifier(1, 0, 0.25f);
		color_mod_01.setAutoUnregisterWhenFinished(true);

		AlphaModifier color_mod_11 = new AlphaModifier(1, 0, 0.25f);
		color_mod_11.setAutoUnregisterWhenFinished(true);


		if (ColorIndex.get(color_index).mrStat != null) {
			ColorIndex.get(color_index).mrStat.registerEntityModifier(color_mod_01);
		}

		if (ColorIndex.get(color_index).mrStatDown != null) {
			ColorIndex.get(color_index).mrStatDown.registerEntityModifier(color_mod_11);
		}
	}

	/**
	 * Hands the new and old colour indices, with the palette, to both obstacle pools; SetEnemyList
	 * must have supplied the pools first.
	 */
	protected void EnemyColor(int color_index, int color_index_old) {

		m_lineListDown.EnemyColor(color_index, color_index_old, ColorIndex);
		m_lineListUp.EnemyColor(color_index, color_index_old, ColorIndex);
	}

	private void LoadObj() {
		// Centres the ring horizontally on the camera: (cameraWidth - textureWidth) / 2, so an 800
		// camera and a 300 texture give x 250.
		enemyRing = new TiledSprite((mEngine.getCamera().getWidth() - enemyRingBMB.getWidth()) / 2, (stat1BMB.getHeight()-CONST480)*(-1) +1+30, enemyRingBMB, mV);
		enemyRing.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		this.attachChild(enemyRing);
		RotationModifier R1 = new RotationModifier(ROTAT, 0, 360);
		LoopEntityModifier RR12 = new LoopEntityModifier(R1);
		enemyRing.registerEntityModifier(RR12);
		enemyRing.setAlpha(0.25f);

		enemyRing2 = new TiledSprite((mEngine.getCamera().getWidth() - enemyRing2BMB.getWidth()) / 2, (stat1BMB.getHeight()-CONST480)*(-1) +1+30, enemyRing2BMB, mV);
		this.attachChild(enemyRing2);
		RotationModifier R11 = new RotationModifier(ROTAT, 0, 360);
		LoopEntityModifier RR121 = new LoopEntityModifier(R11);
		enemyRing2.registerEntityModifier(RR121);
		// Hidden until ColorB first switches the palette to entry 1.
		enemyRing2.setVisible(false);
	}

	private void LoadObj4() {
		// y = height / 2 - 62 uses this entity's own height from the constructor, so a height of
		// 750 puts the lower rings at y 313.
		enemyRingDown = new TiledSprite((mEngine.getCamera().getWidth() - enemyRingBMB.getWidth()) / 2, this.getHeight() / 2 - 62, enemyRingBMB, mV);
		this.attachChild(enemyRingDown);
		RotationModifier R1 = new RotationModifier(ROTAT, 0, 360);
		LoopEntityModifier RR12 = new LoopEntityModifier(R1);
		enemyRingDown.registerEntityModifier(RR12);
		enemyRingDown.setAlpha(0.25f);
		enemyRingDown.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		enemyRingDown2 = new TiledSprite((mEngine.getCamera().getWidth() - enemyRing2BMB.getWidth()) / 2, this.getHeight() / 2 - 62, enemyRing2BMB, mV);
		this.attachChild(enemyRingDown2);
		RotationModifier R11 = new RotationModifier(ROTAT, 0, 360);
		LoopEntityModifier RR121 = new LoopEntityModifier(R11);
		enemyRingDown2.registerEntityModifier(RR121);
		enemyRingDown2.setVisible(false);
	}
	private void LoadObj2() {

		// The status sprites sit 100 left of the entity's origin; the rStat_w overlay starts fully
		// transparent.
		rStat = new Sprite(0 - 100, 0, statBMB, mV);
		rStat.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		attachChild(rStat);
		rStat.setAlpha(1);
		rStat_w = new TiledSprite(0 - 100, 0, stat_w_BMB, mV);
		rStat_w.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		attachChild(rStat_w);
		rStat_w.setAlpha(0);

		// Each colour component is a byte value divided by 255 into the 0 to 1 range that setColor
		// and ColorModifier use; list order is the cycle order.
		ColorIndex.add(new TColorIndex(0x5D/255f, 0x19/255f, 0xDD/255f, enemyRing, enemyRingDown));

		ColorIndex.add(new TColorIndex(0xA8/255f, 0x24/255f, 0xB7/255f, enemyRing2, enemyRingDown2));

		ColorIndex.add(new TColorIndex(0xE0/255f, 0x4C/255f, 0x4C/255f, enemyRing3, enemyRingDown3));

		ColorIndex.add(new TColorIndex(0xBA/255f, 0x8E/255f, 0x2/255f, enemyRing4, enemyRingDown4));

		ColorIndex.add(new TColorIndex(0xBA/255f, 0xB0/255f, 0x2/255f, enemyRing5, enemyRingDown5));

		ColorIndex.add(new TColorIndex(0x41/255f, 0xBA/255f, 0x2/255f, enemyRing6, enemyRingDown6));

		ColorIndex.add(new TColorIndex(0x2/255f, 0xBA/255f, 0x84/255f, enemyRing7, enemyRingDown7));

		ColorIndex.add(new TColorIndex(0x2/255f, 0x8B/255f, 0xBA/255f, enemyRing8, enemyRingDown8));

		ColorIndex.add(new TColorIndex(0x2/255f, 0x8B/255f, 0xBA/255f, enemyRing9, enemyRingDown9));


		// Placed just above the entity's origin: y = -stat1Height + 0.6, so a height of 100 gives
		// y = -99.4.
		rStat1 = new Sprite(0 - 100, stat1BMB.getHeight() * (-1) + 0.6f, stat1BMB, mV);
		rStat1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.attachChild(rStat1);

		// A dark band half as tall as stat1, starting above rStat1: with stat1 100 high it sits at
		// y = -148.4 with height 50. It starts at alpha 0.
		rStat3 = new Rectangle((0), (rStat1.getY()) - stat1BMB.getHeight() / 2 + 1, stat1BMB.getWidth(), stat1BMB.getHeight() / 2, mV);
		rStat3.setColor(0x09/255f,0x09/255f,0x2C/255f);
		rStat3.setAlpha(0);

		this.attachChild(rStat3);

	}

	/**
	 * Lower resting y before stat1's height is added; the constructor and MoveTap3 both compute
	 * the same target from it.
	 */
	private static final float CONST_Y = -180;
	/**
	 * Width and height of each TRing, used both in the constructor and in CreateRing.
	 */
	private static final float SIZE_RING_W = 40;
	private static final float SIZE_RING_H = 125;
	private void LoadObj3() {
	}


	public void CreateEnemyTMP(TLineDownPool lineList) {
	}

	private void InitScenes() {
		// Each texture follows the same steps: create the atlas, add a region from an asset, build
		// with BlackPawn packing (zero border and source spacing, one pixel of padding), then
		// load. Regions must be added before build. Any exception here is swallowed, so fields
		// after the failing step stay unset.
		try {

			this.mBitmapTextureAtlas = new BuildableBitmapTextureAtlas(mactiv.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.enemyRingBMB = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas, this.mactiv, "enemyRing.png", 1, 1);

			this.mBitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mBitmapTextureAtlas.load();


			this.mBitmapTextureAtlas2 = new BuildableBitmapTextureAtlas(mactiv.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.rUpBMB = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas2, this.mactiv, "box.png", 1, 1);

			this.mBitmapTextureAtlas2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mBitmapTextureAtlas2.load();
			
			
			this.mBitmapTextureAtlas3 = new BuildableBitmapTextureAtlas(mactiv.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.statBMB = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas3, this.mactiv, "stat.png");

			this.mBitmapTextureAtlas3.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mBitmapTextureAtlas3.load();

			this.mBitmapTextureAtlas4 = new BuildableBitmapTextureAtlas(mactiv.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			this.mBitmapTextureAtlas4.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mBitmapTextureAtlas4.load();

			this.mBitmapTextureAtlas5 = new BuildableBitmapTextureAtlas(mactiv.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.stat1BMB = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas5, this.mactiv, "stat1.png");

			this.mBitmapTextureAtlas5.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mBitmapTextureAtlas5.load();

			this.mBitmapTextureAtlas6 = new BuildableBitmapTextureAtlas(mactiv.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.stat_w_BMB = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas6, this.mactiv, "stat_w.png", 1, 1);

			this.mBitmapTextureAtlas6.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mBitmapTextureAtlas6.load();

			this.mBitmapTextureAtlas7 = new BuildableBitmapTextureAtlas(mactiv.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.enemyRing2BMB = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas7, this.mactiv, "enemyRing2.png", 1, 1);

			this.mBitmapTextureAtlas7.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mBitmapTextureAtlas7.load();

			this.mBitmapTextureAtlas8 = new BuildableBitmapTextureAtlas(mactiv.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			this.mBitmapTextureAtlas8.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mBitmapTextureAtlas8.load();

			this.mBitmapTextureAtlas9 = new BuildableBitmapTextureAtlas(mactiv.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			this.mBitmapTextureAtlas9.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mBitmapTextureAtlas9.load();

			this.mBitmapTextureAtlas10 = new BuildableBitmapTextureAtlas(mactiv.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			this.mBitmapTextureAtlas10.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mBitmapTextureAtlas10.load();

			this.mBitmapTextureAtlas11 = new BuildableBitmapTextureAtlas(mactiv.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			this.mBitmapTextureAtlas11.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mBitmapTextureAtlas11.load();

			this.mBitmapTextureAtlas12 = new BuildableBitmapTextureAtlas(mactiv.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			this.mBitmapTextureAtlas12.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.mBitmapTextureAtlas12.load();

		} catch (Exception e) {}
	}

	@Override
	public void dispose() {

		// The teardown is queued to the update thread, while super.dispose below runs at once on
		// the caller's thread. After the runnable runs, the sprites, ring, palette and atlases are
		// null, so no other method of this class may be called afterwards.
		final TRoundRound round = this;
		mEngine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {

				for (int i = 0; i < ColorIndex.size(); i++) {
					TColorIndex EnemyU = ColorIndex.get(i);
					TiledSprite mrStat = EnemyU.mrStat;
				}
				ColorIndex.clear();
				ColorIndex = null;

	

				// Stops the colour cycle, which would otherwise read ColorIndex and m_scorePanel
				// again.
				unregisterUpdateHandler(pUpdateHandlerScale);



				round.detachChild(enemyRing);
				enemyRing.dispose();
				enemyRing = null;
				round.detachChild(enemyRing2);
				enemyRing2.dispose();
				enemyRing2 = null;
				round.detachChild(enemyRingDown);
				enemyRingDown.dispose();
				enemyRingDown = null;
				round.detachChild(enemyRingDown2);
				enemyRingDown2.dispose();
				enemyRingDown2 = null;

				round.detachChild(ring);
				ring.dispose();
				ring = null;
				round.detachChild(rStat3);
				rStat3.dispose();
				rStat3 = null;
				round.detachChild(rStat1);
				rStat1.dispose();
				rStat1 = null;
				round.detachChild(rStat);
				rStat.dispose();
				rStat = null;
				round.detachChild(rStat_w);
				rStat_w.dispose();
				rStat_w = null;


	
				// Atlases are unloaded only after every sprite drawn from them has been detached
				// and disposed in the steps above.
				mBitmapTextureAtlas.unload();
				mBitmapTextureAtlas = null;

				mBitmapTextureAtlas2.unload();
				mBitmapTextureAtlas2 = null;

				mBitmapTextureAtlas3.unload();
				mBitmapTextureAtlas3 = null;

				mBitmapTextureAtlas4.unload();
				mBitmapTextureAtlas4 = null;

				mBitmapTextureAtlas5.unload();
				mBitmapTextureAtlas5 = null;

				mBitmapTextureAtlas6.unload();
				mBitmapTextureAtlas6 = null;

				mBitmapTextureAtlas7.unload();
				mBitmapTextureAtlas7 = null;

				mBitmapTextureAtlas8.unload();
				mBitmapTextureAtlas8 = null;

				mBitmapTextureAtlas9.unload();
				mBitmapTextureAtlas9 = null;
				mBitmapTextureAtlas10.unload();
				mBitmapTextureAtlas10 = null;

				mBitmapTextureAtlas11.unload();
				mBitmapTextureAtlas11 = null;
				mBitmapTextureAtlas12.unload();
				mBitmapTextureAtlas12 = null;

			}
		});
		

		super.dispose();



	}

	public void StartRound() {
	}



	/**
	 * true slides the entity up to y 0; false slides it back to its resting y. Either call is
	 * ignored while a slide is running.
	 */
	public void Move(boolean mTopMove){
		if(mTopMove){
			MoveTap2();
		}else{
			MoveTap3();
		}

	}
	private void MoveTap3() {
		if (moveTap2 == false) {
			moveTap2 = true;
			IEntityModifier.IEntityModifierListener pEModifier = new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					moveTap2 = false;
				}
			};

			// The slide starts from the current y, so it ends exactly at the resting target even
			// if the entity had not finished its last move.
			MoveYModifier M3 = new MoveYModifier(0.5f, this.getY(), CONST_Y + stat1BMB.getHeight(), pEModifier);
			M3.setAutoUnregisterWhenFinished(true);
			this.registerEntityModifier(M3);
		}
	}

	private void MoveTap2() {
		if (moveTap2 == false) {
			moveTap2 = true;
			IEntityModifier.IEntityModifierListener pEModifier = new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					moveTap2 = false;
				}
			};

			// Slides from the current y to 0 in 0.5 s.
			M2 = new MoveYModifier(0.5f, this.getY(), 0, pEModifier);
			M2.setAutoUnregisterWhenFinished(true);
			this.registerEntityModifier(M2);
		}
	}
 
	/**
	 * Both getDownRec and getUpRec return this entity itself.
	 */
	public Rectangle getDownRec() {
		return this;
	}

	public Rectangle getUpRec() {
		return this;
	}

	public void SetEnemyList(TLineDownPool lineListDown,
			TLineUpPool lineListUp) {
		//Ссылка на массив препятствий
		m_lineListDown = lineListDown;
		m_lineListUp = lineListUp;
		// m_rec starts at palette colour 0, the same entry StartScale shows, and the first colour
		// tween begins from here.
		m_rec.setColor(ColorIndex.get(0).color);

	}

	public void SetScorePanel(TScorePanel scorePanel) {
		m_scorePanel = scorePanel;
		// ring is replaced by CreateRing, which hands this score panel on to the new ring.
		ring.SetScorePanel(m_scorePanel );
	}


	
	public void setRingVisible(boolean visible) {
		 ring.setVisible(visible);
	}


	


	/**
	 * MoveDown, MoveUp, getPosObj, getRing and SetRingExp forward to the current ring, so the exp
	 * set before a CreateRing has to be passed to it again.
	 */
	public void MoveDown() {
		ring.MoveDown();
	}
	public void MoveUp() {
		ring.MoveUp();
	}

	public int getPosObj() {
		return ring.getPosObj();
	}

	public AnimatedSprite getRing() {
		return ring.getRing();
	}
	public TRing getRingRing() {
		return ring;
	}

	/**
	 * Forwards to the ring's setPosObj.
	 */
	public void SetRuningCenter() {
		ring.setPosObj();

	}

	public void SetRingExp(TRingExp reing_exp) {
		ring.SetRingExp(reing_exp);
	}
	public void CreateRing(final TRingExp reing_exp) {
		final TRoundRound round = this;
		// The swap runs on the engine's update thread, the thread on which AndEngine expects
		// scene-graph changes. Callers keep seeing the old ring until the runnable runs. The new
		// ring gets the constructor's geometry plus the given exp and the stored score panel.
		mEngine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				round.detachChild(ring);
				ring.dispose();
				ring = null;
				ring = new TRing(enemyRingDown.getX() + ((enemyRingDown.getWidth()-SIZE_RING_W)/2), enemyRingDown.getY() -2, SIZE_RING_W, SIZE_RING_H, mV, mEngine, mactiv, mV);
				round.attachChild(ring);
				ring.setVisible(true);
				ring.setScale2(1);
				ring.SetRingExp(reing_exp);
				ring.SetScorePanel(m_scorePanel);

			}
		});
	}
	public void Rotation45() {
		// onModifier is set here and cleared when the rotation finishes, so a call made while one
		// runs starts no second rotation.
		if(!onModifier){
			onModifier = true;



			IEntityModifier.IEntityModifierListener moList = new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(org.andengine.util.modifier.IModifier<IEntity> pModifier, IEntity pItem) {
				}

				@Override
				public void onModifierFinished(org.andengine.util.modifier.IModifier<IEntity> pModifier, IEntity pItem) {
					onModifier = false;
				}
			};
			// From 30 the turn goes back to 0, and from -30 back to 0. From 0 it picks 30 or -30,
			// since MathUtils.random(0, 1) returns 0 or 1. For any other angle rot stays 0, and a
			// no-op turn still holds onModifier for the full 25 s.
			int rot = 0;
			if (getRotation() == 30) {
				rot = -30;
			} else if (getRotation() == -30) {
				rot = 30;
			}

			if (getRotation() == 0) {
				int lr = MathUtils.random(0, 1);
				if (lr == 0) {
					rot = 30;
				} else {
					rot = -30;
				}
			}

			// A slow 25-second turn from the current angle, so a 0 to 30 tilt moves 1.2 degrees
			// per second.
			RotationModifier R1 = new RotationModifier(25f, getRotation(), getRotation()+rot, moList);
			registerEntityModifier(R1);
		}
	}


}
