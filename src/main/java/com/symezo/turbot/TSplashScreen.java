/*
 * Shows a splash screen (a centered, enlarged logo and a status label) while the game's scene
 * manager is built, then switches the engine to the menu scene. The constructor loads the logo
 * atlas and font, and LoadScenes places them and starts a repeating 0.05 s timer. That timer walks
 * the itemLoad counter from 0 to 3, posting one update-thread job per stage: create the manager,
 * load its scenes, then show the menu and free the splash resources. The semafor flag stops a
 * stage from being posted again before its job has run.
 */
package com.symezo.turbot;

import android.graphics.Typeface;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.util.FPSCounter;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.debug.Debug;

public class TSplashScreen extends TMyScene {

	private Font mFont;
	private Engine mEngine;

	private BuildableBitmapTextureAtlas mBitmapTextureAtlas;
	private TextureRegion Gecko71;
	private Text centerText = null;

	private static final int SPLASH_DURATION = 3;
	private static final float SPLASH_SCALE_FROM = 0.6f;
	private TSplashScreen SplashScreen;
	private MainActivity mActivity;
	private TimerHandler LoadTimer;

	/**
	 * itemLoad is the stage counter: 0 means the manager is not yet built, 1 means its scenes are
	 * not yet loaded, 2 means the switch to the menu is due, and 3 means done; semafor is true
	 * while a stage's job is queued but has not yet run.
	 */
	SequenceEntityModifier animation;
	Integer iii = 0;
	Integer itemLoad = 0;
	Integer ss = 0;
	TSceneMenager SceneManager = null;
	boolean semafor = false;
	private Camera mCamera;
	private FPSCounter fpsCounter;

	/**
	 * Reads the camera size before createS so that LoadScenes can center the logo.
	 */
	public TSplashScreen(MainActivity mainActivity) {
		mActivity = mainActivity;
		mEngine = mainActivity.getEngine();
		mCamera = mEngine.getCamera();
		CAMERA_HEIGHT_v = (int) mCamera.getHeight();
		CAMERA_WIDTH_v = (int) mCamera.getWidth();
		createS();

	}

	/**
	 * The region is added to the atlas before build() so the builder can pack it; the zero
	 * arguments request no padding or spacing, and a packing failure is only logged.
	 */
	private void createS() {

		// GameResources
		this.mBitmapTextureAtlas = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);

		this.Gecko71 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this.mActivity, "gecko150.png");

		
		 this.mFont = FontFactory.create(this.mActivity.getFontManager(), this.mActivity.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 18, true, Color.WHITE_ARGB_PACKED_INT);
		 this.mFont.load();

		try {
			this.mBitmapTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 0));
			this.mBitmapTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}

	@Override
	public void LoadScenes() {

		super.LoadScenes();
		VertexBufferObjectManager vertexBufferObjectManager = mActivity
				.getVertexBufferObjectManager();

		// The logo is centered by its unscaled size; setScale(1.5f) later grows it about its own
		// center, so it stays centered.
		final float Xsettings = (CAMERA_WIDTH_v - this.Gecko71.getWidth()) / 2;
		
		final float Ysettings = (CAMERA_HEIGHT_v - this.Gecko71.getHeight()) / 2;
		
		float red = ColorUtils.extractRedFromARGBPackedInt(0x130725);
		float green = ColorUtils.extractGreenFromARGBPackedInt(0x130725);
		float blue = ColorUtils.extractBlueFromARGBPackedInt(0x130725);
		
		setBackground(new Background(red, green, blue));
		
		final Sprite Gecko = new ButtonSprite(Xsettings, Ysettings, this.Gecko71,
				vertexBufferObjectManager,
				new ButtonSprite.OnClickListener() {
					
					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					}
				});

		this.attachChild(Gecko);
		
		Gecko.setScale(1.5f);
		this.fpsCounter = new FPSCounter();
	    mEngine.registerUpdateHandler(this.fpsCounter);
		
		
		final TextOptions	txtO = new TextOptions(HorizontalAlign.CENTER);
		
		// The label sits three quarters of the way down, for example at y = 600 on an
		// 800-pixel-high camera. The padded placeholder string reserves enough characters for the
		// longer status messages set later.
		centerText = new Text(Xsettings, CAMERA_HEIGHT_v- (CAMERA_HEIGHT_v/4), this.mFont, "Loading...                     ", txtO, vertexBufferObjectManager);
				
		attachChild(centerText);
		centerText.setScale(1.5f);

		LoadTimer = new TimerHandler(0.05f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {

				ss++;
				String sw = "   ";

				// The label names the stage being queued on this tick; from stage 2 onward it
				// shows only blanks.
				if (itemLoad == 0) {
					sw = "Loading Resource...";

				}
				if (itemLoad == 1) {
					sw = "Loading Scene...";

				}

				centerText.setText(sw);

				if (itemLoad == 0 && !semafor) {
					semafor = true;
					mEngine.runOnUpdateThread(new Runnable() {
						public void run() {

							// The counter is advanced and semafor cleared before the load call, so
							// the next tick after this job moves on to the following stage.
							itemLoad++;
							semafor = false;
							loadResource();

						}
					});
				}

				if (itemLoad == 1 && !semafor) {
					semafor = true;
					mEngine.runOnUpdateThread(new Runnable() {
						public void run() {

							itemLoad++;
							semafor = false;
			
							loadScene();

						}
					});
				}

				if (itemLoad == 2 && !semafor) {
					semafor = true;
					// Unregistered from this scene, where it is registered, before the switch so no
					// further ticks queue work once the menu is requested.
					unregisterUpdateHandler(pTimerHandler);
					mEngine.runOnUpdateThread(new Runnable() {
						public void run() {

							itemLoad++;
							semafor = false;

							// Teardown is posted as a further job so the menu is already the
							// active scene before the logo and label are detached and their
							// textures and font are unloaded.
							mEngine.setScene(SceneManager.getMenuScene());
							
							mEngine.runOnUpdateThread(new Runnable() {
								public void run() {
									  detachChild(Gecko);
									  detachChild(centerText);
									  Gecko71 = null;
									  mBitmapTextureAtlas.unload();
									  mFont.unload();
								}
							});
							
						}
					});
				}

			}
			
		
			
		});

		registerUpdateHandler(LoadTimer);
		
		mActivity.runOnUiThread(new Runnable() {

	
			@Override
			public void run() 
			{
				
			}
		});

	}
	
	

	
	protected void loadScene(){
			
		SceneManager.LoadScenes();
		
	}

	protected void loadResource() {
		
			SceneManager = new TSceneMenager(mActivity, mActivity.getPreferences(mActivity.MODE_PRIVATE), this);
			

	}

	/**
	 * Returns null until the stage-0 job has created the manager.
	 */
	public TSceneMenager GetSceneMenager() {
		return SceneManager;
	}

}
