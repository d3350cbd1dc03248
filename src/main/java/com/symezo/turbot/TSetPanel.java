/*
 * Provides a full-screen, transparent settings panel that slides in from the right edge and holds
 * a single music on/off toggle built from two buttons. The constructor loads the two-tile button
 * image, creates the buttons on the HUD and then restores the saved music setting, in that order:
 * the buttons need the image, and OpenSave needs the buttons. Each click swaps which button is
 * visible and pushes the new setting into the main menu scene, starting or stopping its music.
 * SaveSate writes the same key OpenSave reads.
 */
package com.symezo.turbot;

import android.content.SharedPreferences;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.IModifier;

public class TSetPanel extends Rectangle
{
	private VertexBufferObjectManager m_v;
	private ButtonSprite Music_Down;
	private ButtonSprite Music_UP;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas;
	private BaseGameActivity	mactiv;
	private TiledTextureRegion musicBMB;
	private HUD mhud;
	
	/**
	 * True from the start of a Move until its slide finishes; getmove exposes it so callers can
	 * tell an animation is running.
	 */
	private boolean moveB = false;
	/**
	 * True means music on; while it is true, Music_UP is the visible button.
	 */
	protected boolean music_check;
	private int mcAMERA_WIDTH_v;
	private int mcAMERA_HEIGHT_v;
	private SharedPreferences Preferences;
	private TMainMenuScene MainMenuScene;
	private Engine mEngine;
	public TSetPanel(final HUD hud,int cAMERA_WIDTH_v,int cAMERA_HEIGHT_v,Engine myEngine ,BaseGameActivity activ,VertexBufferObjectManager v,SharedPreferences sPreferences,TMainMenuScene tMainMenuScene)
	{
		// The panel is camera-sized and placed at x equal to the camera width, just past the right
		// edge, so it stays off screen until Move(true) slides it in.
		super(cAMERA_WIDTH_v,0,cAMERA_WIDTH_v,cAMERA_HEIGHT_v-0 ,v);
		this.setAlpha(0);
		mcAMERA_WIDTH_v=cAMERA_WIDTH_v;
		mcAMERA_HEIGHT_v=cAMERA_HEIGHT_v;
		mactiv=activ;
		mEngine= myEngine;
		mhud=hud;
		m_v=v;
		Preferences=sPreferences;
		MainMenuScene=tMainMenuScene;
		InitScenes();
		LoadObj();
		OpenSave(sPreferences);
	}
	private void LoadObj()
	{
		try
		{
			float x=0,y=0;
			// Both buttons are centred at the same spot, and exactly one is visible at a time, so
			// they act as one toggle. A hidden button would still take the touch, so each takes it
			// only while it is visible.
			x=(mcAMERA_WIDTH_v-musicBMB.getTextureRegion(1).getWidth())/2;
			y=(mcAMERA_HEIGHT_v-musicBMB.getTextureRegion(1).getHeight())/2;
			Music_Down = new ButtonSprite(x, y, musicBMB.getTextureRegion(1), m_v,
					new ButtonSprite.OnClickListener()
			{
				
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY)
				{
				    
					pButtonSprite.setVisible(false);
					// Clicking the off face turns music on: Music_UP becomes the visible button,
					// and the menu scene's flag and playback follow.
					Music_UP.setVisible(true);
					
					music_check=true;
					MainMenuScene.music_check=music_check;
					MainMenuScene.MusicPlay();
					
				}
			})
			{
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
				{
					return isVisible() && super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			};
			Music_Down.setVisible(false);
			mhud.registerTouchArea(Music_Down);
			this.attachChild(Music_Down);
			
			
			Music_UP = new ButtonSprite(x,y, musicBMB.getTextureRegion(0), m_v,
					new ButtonSprite.OnClickListener()

					{

						
						public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY)
						{

							// Clicking the on face turns music off, the mirror of Music_Down's
							// click.
							pButtonSprite.setVisible(false);
							Music_Down.setVisible(true);
							
							music_check=false;
							MainMenuScene.music_check=music_check;
							MainMenuScene.MusicStop();
							
						}
					})
			{
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
				{
					return isVisible() && super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			};
			mhud.registerTouchArea(Music_UP);
			this.attachChild(Music_UP);
			
		}
		catch (Exception e)
		{
		}
	}
	private void InitScenes()
	{
		try
		{
			mBitmapTextureAtlas = new BuildableBitmapTextureAtlas(
					mactiv.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			
			// music.png is cut as 1 column by 2 rows, giving the two tiles the buttons use.
			musicBMB = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
					mBitmapTextureAtlas, mactiv, "music.png", 1, 2);

			mBitmapTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
			mBitmapTextureAtlas.load();
		}
		catch (Exception e)
		{
		}
	}
	public void dispose() 
	{
	    final TSetPanel panel = this;
	    // Button removal is queued to the update thread, while super.dispose() below runs at once,
	    // so the panel itself is disposed before its buttons are detached.
	    mEngine.runOnUpdateThread(new Runnable()
        {
            
            public void run()
            {
            	 mhud.unregisterTouchArea(Music_Down);
       	    	 panel.detachChild(Music_Down);
       	         Music_Down.dispose();
       	         Music_Down=null;
       	         
       	         mhud.unregisterTouchArea(Music_UP);
	             panel.detachChild(Music_UP);
	             Music_UP.dispose();
	             Music_UP=null;
				 mBitmapTextureAtlas.unload();	//очищаем текстуры менюшки
				 mBitmapTextureAtlas=null;
        
            }
                
            });
	
		
		super.dispose();
	}
	public void Move(boolean b)
	{
		// moveB is set before the modifier is registered and cleared only in onModifierFinished.
		this.moveB=true;
		final IEntityModifier.IEntityModifierListener pEModifier=new IEntityModifier.IEntityModifierListener() 
		{
		
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
			}
			
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) 
			{
				moveB=false;
				
			}
		};
		float x1=0,x2=0;
		// b true slides from x equal to the camera width to 0, into view; false slides from 0 back
		// to the camera width, each over 0.5 seconds. With a 480-wide camera, Move(true) goes from
		// 480 to 0.
		if(!b)
		{
		    x1=0;
		    x2=mcAMERA_WIDTH_v;
		}
		else
		{
			x1=mcAMERA_WIDTH_v;
		    x2=0;
		}
		MoveXModifier M=new MoveXModifier(0.5f, x1, x2,pEModifier);
		// The modifier removes itself when done, so repeated Moves do not pile up finished
		// modifiers.
		M.setAutoUnregisterWhenFinished(true);
		this.registerEntityModifier(M);
				
	}
	public boolean OpenSave(SharedPreferences sPreferences)
	{
		// Восстанавливаем сохранённое состояние музыки
		music_check = sPreferences.getBoolean("music_check", true);
		// A missing key counts as music on, and the menu scene is given the flag before playback
		// is started or stopped.
		MainMenuScene.music_check=music_check;
		if(!music_check)
        {
        	Music_UP.setVisible(false);
        	Music_Down.setVisible(true);
        	MainMenuScene.MusicStop();
        }
        else
        {
        	MainMenuScene.MusicPlay();
        	Music_UP.setVisible(true);
        	Music_Down.setVisible(false);
        }
		return music_check ;
	}
	public void SaveSate(SharedPreferences.Editor editor)
	{
	// Writes under the key OpenSave reads, so a saved value comes back on the next construction.
	editor.putBoolean("music_check", music_check);
	}
	public boolean getmove() 
	{
		return this.moveB;
	}
	
}
