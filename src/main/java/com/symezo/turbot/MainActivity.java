/*
 * Runs the game in an AndEngine activity. It sets up a fixed-landscape engine with an 800x480
 * camera, shows a splash scene first, and lays the render surface out under a bottom banner ad,
 * with an interstitial loaded alongside. Scene and save handling is delegated to the scene manager
 * that the splash screen exposes. The resume, pause and back-key handlers fetch that manager, then
 * save or open state and switch music or the menu depending on the current scene index. Ad
 * visibility toggles and leaderboard calls are posted to the UI thread so game-thread code can
 * call them.
 */
package com.symezo.turbot;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;

import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.util.debug.Debug;
import org.andengine.util.math.MathUtils;

public class MainActivity extends GPSGameActivity {

	private EngineOptions Eng;
	Scene scene;
	TSceneMenager SceneManager;
	private TSplashScreen SplashScreen;
	Font mFont;
	/**
	 * Design size in portrait order; the camera below uses these two swapped.
	 */
	int CAMERA_WIDTH_v = 480;
	int CAMERA_HEIGHT_v = 800;
	int CAMERA_WIDTH;
	int CAMERA_HEIGHT;
	Integer itemLoad = 0;
	/**
	 * Set to 0 or 1 at random each time the interstitial is created.
	 */
	public int inFull = 0;
	public AdView adViewTop;
	public AdView adView;
	  public InterstitialAd interstitial;

	@Override
	public EngineOptions onCreateEngineOptions() {

		// The real pixel size is stored here, and CAMERA_WIDTH later picks the banner size, so
		// this must run before onSetContentView for that choice to see a measured width.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		CAMERA_WIDTH = displaymetrics.widthPixels;
		CAMERA_HEIGHT = displaymetrics.heightPixels;
		
		
		// Passing height then width gives an 800-wide, 480-high camera to match the fixed
		// landscape orientation; FillResolutionPolicy stretches it to the whole surface without
		// keeping the aspect ratio.
		final Camera camera = new Camera(0, 0, CAMERA_HEIGHT_v, CAMERA_WIDTH_v);
		Eng = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new FillResolutionPolicy(), camera);
		Eng.getTouchOptions().setNeedsMultiTouch(true);
		if (MultiTouch.isSupported(this)) {
			if (MultiTouch.isSupportedDistinct(this)) {
			}
		}
		Eng.getAudioOptions().setNeedsSound(true);
		Eng.getAudioOptions().setNeedsMusic(true);
		Eng.getRenderOptions().setDithering(true);
		// Keeps the screen on while the engine runs.
		Eng.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		return Eng;
	}

	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback) {
		// Texture asset paths used by later loaders are resolved relative to this folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		try {
			// Any exception while building the splash screen is swallowed, and resource creation
			// still reports itself finished.
			SplashScreen = new TSplashScreen(this);
		} catch (Exception ev) {
		}

		pOnCreateResourcesCallback.onCreateResourcesFinished();

	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		// The splash screen is itself the first scene, so its scenes are loaded before it is
		// handed to the engine.
		SplashScreen.LoadScenes();
		scene = SplashScreen;
		pOnCreateSceneCallback.onCreateSceneFinished(scene);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	protected void loadScene() {
		SceneManager.LoadScenes();

	}

	/**
	 * Builds the scene manager with the activity's private preferences and the splash screen;
	 * loadScene uses the field set here, so it needs this to have run first.
	 */
	protected void loadResource() {
		SceneManager = new TSceneMenager(this, getPreferences(MODE_PRIVATE),
				SplashScreen);
	}

	@Override
	public void onGameCreated() {
		super.onGameCreated();
	}

	@Override
	public void onResume() {
		super.onResume();
		try {

			// The lifecycle handlers use the manager held by the splash screen rather than the
			// SceneManager field, and each does nothing until both exist.
			if (SplashScreen != null) {
				TSceneMenager SceneMenager = SplashScreen.GetSceneMenager();
				if (SceneMenager != null) {
					SceneMenager.OpenSave();
					// Music is restarted on resume for every scene index except 2.
					if (SceneMenager.GetCurentScene() != 2)
						SceneMenager.MusicPlay();
				}

			}
		} catch (Exception ev) {
		}
	}

	@Override
	public void onPause() {
		try {

			if (SplashScreen != null) {
				TSceneMenager SceneMenager = SplashScreen.GetSceneMenager();
				if (SceneMenager != null) {
					SceneMenager.SaveSate();

					// For scene 2, the pause switches to the menu scene instead of stopping music;
					// every other scene just has its music stopped.
					if (SceneMenager.GetCurentScene() == 2)
						SceneMenager.ShowMenuScene();
					else
						SceneMenager.MusicStop();

				}

			}
		} catch (Exception ev) {

		}
		// The base pause runs last, after state has been saved.
		super.onPause();

	}

	@Override
	public void onBackPressed() {
		try {

			if (SplashScreen != null) {
				TSceneMenager SceneMenager = SplashScreen.GetSceneMenager();
				if (SceneMenager != null) {
					SceneMenager.SaveSate();

					int sc;
					sc = SceneMenager.GetCurentScene();
					// Any index above 0 returns to the menu, for example 3 goes to the menu, while
					// 0 ends the whole process after the save above.
					if (sc > 0)
						SceneMenager.ShowMenuScene();
					else
						System.exit(0);

				}

			}
		} catch (Exception ev) {

		}

	}

	/**
	 * Size in pixels of the render surface; Android reports 0 until the view has been laid out.
	 */
	public int GetWW() {
		return this.mRenderSurfaceView.getWidth();

	}

	public int GetHH() {
		return this.mRenderSurfaceView.getHeight();

	}

	/**
	 * The banner is 800 pixels wide or less, for example 720, gets BANNER, while a wider screen,
	 * for example 1280, gets LEADERBOARD; it sits at bottom centre.
	 */
	@Override
	protected void onSetContentView() {
		FrameLayout frameLayout = new FrameLayout(this);
		FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		if (CAMERA_WIDTH <= 800)
			adView.setAdSize(AdSize.BANNER);
		else

			adView.setAdSize(AdSize.LEADERBOARD);

		adView.loadAd(adRequest);
		adView.refreshDrawableState();

		adView.setVisibility(AdView.VISIBLE);
		FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER);

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) GPSGameActivity.createSurfaceViewLayoutParams());
		// The surface is added before the banner, so the banner is drawn on top of the game.
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

		frameLayout.addView(adView, adViewLayoutParams);
		// The interstitial starts loading before the content view is set, so it can be ready when
		// displayInterstitial is first called.
		CreateFullBnner();
		this.setContentView(frameLayout, frameLayoutLayoutParams);

	}

	private void Banner2(FrameLayout frameLayout) {
		FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		AdRequest adRequest = new AdRequest.Builder().build();
		adViewTop = new AdView(this);
		adViewTop.setAdUnitId("a000000000000000");
		if (CAMERA_WIDTH <= 800)
			adViewTop.setAdSize(AdSize.BANNER);
		else

			adViewTop.setAdSize(AdSize.FULL_BANNER);

		adViewTop.loadAd(adRequest);
		adViewTop.refreshDrawableState();
		adViewTop.setVisibility(AdView.INVISIBLE);
		FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER);

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) GPSGameActivity.createSurfaceViewLayoutParams());

		frameLayout.addView(adViewTop, adViewLayoutParams);

	}

	/**
	 * Runs on the UI thread because view visibility may only change there; any exception is logged
	 * instead of thrown.
	 */
	public void setAdMobInVisibile() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					adView.setVisibility(View.INVISIBLE);

				} catch (Exception e) {
					Debug.e(e);
				}
			}
		});
	}

	public void setAdMobInVisibile2() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					;
				} catch (Exception e) {
					Debug.e(e);

				}
			}
		});
	}
	/**
	 * Counterpart of setAdMobInVisibile, showing the bottom banner again from any thread.
	 */
	public void setAdMobVisibile() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					adView.setVisibility(View.VISIBLE);

				} catch (Exception e) {
					Debug.e(e);
				}
			}
		});
	}

	public void setAdMobVisibile2() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					;
				} catch (Exception e) {
					Debug.e(e);

				}
			}
		});
	}
	/**
	 * Releases the banner, then ends the process outright after the base teardown.
	 */
	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy();
		System.exit(0);
	}

	/**
	 * Opens the high-score leaderboard screen when signed in to Play Games, with request code 0,
	 * and otherwise shows a not-logged-in dialog.
	 */
	protected 	void Record() {
	try { 
		 final MainActivity activity = this;
		 runOnUiThread(new Runnable() {
	 
	       @Override
	         public void run() {
	                   if (activity.getGPSHelper().isSignedIn())
	                 {
		                   activity.startActivityForResult
	                       (Games.Leaderboards.getLeaderboardIntent(activity.getApiClient(),     	activity.getString(R.string.leaderboard_highscore)), 0);
		           }
		else
		           {
	
		           activity.getGPSHelper().makeSimpleDialog(activity.getString(R.string.not_loged_in)).show();
		           }
		       }
		    });
		   }
		    catch (Exception e) {
		    e.printStackTrace();
	}		    
		    	
		
	}
	
	
	
	/**
	 * Submits the score to the high-score leaderboard when signed in. submitScore only queues the
	 * upload, so "score sent" is shown without waiting for confirmation. The inner runOnUiThread
	 * calls already run on the UI thread, so they execute immediately.
	 */
	protected 	void ShareREc(final  long score) {
	try { 
		 final MainActivity activity = this;
		 runOnUiThread(new Runnable() {
	 
	       @Override
	         public void run() {
	                   if (activity.getGPSHelper().isSignedIn())
	                 {
		                 Games.Leaderboards.submitScore(activity.getGPSHelper().getApiClient(),     	activity.getString(R.string.leaderboard_highscore), score);
						
		                   activity.runOnUiThread(new Runnable() {
					       @Override
					         public void run() {
					         Toast.makeText(activity, "score sent", Toast.LENGTH_LONG).show();
					       }
					    });

		           }
		else
		           {
		           activity.runOnUiThread(new Runnable() {
				       @Override
				         public void run() {
				         Toast.makeText(activity, "The score is not sent", Toast.LENGTH_LONG).show();
				       }
				    });
		           }
		       }
		    });
		   }
		    catch (Exception e) {
		    e.printStackTrace();
	}		    
		    	
		
	}
	/**
	 * Creates and starts loading a full-screen ad; failures are ignored, leaving interstitial
	 * possibly unset.
	 */
	public void CreateFullBnner(){
		try { 
	 // Create the interstitial.
	  interstitial = new InterstitialAd(this);
	  interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

	  // Create ad request.
	  AdRequest adRequest = new AdRequest.Builder().build();

	  // Begin loading your interstitial.
	  interstitial.loadAd(adRequest);
	// AndEngine's integer random includes both bounds, so 0 and 1 are about equally likely.
	inFull=	MathUtils.random(0, 1);
	}catch(Exception e){
	
	}
	}

	/**
	 * Shows the interstitial only if it has finished loading; otherwise nothing is shown and no
	 * new load is started.
	 */
	public void displayInterstitial() {
		  // If Ads are loaded, show Interstitial else show nothing.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
					  if (interstitial.isLoaded()) {
					    interstitial.show();
					  }
					} catch (Exception e) {
						Debug.e(e);
					}
				}
			});
	}
	
	
}
