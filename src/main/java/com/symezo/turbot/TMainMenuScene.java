/*
 * Runs one AndEngine scene that holds the main menu, a tap-to-start panel, the play field and a
 * shared pause / game-over overlay, switching between them by sliding HUD panels sideways. The
 * constructor loads the texture atlases, and LoadScenes then builds the background, the game
 * objects, the HUD buttons, the music, the settings panel, the sounds and two half-screen touch
 * zones. During play an update handler posts a collision pass on every tick: a result of 2 adds a
 * point, and a result of 1 plays an explosion that ends in SetGameOver. Close and restart tear
 * down the ball, line pools, emitter, score panel and explosion on the update thread and rebuild
 * them, either idle or already running. Four slide flags plus the settings panel's move state
 * block every button while something is moving, and dispose releases everything on the update
 * thread.
 */
package com.symezo.turbot;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;

/**
 * Scene that owns every menu panel and the game objects, and moves between game states by sliding
 * panels and calling SceneMenager.
 */
public class TMainMenuScene extends TMyScene
{

	/**
	 * True while MoveStart is sliding pausePanel (the main menu) and false once the slide
	 * finishes; MoveTRue reads it.
	 */
	private boolean MoveMenu = false;
	/**
	 * True while MoveTap2 is sliding pause2Panel in or out. The return button also checks it, so
	 * resuming cannot start during that slide.
	 */
	private boolean moveTap2 = false;
	/**
	 * StartB only starts a round while this is true; nothing in this class changes it.
	 */
	private boolean start_game = true;
	/**
	 * Passed, together with sound_value, to the line pools and the emitter each time
	 * CreateGameElement or CreateGameElementRestart rebuilds them. OpenSaveSound loads it from
	 * preferences.
	 */
	boolean sound_check = false;
	float sound_value = 0;

	/**
	 * Five atlases built in InitScenes. Each holds its own set of regions, and dispose unloads all
	 * five.
	 */
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas2;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas3;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas4;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas5;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas;

	private TextureRegion pauseBMP;
	private TextureRegion scoe_txtBMP;
	private TextureRegion best_txtBMP;
	/**
	 * Single-frame region for the Gecko button that sits under StartB on the main menu.
	 */
	private TextureRegion Gecko71;
	/**
	 * Tiled regions cut as 2 by 1 give a button two frames: frame 0 for the normal state and frame
	 * 1 for the pressed state.
	 */
	private TiledTextureRegion gameoverBMP;
	private TiledTextureRegion shareBMP;
	private TiledTextureRegion closeBMP;
	private TiledTextureRegion restartGBMP;
	private TiledTextureRegion rateBMP;
	private TiledTextureRegion setBMP;
	private TiledTextureRegion fBMP;
	private TiledTextureRegion WrecordBMP;
	private TiledTextureRegion startBMP;
	private TiledTextureRegion tapBMP;
	private TiledTextureRegion tap_downBMP;
	private TiledTextureRegion superBMP;
	/**
	 * 5 by 4 sheet, so 20 explosion frames. At 50 ms a frame the animation lasts 1 s, which
	 * matches the 1 s scale in EXP_obj.
	 */
	private TiledTextureRegion RingExpBMP;
	private TiledTextureRegion joTr25sBMP;

	
	private ButtonSprite closeB;
	private ButtonSprite returnB;
	private ButtonSprite shareB;
	private ButtonSprite rateB2;
	private ButtonSprite restartB;
	private ButtonSprite TapB;
	private ButtonSprite StartB;
	private ButtonSprite Wrecord;
	private ButtonSprite rateB;
	private ButtonSprite fB;
	private ButtonSprite Gecko;

	/**
	 * Live score for the current round. The ball, both line pools and the emitter all get this
	 * same object, so a rebuild must hand the new one to each of them.
	 */
	private TScorePanel ScorePanel;
	/**
	 * Numeric displays on pause2Panel for the last round's score (ScoreEnd) and the stored best
	 * (ScoreBest).
	 */
	private TNumericPanel ScoreEnd;
	private TNumericPanel ScoreBest;
	
	private HUD hud;
	/**
	 * Full-screen panel, 40% black, that starts off screen to the right. It carries the pause and
	 * game-over controls, and MoveTap2 and MoveTap3 slide it.
	 */
	private Rectangle pause2Panel;
	/**
	 * Transparent full-screen main menu at x = 0. MoveStart slides it off to the left and back
	 * again.
	 */
	private Rectangle pausePanel;
	/**
	 * Transparent panel that starts one screen width to the right and holds TapB. MoveTap slides
	 * it.
	 */
	private Rectangle helpPanel;
	/**
	 * Full-screen coloured rectangle behind everything in the scene. It is also handed to the
	 * ball.
	 */
	private Rectangle rec;
	private TBackGround BackGround;
	private AutoVerticalParallaxBackground autoBackground;
	private Sprite gameover_s;
	private Sprite pause_s;
	private Sprite scoe_txt_s;
	private Sprite best_txt_s;
	private Sprite seting;
	private Sprite Line;
	private Sprite Line2;
	private Sprite joTr25s;

	private TEnemyEmiter emiter;
	private Rectangle left;
	private Rectangle right;
	private TLineDownPool lineListDown;
	private TLineUpPool lineListUp;
	private TRoundRound ballC;

	/**
	 * Latest slide modifiers made by MoveStart (M) and MoveTap (M1); both unregister themselves
	 * when finished.
	 */
	private MoveXModifier M;
	
	private MoveXModifier M1;
	private LoopEntityModifier RR1;
	
	/**
	 * Guard that keeps two posted collision passes from running over each other. Every path
	 * through the pass sets it back to false.
	 */
	private boolean mColisionUpdate = false;
	/**
	 * Null means no collision handler exists yet. RegUpdateHandler builds one only while this is
	 * null, so a teardown must null it before the rebuild registers a new one.
	 */
	private IUpdateHandler pUpdateHandler = null;

	/**
	 * Set to 1 when the player closes, resumes or restarts, and set to 0 in SetGameOver.
	 */
	protected int stan_game = 0;

	/**
	 * Final score captured in SetGameOver; the share button passes it to the activity.
	 */
	private long scoreToSend = 0;

	private Music mMusic;
	/**
	 * Toggles on each round start. The first start sets it, the second calls SetAdsVisible2(true)
	 * and clears it, so that call happens on every second start.
	 */
	private boolean addV = false;
	
	/**
	 * The activity's vertex buffer object manager, set at the top of LoadScenes. Every shape and
	 * sprite here is made with it.
	 */
	private VertexBufferObjectManager v;
	
	
	/**
	 * Settings panel attached to the HUD. Its getmove result also blocks buttons through MoveTRue.
	 */
	private TSetPanel setPanel;
	private Sound exp1Sound;
	private Sound exp2Sound;
	
	/**
	 * Colour channel values in the 0..1 range. The index-2 triple (RED_C2, GREEN_C2, BLUE_C2)
	 * colours rec in this class.
	 */
	static final float GREEN_C = 0.03529412f;
	static final float GREEN_C2 = 0.09803922f;
	static final float GREEN_C3 = 0.14117648f;
	static final float GREEN_C4 = 0.29803923f;
	static final float GREEN_C5 = 0.5568628f;
	static final float GREEN_C6 = 0.6901961f;
	static final float GREEN_C7 = 0.7294118f;
	static final float GREEN_C8 = 0.7294118f;
	static final float GREEN_C9 = 0.54509807f;
	static final float RED_C = 0.03529412f;
	static final float RED_C2 = 0.3647059f;
	static final float RED_C3 = 0.65882355f;
	static final float RED_C4 = 0.8784314f;
	static final float RED_C5 = 0.7294118f;
	static final float RED_C6 = 0.7294118f;
	static final float RED_C7 = 0.25490198f;
	static final float RED_C8 = 0.007843138f;
	static final float RED_C9 = 0.007843138f;
	static final float BLUE_C = 0.17254902f;
	static final float BLUE_C2 = 0.8666667f;
	static final float BLUE_C3 = 0.7176471f;
	static final float BLUE_C4 = 0.29803923f;
	static final float BLUE_C5 = 0.007843138f;
	static final float BLUE_C6 = 0.007843138f;
	static final float BLUE_C7 = 0.007843138f;
	static final float BLUE_C8 = 0.5176471f;
	static final float BLUE_C9 = 0.7294118f;
	
	/**
	 * Duration in seconds of the menu, help and pause slides. The game-over slide in MoveTap2 uses
	 * CONST_MOVE2 (0.6 s) instead.
	 */
	static final float CONST_MOVE = 0.5f;
	private static final float CONST_MOVE2 = 0.6f;
	/**
	 * Scale used for both the ball and the settings button.
	 */
	private static final float SET_SCALE_BALL = 1.1f;

	private TRingExp reing_exp = null;
	ArrayList<Music> expMusicList =null;
	/**
	 * Index of the current track in expMusicList. It stays at -1 until LoadMusic sets it to 0, so
	 * music calls made before that throw inside their own catch blocks and do nothing.
	 */
	private int mMusicIndex = -1;
	private boolean MoveTapB = false;
	private boolean moveTap3 = false;
	/**
	 * Best score, read from preferences by OpenSaveSound and raised in SetGameOver whenever a
	 * round beats it.
	 */
	private long new_record;
	
	private SharedPreferences sPreferences;
	boolean music_check;
	protected AdRequest adRequest;
	private InterstitialAd interstitial;
	
	/**
	 * Stores the engine, the activity, the camera size, the scene manager and the preferences,
	 * then loads the textures. The HUD and game objects are not built until LoadScenes runs.
	 */
	public TMainMenuScene(Engine mEngine, BaseGameActivity mActivity,
			TSceneMenager tSceneMenager, SharedPreferences msPreferences) 
	{
		Activ = mActivity;
		myEngine = mEngine;
		CAMERA_HEIGHT_v = (int) myEngine.getCamera().getHeight();
		CAMERA_WIDTH_v = (int) myEngine.getCamera().getWidth();

		SceneMenager = tSceneMenager;
		sPreferences = msPreferences;
		CreateFullBnner();
		InitScenes();

	}

	@Override
	public void dispose()
	{		
		// The whole teardown is queued for the update thread so it does not run while the engine
		// is updating or drawing these entities. super.dispose below is called straight away and
		// does not wait for it.
		myEngine.runOnUpdateThread(new Runnable() 
        {
            @Override
            public void run() 
            {
        		emiter.dispose();
        		emiter=null;
        		lineListDown.dispose();
        		lineListDown=null;
        		lineListUp.dispose();
        		lineListUp=null;
        		TMainMenuScene.this.detachChild(ballC);
        		ballC.dispose();
        		ballC=null;

        		// Each button is removed as a HUD touch area before it is detached and disposed,
        		// so a disposed sprite cannot receive a touch.
        		hud.unregisterTouchArea(rateB); // clicke
        		pause2Panel.detachChild(rateB); // visible
        		rateB.dispose();
        		rateB=null;
        		
        		hud.unregisterTouchArea(restartB); // clicke
        		pause2Panel.detachChild(restartB); // visible
        		restartB.dispose();
        		restartB=null;
        		
            	hud.unregisterTouchArea(seting); // clicke
            	pause2Panel.detachChild(seting); // visible
        		seting.dispose();
        		seting=null;
        		
        		hud.unregisterTouchArea(fB); // clicke
        		pause2Panel.detachChild(fB); // visible
        		fB.dispose();
        		fB=null;
        		
        		TMainMenuScene.this.detachChild(setPanel);
        		setPanel.dispose();
        		setPanel=null;
        		
        		pause2Panel.detachChild(gameover_s); // visible
        		gameover_s.dispose();
        		gameover_s=null;

        		ScoreEnd.dispose();
        		ScoreBest.dispose();
        		ScoreEnd=null;
        		ScoreBest=null;
        		
        		hud.unregisterTouchArea(shareB); // clicke
        		pause2Panel.detachChild(shareB); // visible
        		shareB.dispose();
        		shareB=null;

        		hud.unregisterTouchArea(rateB2); // clicke
        		pause2Panel.detachChild(rateB2); 
        		rateB2.dispose();
        		rateB2=null;

        		hud.unregisterTouchArea(returnB); // clicke
        		pause2Panel.detachChild(returnB); // visible
        		returnB.dispose();
        		returnB=null;

        		hud.unregisterTouchArea(closeB); // clicke
        		pause2Panel.detachChild(closeB); // visible
        		closeB.dispose();
        		closeB=null;


        		pause2Panel.detachChild(scoe_txt_s); // visible
        		scoe_txt_s.dispose();
        		scoe_txt_s=null;

        		pause2Panel.detachChild(pause_s); // visible
        		pause_s.dispose();
        		pause_s=null;
        		
        		hud.detachChild(pause2Panel);
        		pause2Panel.dispose();
        		pause2Panel=null;

				hud.unregisterTouchArea(Wrecord); // clicke
				pausePanel.detachChild(Wrecord); // visible
				Wrecord.dispose();
				Wrecord=null;

        		pausePanel.detachChild(joTr25s); // visible
        		joTr25s.dispose();
        		joTr25s=null;

        		hud.unregisterTouchArea(TapB); // clicke
        		hud.detachChild(helpPanel); // visible
        		helpPanel.detachChild(TapB); // visible
        		TapB.dispose();
        		TapB=null;

        		hud.unregisterTouchArea(StartB); // clicke
        		pausePanel.detachChild(StartB); // visible
        		StartB.dispose();
        		StartB=null;

        		// The HUD is taken from the camera and the camera is given no HUD before the HUD
        		// is disposed, so the camera never draws a disposed HUD.
        		HUD THUD=myEngine.getCamera().getHUD();
        		myEngine.getCamera().setHUD(null);
        		THUD.detachChild(pausePanel); // visible
        		pausePanel.dispose();
        		pausePanel=null;

                THUD.dispose();
        		
        		TMainMenuScene.this.unregisterTouchArea(left);
        		TMainMenuScene.this.unregisterTouchArea(right);
        		TMainMenuScene.this.clearTouchAreas();
                TMainMenuScene.this.detachChild(left);
                TMainMenuScene.this.detachChild(right);
                right = null;
                left = null;

        		// Only BackGround is null-checked here; every other object is assumed to have been
        		// built by LoadScenes.
        		if (TMainMenuScene.this.BackGround != null)
        		{
        			TMainMenuScene.this.BackGround.dispose();
        		}
        		TMainMenuScene.this.BackGround=null;
        		TMainMenuScene.this.autoBackground=null;
        	    TMainMenuScene.this.detachChild(rec); // visible
                rec.dispose();
                rec=null;

                TMainMenuScene.this.detachChild(reing_exp); // visible
        		reing_exp.dispose();
        		reing_exp=null;

        		// Textures are unloaded only after every sprite that uses them has been detached
        		// and disposed.
        		mBitmapTextureAtlas2.unload();
				mBitmapTextureAtlas2=null;
        		mBitmapTextureAtlas3.unload();
				mBitmapTextureAtlas3=null;
        		mBitmapTextureAtlas4.unload();
				mBitmapTextureAtlas4=null;
				
        		mBitmapTextureAtlas.unload();
				mBitmapTextureAtlas=null;
        		mBitmapTextureAtlas5.unload();
				mBitmapTextureAtlas5=null;
				
        		// Each sound is stopped, released, then removed from the activity's sound manager.
        		// MusicStopAll then releases every music track.
        		exp1Sound.stop();
				exp1Sound.release();
				Activ.getSoundManager().remove(exp1Sound);
				exp1Sound=null;
        		exp2Sound.stop();
				exp2Sound.release();
				Activ.getSoundManager().remove(exp2Sound);
				exp2Sound=null;
				
				MusicStopAll();
            }
		});	
		super.dispose();
	}

	/**
	 * Builds the visible scene. Order: background rectangle, game objects, HUD with its three
	 * panels, overlay sprites and buttons, main menu buttons, music, settings panel, sounds, and
	 * last the touch zones. The texture regions used here must already exist, because the
	 * constructor called InitScenes.
	 */
	@Override
	public void LoadScenes()
	{
		try
		{
			v = Activ.getVertexBufferObjectManager();		
             rec = new Rectangle(0, 0, CAMERA_WIDTH_v, CAMERA_HEIGHT_v,
					v);
			rec.setColor(RED_C2, GREEN_C2, BLUE_C2);
			this.attachChild(rec); // visible
			
			// Needs rec and v, so it must come after the two lines above.
			CreateGameElement(sound_check, sound_value);

			hud = new HUD();
			myEngine.getCamera().setHUD(hud);			

			pausePanel = new Rectangle(0, 0, CAMERA_WIDTH_v, CAMERA_HEIGHT_v,
					v);
			pausePanel.setAlpha(0);
			hud.attachChild(pausePanel);
			
			helpPanel = new Rectangle(CAMERA_WIDTH_v, 0, CAMERA_WIDTH_v, CAMERA_HEIGHT_v,
					v);
			helpPanel.setAlpha(0);
			hud.attachChild(helpPanel);
			

            pause2Panel = new Rectangle(CAMERA_WIDTH_v, 0, CAMERA_WIDTH_v, CAMERA_HEIGHT_v,
					v);
            pause2Panel.setColor(0.0f,0.0f,0.0f);
            pause2Panel.setAlpha(0.4f);
			hud.attachChild(pause2Panel);


			// Centres the sprite horizontally. For example, on a 720-wide camera a 200-wide region
			// gives x = (720 - 200) / 2 = 260.
			final float x = (CAMERA_WIDTH_v - pauseBMP.getWidth()) / 2;
			pause_s = new Sprite(x, 10, pauseBMP, v);
			pause2Panel.attachChild(pause_s); // visible

			final float x2 = (CAMERA_WIDTH_v - gameoverBMP.getWidth()) / 2;
			// The game-over title shares pause2Panel with the pause title; SetPause and
			// SetGameOver choose which of the two is visible.
			gameover_s = new Sprite(x2, 00, gameoverBMP,
					v);
			pause2Panel.attachChild(gameover_s); // visible
			gameover_s.setVisible(false);
			gameover_s.setScale(0.8f);


			// Places the score label within the left two thirds of the width. For example, W = 720
			// and a 100-wide label give (480 - 100) / 2 = 190.
			final float x3 = ((CAMERA_WIDTH_v / 1.5f) - scoe_txtBMP
					.getWidth()) / 2;
			final float y3 = pause_s.getY() + pause_s.getHeight() + 35;
			scoe_txt_s = new Sprite(x3, y3, scoe_txtBMP, v);
			scoe_txt_s.setScale(0.5f);
			pause2Panel.attachChild(scoe_txt_s); // visible
			
			// Same offset as the score label plus a quarter of the width; with the numbers above,
			// 180 + 190 = 370.
			final float x4 = CAMERA_WIDTH_v/4 + ((CAMERA_WIDTH_v / 1.5f) - scoe_txtBMP
					.getWidth()) / 2;
			final float y4 = scoe_txt_s.getY();
			best_txt_s = new Sprite(x4, y4, best_txtBMP, v);
			best_txt_s.setScale(0.5f);
			pause2Panel.attachChild(best_txt_s); // visible
			
			
			final float x5 = (CAMERA_WIDTH_v/2f - scoe_txtBMP
					.getWidth()) / 2;
			final float y5 = scoe_txt_s.getY() + scoe_txt_s.getHeight();	
			ScoreEnd = new TNumericPanel(x5, y5, v, myEngine.getCamera(), Activ, 0, pause2Panel, myEngine, null, 0);
			ScoreEnd.SetValue(0);
			
			final float x6 = (CAMERA_WIDTH_v/2f - best_txtBMP
					.getWidth()) / 2;
			final float y6 = scoe_txt_s.getY() + scoe_txt_s.getHeight();	
			ScoreBest = new TNumericPanel(x6, y6, v, myEngine.getCamera(), Activ, 0, pause2Panel, myEngine, null, 1);
			ScoreBest.SetValue(106);

			
			ITextureRegion	closeB_region = closeBMP.getTextureRegion(0);
			ITextureRegion	closeB_h_region = closeBMP.getTextureRegion(1);
			
			// Close from the pause or game-over overlay. It slides the overlay out, brings the
			// menu back, re-arms TapB, parks helpPanel off screen and rebuilds idle game objects
			// through FreeLine.
			ButtonSprite.OnClickListener closeB_l = new ButtonSprite.OnClickListener() 				
			{

				@Override
				public void onClick(ButtonSprite mBSprite,
						float mTouchAreaLocalX, float mTouchAreaLocalY)
				{
                   if (!MoveTRue())
				   {
					   exp2Sound.play();                   
					   stan_game = 1;
					   SceneMenager.getMenuScene();
					   
					   MoveTap3(false);
					   MoveStart(true);
					   TapB.setVisible(true);
					   
					   helpPanel.setX(CAMERA_WIDTH_v);
					   FreeLine();
				   }
				}
			};

			closeB = new ButtonSprite(	0, 0, 	closeB_region, closeB_h_region, v, closeB_l);
			
			hud.registerTouchArea(closeB);
			pause2Panel.attachChild(closeB); // visible
			
			
			
			ITextureRegion returnB_region = startBMP.getTextureRegion(0);
			ITextureRegion returnB_h_region = startBMP.getTextureRegion(1);
			
			// Resume. It acts only when pause2Panel is not mid-slide, and SetPause(false) then
			// slides the overlay away and turns updates back on.
			ButtonSprite.OnClickListener returnB_l = new ButtonSprite.OnClickListener() 				
			{

				@Override
				public void onClick(ButtonSprite mBSprite,
						float mTouchAreaLocalX, float mTouchAreaLocalY)
				{
					if (!MoveTRue())
					{
						exp2Sound.play();   
						if (!moveTap2)
						{
							stan_game=1;
							SetPause(false);
						}
					}
					                    
				}
			};

			returnB = new ButtonSprite(	0, 100, 	returnB_region, returnB_h_region, v, returnB_l);
			
			hud.registerTouchArea(returnB);
			pause2Panel.attachChild(returnB); // visible	
			
			
			ITextureRegion shareB_region = shareBMP.getTextureRegion(0);
			ITextureRegion shareB_h_region = shareBMP.getTextureRegion(1);
			
			ButtonSprite.OnClickListener shareB_l = new ButtonSprite.OnClickListener() 				
			{

				@Override
				public void onClick(ButtonSprite mBSprite,
						float mTouchAreaLocalX, float mTouchAreaLocalY)
				{
					if (!MoveTRue())
					{
						exp2Sound.play();   
						MainActivity M=(MainActivity)Activ;
						M.ShareREc(scoreToSend);
					}
				}
			};

			shareB = new ButtonSprite(	0, 100, 	shareB_region, shareB_h_region, v, shareB_l);
			
			hud.registerTouchArea(shareB);
			pause2Panel.attachChild(shareB); // visible			
			

			ITextureRegion rateB2_region = rateBMP.getTextureRegion(0);
			ITextureRegion rateB2_h_region = rateBMP.getTextureRegion(1);
			
			ButtonSprite.OnClickListener rateB2_l = new ButtonSprite.OnClickListener() 				
			{

				@Override
				public void onClick(ButtonSprite mBSprite,
						float mTouchAreaLocalX, float mTouchAreaLocalY)
				{
					if (!MoveTRue())
					{
						exp2Sound.play(); 
						openGoogleHomepage();
					}
				}
			};

			rateB2 = new ButtonSprite(	0, 100, 	rateB2_region, rateB2_h_region, v, rateB2_l);
			
			hud.registerTouchArea(rateB2);
			pause2Panel.attachChild(rateB2); // visible	
			
			// Loops one full counter-clockwise turn every 20 s for the rate button on the
			// game-over overlay.
			RotationModifier R = new RotationModifier(20f, 0.0f, -360.0f);
			LoopEntityModifier RR = new LoopEntityModifier(R);
			rateB2.registerEntityModifier(RR);  
			
					
			
			
			
			ITextureRegion RB_region = restartGBMP.getTextureRegion(0);
			ITextureRegion RB_h_region = restartGBMP.getTextureRegion(1);
			
			// Restart from game over. It hides and parks the overlay, then rebuilds the game
			// objects already running through FreeLineRestart, and restarts the music.
			ButtonSprite.OnClickListener RB_l = new ButtonSprite.OnClickListener() 				
			{

				@Override
				public void onClick(ButtonSprite mBSprite,
						float mTouchAreaLocalX, float mTouchAreaLocalY)
				{
					                        if (!MoveTRue())
                                            {
                                                    exp2Sound.play();   
                                                    stan_game = 1;
                                               pause2Panel.setVisible(false);
                                               pause2Panel.setX(CAMERA_WIDTH_v);
                                               FreeLineRestart();
                                               MusicPlay();
                                            }
				}
			};

			restartB = new ButtonSprite(	0, 100, 	RB_region, RB_h_region, v, RB_l);
			
			hud.registerTouchArea(restartB);
			pause2Panel.attachChild(restartB); 
			// Only the game-over overlay shows restart; SetPause and SetGameOver switch it against
			// returnB.
			restartB.setVisible(false);
			
			// Scales are set before the positions below, though the x and y values set later are
			// absolute and do not depend on the scaled width.
			closeB.setScale(0.7f);
			returnB.setScale(0.7f);
			restartB.setScale(0.7f);
			final float xx3 = ((CAMERA_WIDTH_v - ((closeB.getWidthScaled() * 3) + (returnB
					.getWidthScaled()))) / 2);
			
		
			shareB.setX((CAMERA_WIDTH_v - shareB.getWidth()) / 3);
			shareB.setScale(0.8f);

			rateB2.setX((CAMERA_WIDTH_v - rateB2.getWidth()) / 3 * 2 - 10);
			rateB2.setScale(0.8f);
			rateB2.setY(210);
			rateB2.setVisible(false);
			
			 
				
        
			closeB.setX(20);
			returnB.setX(550);
			// Centres close vertically and moves it 50 px lower; return and restart then take the
			// same y.
			closeB.setY((CAMERA_HEIGHT_v - closeB.getHeight()) / 2 + 50);
			returnB.setY(closeB.getY());
			
			
			
			shareB.setY(225);
			shareB.setVisible(false);
			restartB.setY(returnB.getY());
			restartB.setX(returnB.getX());
			
			
			
			
			float x222=(CAMERA_WIDTH_v-tapBMP.getWidth())/2;
			float y222=(CAMERA_HEIGHT_v-tapBMP.getHeight())/2;
			
			// Tap-to-start. It slides helpPanel away and starts the round through SatartGame.
			ButtonSprite.OnClickListener TapB_l = new ButtonSprite.OnClickListener() 				
			{
				  
				@Override
				public void onClick(ButtonSprite mBSprite,
						float mTouchAreaLocalX, float mTouchAreaLocalY)
				{
					if (!MoveTRue())
					{
						MoveTap(false);
						exp2Sound.play();
						SatartGame();
					}
				}
			};		
			
			
			TapB = new ButtonSprite(x222, y222, tapBMP,
					v, TapB_l);
			hud.registerTouchArea(TapB);
			helpPanel.attachChild(TapB); // visible
			
			// The menu row width is taken as StartB's width plus three times Wrecord's width plus
			// 20, and half of what is left becomes the left margin. Each later button is placed 10
			// px after the right edge of the one before it.
			final float x_sb = (CAMERA_WIDTH_v - (startBMP.getWidth() + WrecordBMP.getWidth()*3 +20)) / 2;
			final float y_sb = (CAMERA_HEIGHT_v - startBMP.getHeight()) / 2;
			ITextureRegion StatGregion = startBMP.getTextureRegion(0);
			ITextureRegion StatGregionh = startBMP.getTextureRegion(1);
			
			// Start from the main menu. It hides the banner, slides the menu off to the left,
			// slides helpPanel in and sets the ball moving. Play itself begins only when TapB is
			// pressed.
			ButtonSprite.OnClickListener StartB_l = new ButtonSprite.OnClickListener() 				
			{
				@Override
				public void onClick(ButtonSprite mBSprite,
						float mTouchAreaLocalX, float mTouchAreaLocalY)
				{		
					if (!MoveTRue())
					{
						exp2Sound.play();  
						if (start_game )
						{
							SetAdsVisible(false);
							MoveStart(false);
							MoveTap(true);
							ballC.Move(true);
						}
					}
				}
			};
			
			StartB = new ButtonSprite(x_sb, y_sb,StatGregion, StatGregionh,
					v, StartB_l);
			hud.registerTouchArea(StartB);
			pausePanel.attachChild(StartB); // visible
			
			
			
			final float x22=  StartB.getX() + StartB.getWidth()+10;
			final float y22=(CAMERA_HEIGHT_v - WrecordBMP.getHeight()) / 2;
			ITextureRegion Wregion = WrecordBMP.getTextureRegion(0);
			ITextureRegion Wregionh = WrecordBMP.getTextureRegion(1);
			
			ButtonSprite.OnClickListener Wrecord_l = new ButtonSprite.OnClickListener() 		
			{
				@Override
				public void onClick(ButtonSprite mBSprite,
						float mTouchAreaLocalX, float mTouchAreaLocalY)
				{		
					if (!MoveTRue())
					{
						exp2Sound.play(); 
						MainActivity M=(MainActivity)Activ;
						M.Record();
					}
				}
			};		
			
			Wrecord = new ButtonSprite(x22, y22,Wregion, Wregionh,
					v, Wrecord_l);
			hud.registerTouchArea(Wrecord);
			pausePanel.attachChild(Wrecord); // visible
			
			
			final float xr=  Wrecord.getX() + Wrecord.getWidth()+10;
			final float yr=(CAMERA_HEIGHT_v - rateBMP.getHeight()) / 2;
			ITextureRegion rateregion = rateBMP.getTextureRegion(0);
			ITextureRegion rateregionh = rateBMP.getTextureRegion(1);
			
			ButtonSprite.OnClickListener rate_l = new ButtonSprite.OnClickListener() 		
			{
				@Override
				public void onClick(ButtonSprite mBSprite,
						float mTouchAreaLocalX, float mTouchAreaLocalY)
				{		
					if (!MoveTRue())
					{
						exp2Sound.play(); 
						openGoogleHomepage();
					}
				}
			};		
			
			rateB = new ButtonSprite(xr, yr,rateregion, rateregionh,
					v, rate_l);
			hud.registerTouchArea(rateB);
			pausePanel.attachChild(rateB); // visible
			
			RotationModifier R1 = new RotationModifier(20f, 0.0f, -360.0f);
			// This local modifier is what is registered on rateB: one full counter-clockwise turn
			// every 20 s, looped.
			LoopEntityModifier RR1 = new LoopEntityModifier(R1);
			rateB.registerEntityModifier(RR1);  
			
			final float xf=  rateB.getX() + rateB.getWidth()+10;
			final float yf=(CAMERA_HEIGHT_v - fBMP.getHeight()) / 2;
			ITextureRegion Fregion = fBMP.getTextureRegion(0);
			ITextureRegion Fregionh = fBMP.getTextureRegion(1);
			
			ButtonSprite.OnClickListener F_l = new ButtonSprite.OnClickListener() 		
			{
				@Override
				public void onClick(ButtonSprite mBSprite,
						float mTouchAreaLocalX, float mTouchAreaLocalY)
				{		
					if (!MoveTRue())
					{
						exp2Sound.play(); 
						openFHomepage();
					}
				}
			};		
			
			fB = new ButtonSprite(xf, yf,Fregion, Fregionh,
					v, F_l);
			hud.registerTouchArea(fB);
			pausePanel.attachChild(fB); // visible

			
			
			ITextureRegion setregion = setBMP.getTextureRegion(0);
			ITextureRegion setregionh = setBMP.getTextureRegion(1);
			
			// Settings. It slides the menu off to the left, asks SceneMenager to show the settings
			// and moves setPanel in. MoveStart3 undoes all three.
			ButtonSprite.OnClickListener Set_l = new ButtonSprite.OnClickListener() 				
			{
				
				@Override
				public void onClick(ButtonSprite mBSprite,
						float mTouchAreaLocalX, float mTouchAreaLocalY)
				{
					if (!MoveTRue())
					{
						exp2Sound.play();  
						MoveStart(false);
						SceneMenager.ShowSetings();
                        setPanel.Move(true);
					}

				}
			};
			
			seting = new ButtonSprite(618, 33,
					setregion,setregionh, v,Set_l);
			
		      // Loops one full clockwise turn every 30 s.
		      RotationModifier Rs = new RotationModifier(30f, 0.0f, 360.0f);
			   LoopEntityModifier RRs = new LoopEntityModifier(Rs);
			   seting.registerEntityModifier(RRs);
			   
			 seting.setScale(SET_SCALE_BALL);
			
			hud.registerTouchArea(seting); 
			pausePanel.attachChild(seting); // visible
			
			
			
			// The leftover width is divided by 2.4 rather than 2, so the sprite sits a little left
			// of centre. For example, (720 - 240) / 2.4 = 200, where centred would be 240.
			float joTr25sX=(CAMERA_WIDTH_v-joTr25sBMP.getWidth());
			
			joTr25sX=joTr25sX/2.4f;

			joTr25s = new Sprite(	joTr25sX,	30,	joTr25sBMP,
					v);
			pausePanel.attachChild(joTr25s); // visible
			
			
			
			float startY=StartB.getY();		
			float startHeight=StartB.getHeight();					

			// Placed at x = 50, just below StartB. Its click listener has an empty body.
			Gecko = new ButtonSprite(50,	(startY+startHeight), 	Gecko71,
					v, new ButtonSprite.OnClickListener()
					{

						@Override
						public void onClick(ButtonSprite mBSprite,
								float mTouchAreaLocalX, float mTouchAreaLocalY)
						{
						}
					});
			pausePanel.attachChild(Gecko); // visible	
			Gecko.setScale(1.5f);
			
			
			
			LoadMusic();
			MusicPlay();
			
			
			// The settings panel gets this scene, the HUD and the preferences. Its OpenSave result
			// sets music_check, which MusicPlay reads.
			setPanel=new TSetPanel(hud,CAMERA_WIDTH_v,CAMERA_HEIGHT_v,myEngine,Activ,v,sPreferences,this);
			music_check=setPanel.OpenSave(sPreferences);
			 
			 hud.attachChild(setPanel);

			SetAdsVisible(true);
			SetAdsVisible2(false);
			// sound init!
			LoadSound();
			
		        // The touch zones are created last, after all other HUD children.
		        KeyPanel();
		        		        
		} 
		catch (Exception e)
		{
		}
	}

	/**
	 * Each slide method sets its own flag: MoveStart sets MoveMenu, MoveTap sets MoveTapB,
	 * MoveTap2 sets moveTap2, MoveTap3 sets moveTap3. setPanel must already exist, which holds
	 * once LoadScenes has run.
	 */
	protected boolean MoveTRue()
	{
		return (MoveMenu==true||MoveTapB==true||moveTap2==true||moveTap3==true ||setPanel.getmove()==true);
	}

	protected void CreateAp()
	{
		 // Button listeners skip clicks while MoveTRue returns true, that is while any of the four
		 // slides or the settings panel is still moving.

	}

	/**
	 * Begins a round after the tap panel. It shows the game through SceneMenager, reveals the
	 * score, starts the emitter, scales the ball up with its ring showing and hides the banner.
	 */
	protected void SatartGame()
	{
		SceneMenager.ShowGame();	
		
		ScorePanel.setVisible(true);
		emiter.Start();
		ballC.StartScale();
        ballC.setRingVisible(true);
		SetAdsVisible(false);
		if(addV)
		{
			SetAdsVisible2(true);
			addV=false;
		}
		else addV=true;
		MusicPlay();
	}


	/**
	 * Builds one set of game objects, idle. The ball comes first because the line pools need its
	 * down and up rectangles. The emitter needs both pools and the ball, and one ScorePanel is
	 * shared by the ball, both pools and the emitter. The parameters are not read; the sound_check
	 * and sound_value fields are used instead.
	 */
	private void CreateGameElement(boolean sound_check2, float sound_value2)
	{
		rec.setColor(RED_C2, GREEN_C2, BLUE_C2);
		ballC = new TRoundRound(0,0, myEngine.getCamera().getWidth(),myEngine.getCamera().getHeight(), v,myEngine,Activ,this,rec);
		this.attachChild(ballC);
		lineListDown = new TLineDownPool(Activ,v,SceneMenager,myEngine.getCamera(),myEngine,sound_check,
				sound_value,ballC.getDownRec());
		lineListUp = new TLineUpPool(Activ,v,SceneMenager,myEngine.getCamera(),myEngine,sound_check,sound_value,
				ballC.getUpRec());
		emiter = new TEnemyEmiter(lineListDown,lineListUp,this,Activ,v,myEngine.getCamera(),null,SceneMenager,myEngine,sound_check,sound_value,ballC);
		ballC.SetEnemyList(lineListDown, lineListUp);
		ScorePanel = new TScorePanel(Activ,v,this,myEngine.getCamera(),myEngine);
		ballC.SetScorePanel(ScorePanel);

		ScorePanel.setVisible(false);
		ScorePanel.SetScore(0);
		lineListDown.SetScorePanel(ScorePanel);
		lineListUp.SetScorePanel(ScorePanel);
		// Registers the collision handler only if pUpdateHandler is null; see FreeLine.
		RegUpdateHandler();
		ballC.setScale(SET_SCALE_BALL);
		
		// The explosion sprite is created hidden at 1.8 scale; EXP_obj shows it on a hit.
		reing_exp = new TRingExp(100,100,RingExpBMP,v);
		this.attachChild(reing_exp); // visible
		reing_exp.setVisible(false);
		reing_exp.setScale(1.8f);	
		
		ballC.SetRingExp(reing_exp);
		emiter.SetScoreObj(ScorePanel);
		
	}
	
	/**
	 * Resets after close or game over. Updates and touch zones are paused first, then on the
	 * update thread every game object is disposed, the old collision handler is unregistered and
	 * nulled, and CreateGameElement builds a fresh idle set. Updates resume only after that.
	 */
	protected void FreeLine()
	{

		setIgnoreUpdate(true);
		myEngine.runOnUpdateThread(new Runnable() 
        {
            @Override
            public void run() 
            {
                ScorePanel.dispose();
        		ScorePanel=null;
        		
        		emiter.setEnd(true);
        		emiter.dispose();
        		lineListUp.dispose();
        		lineListDown.dispose();
        		TMainMenuScene.this.detachChild(ballC);
        		ballC.dispose();
        		emiter=null;
        		lineListDown=null;
        		lineListUp=null;
        		ballC=null;


                TMainMenuScene.this.detachChild(reing_exp); // visible
        		reing_exp.dispose();
        		reing_exp=null;
        		
        		
        		// Nulling the handler matters: RegUpdateHandler, called from CreateGameElement,
        		// builds a new handler only when the field is null.
        		if (pUpdateHandler != null)
        		{
        			TMainMenuScene.this.unregisterUpdateHandler(pUpdateHandler);
        			pUpdateHandler = null;
        		}

        		TMainMenuScene.this.CreateGameElement(sound_check,sound_value);


        		setIgnoreUpdate(false);
            }}); 
	}
	
	/**
	 * Same build as CreateGameElement, but the round starts at once. It shows the game, starts the
	 * emitter, scales the ball up with its ring showing, centres the ball and hides the banner. It
	 * applies the same every-second-start toggle as SatartGame.
	 */
	private void CreateGameElementRestart(boolean sound_check2,
			float sound_value2)
	{
		rec.setColor(RED_C2, GREEN_C2, BLUE_C2);
		ballC = new TRoundRound(0,0, myEngine.getCamera().getWidth(),myEngine.getCamera().getHeight(), v,myEngine,Activ,this,rec);
		this.attachChild(ballC);
		ballC.setY(0);
		lineListDown = new TLineDownPool(Activ,v,SceneMenager,myEngine.getCamera(),myEngine,sound_check,
				sound_value,ballC.getDownRec());
		lineListUp = new TLineUpPool(Activ,v,SceneMenager,myEngine.getCamera(),myEngine,sound_check,sound_value,
				ballC.getUpRec());
		emiter = new TEnemyEmiter(lineListDown,lineListUp,this,Activ,v,myEngine.getCamera(),null,SceneMenager,myEngine,sound_check,sound_value,ballC);
		ballC.SetEnemyList(lineListDown, lineListUp);
		ScorePanel = new TScorePanel(Activ,v,this,myEngine.getCamera(),myEngine);
		ballC.SetScorePanel(ScorePanel);

		ScorePanel.setVisible(true);
		ScorePanel.SetScore(0);
		lineListDown.SetScorePanel(ScorePanel);	
		lineListUp.SetScorePanel(ScorePanel);
		RegUpdateHandler();
		SceneMenager.ShowGame();
		emiter.Start();
		ballC.StartScale();
		ballC.setScale(SET_SCALE_BALL);
		ballC.setRingVisible(true);
		ballC.SetRuningCenter();
		ballC.getRing().setVisible(true);
		SetAdsVisible(false);

		if(addV)
		{
			SetAdsVisible2(true);
			addV=false;
		}
		else addV=true;
		
		reing_exp = new TRingExp(100,100,RingExpBMP,v);
		this.attachChild(reing_exp); // visible
		// The explosion loops its animation while hidden here. EXP_obj replaces that with a single
		// run at 1.8 scale on the next hit.
		reing_exp.animate(50);
		ballC.CreateRing(reing_exp);
		reing_exp.setVisible(false);
	    reing_exp.setScale(0.8f);		

		ballC.SetRingExp(reing_exp);
		emiter.SetScoreObj(ScorePanel);
		
	}
	
	/**
	 * Restart version of FreeLine. It tears down the same objects on the update thread and calls
	 * CreateGameElementRestart, so play begins without the menu or the tap panel.
	 */
	protected void FreeLineRestart()
	{
		setIgnoreUpdate(true);
		myEngine.runOnUpdateThread(new Runnable() 
        {
            @Override
            public void run() 
            {

            	ScorePanel.dispose();
        		ScorePanel=null;       		

        		emiter.setEnd(true);
        		emiter.dispose();
        		
        		lineListUp.dispose();
        		lineListDown.dispose();
        		emiter=null;
        		lineListDown=null;
        		lineListUp=null;

				
        		TMainMenuScene.this.detachChild(reing_exp); // visible
       			reing_exp.dispose();
        		reing_exp=null;
        		
        	    
        		if (pUpdateHandler != null)
        		{
        			TMainMenuScene.this.unregisterUpdateHandler(pUpdateHandler);
        			pUpdateHandler = null;
        		}
        		TMainMenuScene.this.detachChild(ballC);
        		ballC.dispose();
        		ballC=null;
        		
        		TMainMenuScene.this.CreateGameElementRestart(sound_check,sound_value);
        		setIgnoreUpdate(false);	  
            }});     
	}
	

	/**
	 * Slides pause2Panel: false moves it from 0 to the right edge, true the other way. When the
	 * slide finishes it clears moveTap3 and turns updates back on.
	 */
	private void MoveTap3(final boolean b)
	{
		moveTap3 = true;
		IEntityModifier.IEntityModifierListener pEModifier = new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
			{
				setIgnoreUpdate(false);
				moveTap3 = false;
			}

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
			}

		};

		final float x2, x1;
		if (!b) 
		{
			x1 = 0;
			x2 = CAMERA_WIDTH_v;
		} else 
		{
			x2 = 0;
			x1 = CAMERA_WIDTH_v;
		}
		MoveXModifier M2;
			M2 = new MoveXModifier(CONST_MOVE, x1, x2, pEModifier);

		M2.setAutoUnregisterWhenFinished(true);
		pause2Panel.registerEntityModifier(M2);

	}
	
	
	

	
	
	/**
	 * Slides pause2Panel for a state change. Code 1 slides it out to the right; every other code
	 * slides it in from the right. When the slide finishes, 0 shows the pause state, 1 resumes
	 * updates and shows the game, and 3 shows game over plus an interstitial. Code 3 takes 0.6 s,
	 * the others 0.5 s.
	 */
	private void MoveTap2(final int b)
	{
		moveTap2 = true;
		IEntityModifier.IEntityModifierListener pEModifier = new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
			{
               switch (b)
               {
               case 0:
            	   SceneMenager.ShowPause();
            	   break;
               case 1:
            	   setIgnoreUpdate(false);
                  	SceneMenager.ShowGame();
                  	break;
               case 3:

                   	SceneMenager.ShowGameOver();
                   	displayInterstitial();
                   	break;
               default:
           			break;
               }

				moveTap2 = false;
			}

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
			}

		};
		final float x2, x1;
		if (b == 1) {
			x1 = 0;
			x2 =CAMERA_WIDTH_v;
		} 
		else {
			x2 = 0;
			x1 = CAMERA_WIDTH_v;
		}
       float mov;
       if (b==3)	mov=CONST_MOVE2;
       else mov=CONST_MOVE;
		MoveXModifier M2;
		if (b==3)
		  M2 = new MoveXModifier(mov, x1, x2, pEModifier);
		else M2 = new MoveXModifier(mov, x1, x2, pEModifier);
		M2.setAutoUnregisterWhenFinished(true);

		pause2Panel.registerEntityModifier(M2);
	}
	
	
	/**
	 * Slides helpPanel: true brings it in from the right to 0, false sends it from 0 to the right
	 * edge. Only a finished slide-in shows the tap state and asks for an interstitial.
	 */
	private void MoveTap(final boolean b)
	{
		MoveTapB  = true;
		IEntityModifier.IEntityModifierListener pEModifier = new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
			{
				if (b) SceneMenager.ShowTap();	
				MoveTapB = false;
				if (b)
				{
					 displayInterstitial();
				}
			}

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
			}

		};

		final float x2, x1;
		if (!b) {
			x1 = 0;
			x2 = CAMERA_WIDTH_v;
		} else {
			x2 = 0;
			x1 = CAMERA_WIDTH_v;
		}

		M1 = new MoveXModifier(CONST_MOVE, x1, x2, pEModifier);
		M1.setAutoUnregisterWhenFinished(true);

		helpPanel.registerEntityModifier(M1);
	}

	/**
	 * Slides the main menu from wherever it is now, either to minus its own width (off to the
	 * left) or back to 0, so the slide starts at the current x even if a slide was cut short.
	 */
	private void MoveStart(final boolean b)
	{
		MoveMenu = true;
		IEntityModifier.IEntityModifierListener pEModifier = new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
			{
				MoveMenu = false;
				
			}

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
			}

		};

		final float x2, x1;
		if (!b) {
			x2 = (pausePanel.getWidth()) * -1;
			x1 = pausePanel.getX();
		} else {
			x2 = 0;
			x1 = pausePanel.getX();
		}

		M = new MoveXModifier(CONST_MOVE, x1, x2, pEModifier);
		M.setAutoUnregisterWhenFinished(true);

		pausePanel.registerEntityModifier(M);
	}
	
	/**
	 * Splits the screen into two invisible halves on the HUD. A press on the left half moves the
	 * ball down, a press on the right half moves it up, and only while updates are not being
	 * ignored. Each half returns true for every event it receives.
	 */
	private void KeyPanel()
	{
		final TMainMenuScene scene=this;

		left = new Rectangle(0, 0, CAMERA_WIDTH_v/2, CAMERA_HEIGHT_v, this.v)
        {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) 
			{
				final int action = pAreaTouchEvent.getAction();
				if(!scene.isIgnoreUpdate() && action == TouchEvent.ACTION_DOWN) 
				{
                      ballC.MoveDown();
				} 
				return true;
			}
		};
        left.setAlpha(0);

		hud.registerTouchArea(left);
		hud.attachChild(left);

		
		right = new Rectangle(CAMERA_WIDTH_v/2, 0, CAMERA_WIDTH_v/2, CAMERA_HEIGHT_v, this.v) 
        {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY)
			{
				final int action = pAreaTouchEvent.getAction();

				if(!scene.isIgnoreUpdate() && action == TouchEvent.ACTION_DOWN) 
				{
				  ballC.MoveUp();
				}
				return true;
			}
		};
        right.setAlpha(0); 
		
		hud.registerTouchArea(right);
		hud.attachChild(right);
        // Later move and up events go to the area that received the down event.
        hud.setTouchAreaBindingOnActionDownEnabled(true);
		
	}
	
	

	/**
	 * Builds the five texture atlases; it must run before LoadScenes, which reads their regions. A
	 * builder failure is logged and the regions that were not built stay null.
	 */
	public void InitScenes()
	{
		try
		{

			// This atlas gets no regions before it is built and loaded.
			mBitmapTextureAtlas2 = new BuildableBitmapTextureAtlas(
					Activ.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mBitmapTextureAtlas2.build(new BlackPawnTextureAtlasBuilder<>(
					0, 0, 0));
			mBitmapTextureAtlas2.load();

			
		    mBitmapTextureAtlas3 = new BuildableBitmapTextureAtlas(
					Activ.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);  // 1024
			WrecordBMP = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mBitmapTextureAtlas3, Activ,
							"Wrecord.png", 2, 1);
			startBMP = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mBitmapTextureAtlas3, Activ,
							"start.png", 2, 1);
			tapBMP = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mBitmapTextureAtlas3, Activ,
							"tap.png", 1, 1);

			mBitmapTextureAtlas3
					.build(new BlackPawnTextureAtlasBuilder<>(
							0, 0, 0));
			mBitmapTextureAtlas3.load();
			
			
			mBitmapTextureAtlas4 = new BuildableBitmapTextureAtlas(
					Activ.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR); 
			Gecko71 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas4, Activ, "gecko150.png");
			pauseBMP=BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas4,Activ, "pause.png");
			scoe_txtBMP=BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas4,Activ, "score.png");
			best_txtBMP=BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas4,Activ, "best.png");
			closeBMP = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mBitmapTextureAtlas4, Activ,
							"close.png", 2, 1);
			shareBMP = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mBitmapTextureAtlas4, Activ,
							"share.png", 2, 1);
			gameoverBMP=BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mBitmapTextureAtlas4, Activ,
					"gameover.png", 1, 1);
			restartGBMP=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas4,Activ, "restartG.png", 2, 1);
			rateBMP=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas4,Activ, "rate.png", 2, 1);
			setBMP=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas4,Activ, "set.png", 2, 1);
			fBMP=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas4,Activ, "f.png", 2, 1);
			
			mBitmapTextureAtlas4
					.build(new BlackPawnTextureAtlasBuilder<>(
							0, 0, 0));
			mBitmapTextureAtlas4.load();	
			
			mBitmapTextureAtlas = new BuildableBitmapTextureAtlas(Activ.getTextureManager(), 1024, 1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA); 
			RingExpBMP = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mBitmapTextureAtlas, Activ,
							"ring_exp.png", 5, 4);
			// The third builder argument is 1 here and 0 for the other atlases, which gives the 20
			// explosion frames one pixel of padding.
			mBitmapTextureAtlas
			.build(new BlackPawnTextureAtlasBuilder<>(0, 0,1));
			
			mBitmapTextureAtlas.load();
			mBitmapTextureAtlas2.load();
			
			mBitmapTextureAtlas5 = new BuildableBitmapTextureAtlas(
					Activ.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA); 
			
			joTr25sBMP = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mBitmapTextureAtlas5, Activ,
							"joTr25s.png", 1, 1);			
			
			
			mBitmapTextureAtlas5
					.build(new BlackPawnTextureAtlasBuilder<>(
							0, 0, 0));
			mBitmapTextureAtlas5.load();
			
			}

		catch (ITextureAtlasBuilder.TextureAtlasBuilderException e)
		{
			Debug.e(e);
		}
	}

	private void LoadSound()
	{
		// Sound assets are read from the mfx/ folder. If a load fails the stack trace is printed
		// and the failed sound stays null.
		SoundFactory.setAssetBasePath("mfx/");
		try {
			exp1Sound = SoundFactory.createSoundFromAsset(Activ.getSoundManager(), Activ, "exp.mp3");
			exp1Sound.setVolume(0.3f);
			exp2Sound = SoundFactory.createSoundFromAsset(Activ.getSoundManager(), Activ, "oudsound.mp3");
			exp2Sound.setVolume(0.5f);			
		  
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
		       e.printStackTrace();
		   } 
	}
	
	/**
	 * Defaults when a key is missing: best score 0, sound on, music on.
	 */
	public void OpenSaveSound(SharedPreferences sPreferences) 
	{

		new_record=sPreferences.getLong("new_record", 0);
		sound_check=sPreferences.getBoolean("sound_check", true);
		music_check=sPreferences.getBoolean("music_check", true);
	}
	
	/**
	 * Writes the current round's score as the stored best. SetGameOver calls this only when that
	 * score beats new_record, and the caller must commit the editor.
	 */
	public void SaveSate(SharedPreferences.Editor editor)
	{
	   editor.putLong("new_record", ScorePanel.getValue());
	}

	
	/**
	 * Undoes the start button: menu back in, helpPanel out, ball stopped, banner shown.
	 */
	public void MoveStart2()
	{
		 MoveStart(true);
         MoveTap(false);
         ballC.Move(false);
         SetAdsVisible(true);
		
	}
	
	/**
	 * Undoes the settings button: menu back in, settings panel out, and the settings saved and
	 * committed. Any exception is swallowed.
	 */
	public void MoveStart3()
	{
		try 
		{
			SharedPreferences.Editor editor=sPreferences.edit();
			 MoveStart(true);
             setPanel.Move(false);
             setPanel.SaveSate(editor);
             editor.commit();		
		} 
		catch (Exception e)
		{
		}
		
	}
	
	/**
	 * Shows pause2Panel and the stored best. With true it fills the current score, slides the
	 * overlay in as a pause, freezes updates, shows the banner, and shows the pause title and
	 * return button in place of the game-over controls, then stops the music. With false it slides
	 * the overlay out, and updates resume when that slide ends.
	 */
	public void SetPause(boolean b)
	{
		pause2Panel.setVisible(true);
		 ScoreBest.SetValue (new_record);
		if(b)
		{
			 ScorePanel.setVisible(false);
			 ScoreEnd.SetValue(ScorePanel.getValue());
			 MoveTap2(0);
			 setIgnoreUpdate(true);	
			 SetAdsVisible(true);
             
			 shareB.setVisible(false);
			 rateB2.setVisible(false);
			 gameover_s.setVisible(false);
			 pause_s.setVisible(true);
	         
			 restartB.setVisible(false);
			 returnB.setVisible(true);
			 MusicStop();
		}
		else 
		{
			ScorePanel.setVisible(true);
			MoveTap2(1);
			SetAdsVisible(false);
			MusicPlay();
		}

		
	}


    /**
     * Creates and registers at most one collision handler; a later call does nothing until the
     * field is nulled again. While updates are ignored, ticks post no collision pass.
     */
    public void RegUpdateHandler()
    {
    	try 
    	{
			if (pUpdateHandler == null)
			{
				pUpdateHandler = new IUpdateHandler() 
				{
					private float elapsedSeconds;

					@Override
					public void onUpdate(float secondsElapsed) 
					{
						if(!isIgnoreUpdate()) 
						{
							elapsedSeconds = secondsElapsed;
						    // The collision pass is posted to the update thread, so it runs after this
						    // update tick and not inside it, in turn with FreeLine and FreeLineRestart.
						    myEngine.runOnUpdateThread(new Runnable() 
					        {			
						         @Override
						         public void run()
						         {	
            	// The down pool is checked first. The up pool is checked only when the down pool
            	// reports no hit. All three branches clear the guard.
            	if (!mColisionUpdate)
				{
					mColisionUpdate = true;
	                
					if (ColisionUpdateDown(elapsedSeconds))
					{
						mColisionUpdate = false;
					} else
					{
						if (ColisionUpdateUp(elapsedSeconds))
						{
							mColisionUpdate = false;
						} else
						{
							mColisionUpdate = false;
						}
					}
				}
	                }           
    				});
				}
			 }
				
				@Override
				public void reset() 
				{
				}
			};

            registerUpdateHandler (pUpdateHandler);
				}
			}
		 catch (Exception e) 
		 {
		}
    }


    /**
     * Walks the down pool's live lines, skipping those marked Unnecessary. A result of 1
     * unregisters the collision handler so no further passes run, starts the explosion and returns
     * true. A result of 2 adds one point, so two such lines in the same pass add 2. Any other
     * result changes nothing.
     */
    private boolean ColisionUpdateDown(float secondsElapsed)
    {

    	for (int i = 0; i < lineListDown.ListNecessary.size(); i++)
    	{
    		final TLine Enemy = lineListDown.ListNecessary.get(i);
    		if (!Enemy.Unnecessary)
    		{

    			long n=0;
    			int colision=Enemy.collidesWithB(ballC);
    			switch (colision)
    			{
					case 1:

    					unregisterUpdateHandler(pUpdateHandler);
    					EXP_obj();
    					mColisionUpdate = false;
    					return true;

    				case 2:

    						n = ScorePanel.getValue()+1;
    						ScorePanel.SetScore(n);
    						break;

					default:
						break;
				}

					

    		}
    	}
		return false;
    }
    
    /**
     * Same rules for the up pool. It is reached only when the down pass found no hit.
     */
    private boolean ColisionUpdateUp(float secondsElapsed)
    {

    	for (int i = 0; i < lineListUp.ListNecessary.size(); i++)
    	{
    		final TLine Enemy = lineListUp.ListNecessary.get(i);
    		if (!Enemy.Unnecessary)
    		{
    			long n;
				int colision = Enemy.collidesWithB(ballC);
				switch (colision)
				{
					case 1:

						unregisterUpdateHandler(pUpdateHandler);
						EXP_obj();
						return true;

					case 2:
						n = ScorePanel.getValue() + 1;
						ScorePanel.SetScore(n);
						break;

					default:
						break;
				}


    		}
    	}
		return false;
    }

	/**
	 * Plays the hit: the explosion shows at full alpha and animates once at 50 ms a frame while
	 * the ball's ring hides. A 1 s scale from 1.5 to 2.4 runs alongside it, and when that finishes
	 * the explosion hides and SetGameOver runs. The hit sound plays and the music stops straight
	 * away.
	 */
	private void EXP_obj()
	{

		reing_exp.setScale(1.8f);
		reing_exp.animate(50, false);
		reing_exp.setVisible(true);
		reing_exp.setAlpha(1f);
		ballC.getRing().setVisible(false);

		IEntityModifier.IEntityModifierListener pEModifier = new IEntityModifier.IEntityModifierListener()
		{

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem)
			{
				reing_exp.setVisible(false);
				SetGameOver();				
			}

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem)
			{
			}

		};
		float V=1f;
		ScaleModifier M = new ScaleModifier(V, 1.5f, 2.4f, 1.5f,
				2.4f, pEModifier);
		M.setAutoUnregisterWhenFinished(true);

		reing_exp.registerEntityModifier(M);
		exp1Sound.play();
		MusicStop();
		}

	/**
	 * Asks the activity to show or hide the ad banner; Activ must be a MainActivity.
	 */
	private void SetAdsVisible(boolean b)
	{
		MainActivity M= (MainActivity) Activ;
		if(b) 
	    {
			M.setAdMobVisibile();
	    }
	    else 
	    {
	    	M.setAdMobInVisibile();
	    }
	}

	private void SetAdsVisible2(boolean b)
	{
	}

	/**
	 * Ends a round. A score strictly above new_record is saved, committed and shown as best, so
	 * for example record 12 and score 15 store 15, while a score equal to the record stores
	 * nothing. The overlay then slides in as game over with the share, rate and restart buttons
	 * showing and pause and return hidden.
	 */
	public void SetGameOver()
	{
			if(new_record<ScorePanel.getValue())
			{
				try 
				{
					 SharedPreferences.Editor editor=sPreferences.edit();
					 SaveSate(editor);
					 editor.commit();
					 new_record = ScorePanel.getValue();
					 ScoreBest.SetValue(ScorePanel.getValue());
				} 
				catch (Exception e)
				{
					
				}
			}
			else ScoreBest.SetValue(new_record);
 
			pause2Panel.setVisible(true);
			         ScorePanel.setVisible(false);
					 // The final score is copied to ScoreEnd and scoreToSend before MoveTap2(3)
					 // starts the slide.
					 SceneMenager.ShowGameOver();
					 ScoreEnd.SetValue(ScorePanel.getValue());	
					 scoreToSend=ScorePanel.getValue();
					 stan_game=0;
					 MoveTap2(3);
					 SetAdsVisible(true);
					 SetAdsVisible2(false);
		             
					 shareB.setVisible(true);
					 rateB2.setVisible(true);
					 gameover_s.setVisible(true);
					 pause_s.setVisible(false);
			         
					 restartB.setVisible(true);
					 returnB.setVisible(false);
		
	}
	
	/**
	 * Same reset as the close button, without the click sound or the change to stan_game.
	 */
	public void MoveGameOver()
	{
		SceneMenager.getMenuScene();
		   
		   MoveTap3(false);
		   MoveStart(true);
		   TapB.setVisible(true);
		   
		   helpPanel.setX(CAMERA_WIDTH_v);
		   FreeLine();
		
	}
	
	/**
	 * Opens the app's store page with an ACTION_VIEW intent from the update thread. If starting
	 * the activity fails, for example because nothing handles the intent, the exception is
	 * swallowed.
	 */
	public void openGoogleHomepage()
	{
		myEngine.runOnUpdateThread(new Runnable() 
        {
            @Override
            public void run() 
            {
		    	 Intent bama_ad=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.symezo.turbot"));
		      	  try 
		      	   {

		      		  MainActivity M=(MainActivity)Activ;
		      		  M.startActivity(bama_ad);
		                  
		    	   }
		    	   catch (Exception e) 
		    	   {
		    	   }

            }
        });
	}

	
	/**
	 * Stops the current track and prepares its MediaPlayer again, because an Android MediaPlayer
	 * must be prepared after stop before it can play again. It then rewinds to 0. A missing list
	 * or an index of -1 throws inside the try and is ignored.
	 */
	public void MusicStop()
	{
		try
		{
			{
				mMusic = expMusicList.get(mMusicIndex);
				mMusic.stop();
				mMusic.getMediaPlayer ().prepare();
				mMusic.seekTo(0);
			}
		}
		
		
		catch (Exception e){} 					
		
	}
	
	/**
	 * Starts the current track from 0 only when no track is playing. When music is off the track
	 * still plays, at volume 0. The completion listener set in LoadM1 calls this again, which
	 * makes the track loop.
	 */
	public void  MusicPlay()
	{
		try
		{
			if (mMusic==null||!mMusic.isPlaying())
			{
				mMusic = expMusicList.get(mMusicIndex);
			
				if (!mMusic.isPlaying())
				{
					if (music_check) mMusic.setVolume(1);
				    else mMusic.setVolume(0);
				    mMusic.seekTo(0);
				    mMusic.play();
				}
				
			}				
		}
		catch (Exception e) {} 
	}
	
	/**
	 * Stops every track, releases each player and drops the list. mMusicIndex ends at the list
	 * size, so later MusicPlay or MusicStop calls fail inside their catch blocks and do nothing.
	 */
	public void MusicStopAll()
	{

		if(expMusicList!=null)
		{
			MusicStop();
			for ( mMusicIndex = 0; mMusicIndex < expMusicList.size(); mMusicIndex++) 
			{
				MusicStop();
				mMusic.release();
			}	

			expMusicList.clear();
			expMusicList = null;
		}		
	}
	
	/**
	 * Builds the track list with one track from mfx/ and selects index 0. If that track fails to
	 * load, the list stays empty and every lookup by index throws and is caught.
	 */
	public void  LoadMusic()
	{
		try 
	    {
			expMusicList = new ArrayList<Music>();

		    MusicFactory.setAssetBasePath("mfx/");			
		    
			LoadM1("wi.mp3");
			
			mMusicIndex = 0;
		} 
	    catch (final Exception e) 
	    {
	    	
		}
	}
	
	/**
	 * Loads one track, makes it restart through MusicPlay when it completes, and adds it to the
	 * list. A failed load adds nothing.
	 */
	private void LoadM1(String name)
	{
		try 
	    {
			 mMusic = MusicFactory.createMusicFromAsset(this.myEngine.getMusicManager(), this.Activ, name);
		     mMusic.setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
             {
				@Override
			    public void onCompletion(MediaPlayer pMediaPlayer)
				{
			    	MusicPlay();
			    }
		     });
			
		    expMusicList.add(mMusic);
		} 
	    catch (final Exception e) 
	    {
	    	
		}   
	}
	
	/**
	 * Checks whether the social app's package is installed; getPackageInfo throws when it is not.
	 * If installed, the app's own URI scheme is opened, otherwise the web page. A failure to start
	 * is swallowed.
	 */
	public void openFHomepage()
	{
		myEngine.runOnUpdateThread(new Runnable() 
        {
            @Override
            public void run() 
            {
            	Intent bama_ad;
		    	MainActivity M=(MainActivity)Activ;
		    	
		    	 try {
		             M.getPackageManager().getPackageInfo("com.facebook.katana", 0);
		              bama_ad = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/100000000000000"));
		         }
		    	 catch (Exception e)
		    	 {
		    		 bama_ad=new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplestudio"));
		    	 }
                   try
                   {
                	   M.startActivity(bama_ad);
                   }
		    	   catch (Exception e) 
		    	   {
		    	   }

            }
        });
	}

	public void CreateFullBnner()
	{
	}
	
	/**
	 * Passes the interstitial request to the activity. MoveTap2(3) and a finished MoveTap(true)
	 * call this, and any exception is ignored.
	 */
	public void displayInterstitial() {
		
		try 
		{
			 MainActivity M = (MainActivity) Activ;
             M.displayInterstitial();
             
		}
		catch (Exception e) {}

	  }

}
