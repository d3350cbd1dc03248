/*
 * Shows a running score as up to seven digit sprites inside a transparent rectangle centred
 * horizontally on the camera, and keeps per-type enemy counters that decide when a level ends. The
 * constructor loads eight tiled digit textures, builds the rectangle, then creates the seven
 * sprites and draws the starting score. LoadBMP must run before CreateNUmeric, because the sprites
 * receive the texture list and the rectangle's size comes from the last texture loaded. AddScore
 * is the single redraw path: Reset and SetScore change scoreValue and then call it with type -1,
 * which touches no counter. dispose queues all teardown to the engine's update thread.
 */
package com.symezo.turbot;

import android.content.SharedPreferences;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class TScorePanel
{
	private Engine engine;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas2;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas3;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas4;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas5;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas6;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas7;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas8;
	private BaseGameActivity mActive;
	private TiledTextureRegion NumericTexture;
	private TiledTextureRegion powerBMP;
	private VertexBufferObjectManager pV;
	private Rectangle GameScene;
	private TNumeicSprite numeic1;
	private TNumeicSprite numeic2;
	private TNumeicSprite numeic3;
	private TNumeicSprite numeic4;
	private TNumeicSprite numeic5;
	private TNumeicSprite numeic6;
	private TNumeicSprite numeic7;
	private	TMainMenuScene scene;
	private Camera mCamera;
	private float w;
	private float h;
	private float ww;
	private TiledTextureRegion liteShipBMP;
	/**
	 * Running total: AddScore adds to it, Reset and SetScore overwrite it, and its decimal digits
	 * are what the sprites show.
	 */
	private long		scoreValue		= 0;
	/**
	 * Remaining counts for enemy types 0 to 3. SetCountEnemy sets them, each AddScore with a
	 * matching type lowers one by one, and GetEndLevel reports the level over once all four are
	 * below 1.
	 */
	private int count_enemy_type_0=0;
	private int count_enemy_type_1=0;
	private int count_enemy_type_2=0;
	private int count_enemy_type_3=0;
	ArrayList<TiledTextureRegion> NrTexBMPList = null;									// текстуры цыфр
	public TScorePanel(BaseGameActivity activ, VertexBufferObjectManager v,TMainMenuScene tGameScene,Camera  camera,Engine mengine)
	{
		mActive=activ;
		engine=mengine;
		pV=v;
		mCamera=camera;
		scene=tGameScene;
		NrTexBMPList = new ArrayList<TiledTextureRegion>();
		LoadBMP();
		// NumericTexture now holds the last region LoadBMP loaded, so the rectangle is eight of
		// its widths wide and one high.
		float wx=NumericTexture.getWidth()*8;
		GameScene=new Rectangle(0, 0,wx, NumericTexture.getHeight(), v);
		CreateNUmeric();
		scene.attachChild(GameScene);
		// Alpha 0 hides the rectangle's own fill while the attached digit sprites still draw.
		GameScene.setAlpha(0);
	}
	private void CreatePower()
	{
	}
	public void SetPower(float Value,float maxValue)
	{
		// Turns Value into a whole percentage of maxValue, e.g. 30 of 120 gives 25. With maxValue
		// 0 and a positive Value, the float division gives infinity and the cast yields
		// Integer.MAX_VALUE.
		int i=(int)(100*Value/maxValue);
	}
	public void SetTarget(float Value,int targetCount)
	{
		// The target count serves as the maximum, so a Value of 3 against a target count of 12
		// gives 25 percent.
		SetPower(Value,targetCount);
	}
	public void dispose()
	{
		// Teardown is queued to the update thread, so it runs after this method returns. Once it
		// runs, every sprite, atlas and the rectangle is null, and no other method of the panel
		// may be called.
		engine.runOnUpdateThread(new Runnable()
        {
            
        public void run()
        {
        	// Sprites are detached from the rectangle before they are disposed, and the atlases
        	// are unloaded only after the sprites that draw from them are gone.
        	NrTexBMPList.clear();	
    		NrTexBMPList=null;
    		GameScene.detachChild(numeic1);
    		GameScene.detachChild(numeic2);
    		GameScene.detachChild(numeic3);
    		GameScene.detachChild(numeic4);
    		GameScene.detachChild(numeic5);
    		GameScene.detachChild(numeic6);
    		GameScene.detachChild(numeic7);
    		numeic1.dispose();
    		numeic2.dispose();
    		numeic3.dispose();
    		numeic4.dispose();
    		numeic5.dispose();
    		numeic6.dispose();
    		numeic7.dispose();
    		numeic1=null;
    		numeic2=null;
    		numeic3=null;
    		numeic4=null;
    		numeic5=null;
    		numeic6=null;
    		numeic7=null;
    	
			 mBitmapTextureAtlas.unload();
			 mBitmapTextureAtlas=null;
			 mBitmapTextureAtlas2.unload();
			 mBitmapTextureAtlas2 = null;
			 NumericTexture = null;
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
			 // The rectangle leaves the scene last, after its children have been removed.
			 scene.detachChild(GameScene);
			 GameScene.dispose();
			 GameScene=null;
        }
            
        });
		
	}
	private void CreateNUmeric()
	{
		// All seven sprites sit on one row, 10 units down inside the rectangle.
		float zY=10;
		try
		{
			    //Число с индексом 0.
				numeic1 = new TNumeicSprite(10, zY,NrTexBMPList, pV, mCamera, mActive, engine,0);
				float Nwx=0;
				// Each sprite starts where the previous one ends, since Nwx is a zero gap. With
				// digits 20 wide, the sprites would sit at x 10, 30, 50 and so on.
				numeic2 = new TNumeicSprite(numeic1.getX()+numeic1.getWidth()+Nwx, zY,NrTexBMPList, pV, mCamera, mActive, engine,0);
				numeic3 = new TNumeicSprite(numeic2.getX()+numeic2.getWidth()+Nwx, zY,NrTexBMPList, pV, mCamera, mActive, engine,0);
				numeic4 = new TNumeicSprite(numeic3.getX()+numeic3.getWidth()+Nwx, zY,NrTexBMPList, pV, mCamera, mActive, engine,0);
				numeic5 = new TNumeicSprite(numeic4.getX()+numeic4.getWidth()+Nwx, zY,NrTexBMPList, pV, mCamera, mActive, engine,0);
				numeic6 = new TNumeicSprite(numeic5.getX()+numeic5.getWidth()+Nwx, zY,NrTexBMPList, pV, mCamera, mActive, engine,0);
				numeic7 = new TNumeicSprite(numeic6.getX()+numeic6.getWidth()+Nwx, zY,NrTexBMPList, pV, mCamera, mActive, engine,0);
			
				GameScene.attachChild(numeic1);
				GameScene.attachChild(numeic2);
				GameScene.attachChild(numeic3);
				GameScene.attachChild(numeic4);
				GameScene.attachChild(numeic5);
				GameScene.attachChild(numeic6);
				GameScene.attachChild(numeic7);
				// They start hidden; the AddScore(0, -1) call below shows only as many as the
				// score has digits, which is one for a score of 0.
				numeic1.setVisible(false);																
				numeic2.setVisible(false);
				numeic3.setVisible(false);
				numeic4.setVisible(false);
				numeic5.setVisible(false);
				numeic6.setVisible(false);
				numeic7.setVisible(false);
				this.AddScore(0, -1);
		}
		catch (Exception e)
		{

		}
	}
	private void LoadBMP()
	{
		try
		{
			// Each of the eight blocks builds its own 256x256 atlas, cuts one image into a 4 by 3
			// grid of tiles, uploads it and appends the region to NrTexBMPList, so the list order
			// follows the files score2 to score9.
			mBitmapTextureAtlas = new BuildableBitmapTextureAtlas(mActive.getTextureManager(),256, 256,
					 TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			NumericTexture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas,
					mActive, "score2.png", 4, 3);
			mBitmapTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
			mBitmapTextureAtlas.load();
			NrTexBMPList.add(NumericTexture); 
			mBitmapTextureAtlas2 = new BuildableBitmapTextureAtlas(mActive.getTextureManager(),256, 256,
					 TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			NumericTexture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas2,
					mActive, "score3.png", 4, 3);
			mBitmapTextureAtlas2
					.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
			mBitmapTextureAtlas2.load();
			NrTexBMPList.add(NumericTexture); 
			mBitmapTextureAtlas3 = new BuildableBitmapTextureAtlas(mActive.getTextureManager(),256, 256,
					 TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			NumericTexture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas3,
					mActive, "score4.png", 4, 3);
			mBitmapTextureAtlas3
					.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
			mBitmapTextureAtlas3.load();
			NrTexBMPList.add(NumericTexture); 
			mBitmapTextureAtlas4 = new BuildableBitmapTextureAtlas(mActive.getTextureManager(),256, 256,
					 TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			NumericTexture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas4,
					mActive, "score5.png", 4, 3);
			mBitmapTextureAtlas4
					.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
			mBitmapTextureAtlas4.load();
			NrTexBMPList.add(NumericTexture); 
			mBitmapTextureAtlas5 = new BuildableBitmapTextureAtlas(mActive.getTextureManager(),256, 256,
					 TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			NumericTexture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas5,
					mActive, "score6.png", 4,3);
			mBitmapTextureAtlas5
					.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
			mBitmapTextureAtlas5.load();
			NrTexBMPList.add(NumericTexture); 
			mBitmapTextureAtlas6 = new BuildableBitmapTextureAtlas(mActive.getTextureManager(),256, 256,
					 TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			NumericTexture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas6,
					mActive, "score7.png", 4,3);
			mBitmapTextureAtlas6
					.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
			mBitmapTextureAtlas6.load();
			NrTexBMPList.add(NumericTexture); 
			mBitmapTextureAtlas7 = new BuildableBitmapTextureAtlas(mActive.getTextureManager(),256, 256,
					 TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			NumericTexture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas7,
					mActive, "score8.png", 4,3);
			mBitmapTextureAtlas7
					.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
			mBitmapTextureAtlas7.load();
			NrTexBMPList.add(NumericTexture); 
			mBitmapTextureAtlas8 = new BuildableBitmapTextureAtlas(mActive.getTextureManager(),256, 256,
					 TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			NumericTexture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas8,
					mActive, "score9.png", 4,3);
			mBitmapTextureAtlas8
					.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
			mBitmapTextureAtlas8.load();
			NrTexBMPList.add(NumericTexture); 
		}
		catch (Exception e)
		{
		}
	}
	public void AddScore(long ii,int type_enemy)
	{
	 	
		
		// Types 0 to 3 each lower their own counter; any other type, such as the -1 used for plain
		// redraws, changes no counter.
		switch (type_enemy)
		{ 
		case 0: count_enemy_type_0--; break;
		case 1: count_enemy_type_1--; break;
		case 2: count_enemy_type_2--; break;   
		case 3: count_enemy_type_3--; break;
		}
		
		// An ii of 0 makes the call a pure redraw of the current score.
		scoreValue =scoreValue+ ii;
		
		String strValue=Long.toString(scoreValue);
		// Centring uses one tile width per digit. With a 480-wide camera, 32-wide tiles and a
		// score of 1500, wx is 128 and the rectangle moves to x 176.
		float wx=NumericTexture.getWidth()*strValue.length();
		GameScene.setX((mCamera.getWidth()-wx)/2);
		char v;
		int vv;
		
		for(int i=0;i<strValue.length();i++)
		{
			v=strValue.charAt(i);
			// Each character becomes its digit value and is used as the tile index of the sprite
			// at the same position, so a 7 shows tile 7 of that sprite's texture.
			vv=Integer.parseInt(Character.toString(v)); 
			// Only positions 0 to 6 have a sprite, so a score with more than seven digits shows
			// just its first seven.
			switch (i)
			{
			case 0: numeic1.setCurrentTileIndex(vv);numeic1.setVisible(true); break;
			case 1: numeic2.setCurrentTileIndex(vv);numeic2.setVisible(true); break;
			case 2: numeic3.setCurrentTileIndex(vv);numeic3.setVisible(true); break;
			case 3: numeic4.setCurrentTileIndex(vv);numeic4.setVisible(true); break;
			case 4: numeic5.setCurrentTileIndex(vv);numeic5.setVisible(true); break;
			case 5: numeic6.setCurrentTileIndex(vv);numeic6.setVisible(true); break;
			case 6: numeic7.setCurrentTileIndex(vv);numeic7.setVisible(true); break;
			}
		}
		// Sprites past the digit count are hidden, so a shorter score leaves no stale digits.
		TNumeicSprite[] numerics = {numeic1, numeic2, numeic3, numeic4, numeic5, numeic6, numeic7};
		for (int i = strValue.length(); i < numerics.length; i++) numerics[i].setVisible(false);
		
	}
	public void setLife(int life)
	{
	}
	public void Reset()
	{
		scoreValue=0;
		// Type -1 leaves the enemy counters as they are; only the score and its display go back to
		// zero.
		this.AddScore(0, -1);
		
	}
	public void SaveState(SharedPreferences.Editor editor)
	{
		// Nothing is persisted until the caller commits or applies the editor.
		editor.putLong("scoreValue", this.scoreValue);
	}
	
	/**
	 * The score is set at once, so a second line scoring in the same collision pass
	 * counts on from it. The redraw runs on the update thread, where the collision pass runs.
	 */
	public void SetScore(final long score)
	{
		scoreValue=score;
		engine.runOnUpdateThread(new Runnable()
        {
            
        public void run()
        {
        	AddScore(0,-1);
        }
            
        });
	}
	public int GetCountEnemy(int type_enemy)
	{
		// Starts at -1, which is what any type other than 0 to 3 gets back.
		int c_e=-1;
		switch (type_enemy)
		{
		case 0: c_e=count_enemy_type_0; break;
		case 1: c_e=count_enemy_type_1; break;
		case 2: c_e=count_enemy_type_2; break;
		case 3: c_e=count_enemy_type_3; break;
		}
		
		return c_e;
	}
	public void SetCountEnemy(int type_enemy,int c_e)
	{
		// Types outside 0 to 3 are ignored.
		switch (type_enemy)
		{
		case 0: count_enemy_type_0=c_e; break;
		case 1: count_enemy_type_1=c_e; break;
		case 2: count_enemy_type_2=c_e; break;   
		case 3: count_enemy_type_3=c_e; break;
		}
	}
	public boolean GetEndLevel()
	{
		boolean ok=false;
		// AddScore can push counters below zero, so the test is "below 1" rather than "equal to
		// 0". For example, counts 0, -1, 0, 0 end the level, while 0, 0, 1, 0 do not.
		if (count_enemy_type_0<1 && count_enemy_type_1<1 && count_enemy_type_2<1&& count_enemy_type_3<1)
		{
			ok=true;
		}
		return ok;
	}
	public long getValue()
	{
		return this.scoreValue;
	}
	public float getY() 
	{
		// Returns the first digit's y inside the rectangle, set to 10 when it was created, rather
		// than a scene coordinate.
		return numeic1.getY();
	}
	public void setVisible(boolean b) 
	{
		// Hiding the rectangle hides all seven digits with it, whatever each sprite's own
		// visibility.
		this.GameScene.setVisible(b);
	}
	public void Change(int color_index)
	{
		// The same color index goes to all seven sprites so every digit matches.
		numeic1.Change(color_index);
		numeic2.Change(color_index);
		numeic3.Change(color_index);
		numeic4.Change(color_index);
		numeic5.Change(color_index);
		numeic6.Change(color_index);
		numeic7.Change(color_index);
		
	}
}
