/*
 * Keeps a pool of TLine obstacle lines attached to one scene rectangle, drawn from textures packed
 * into a single atlas when the pool is built. GetEnemy is the entry point: it reuses an idle line
 * of the requested type, or goes through CreateEnemy to one of the LoadLINE_* builders, which
 * place, register and attach a new one. Every line lives in ListNecessary, and the pool's color,
 * speed and score panel are pushed onto lines as they are built or handed out. Scene changes in
 * dispose and recoloring in EnemyColor are queued onto the engine's update thread. After dispose
 * no other method that walks the list may run.
 */
package com.symezo.turbot;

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

public class TLineDownPool {
	/**
	 * Type codes run from 101 to 115. Each code is both a case key in CreateEnemy and the tag a
	 * line gets through SetType, and GetEnemy compares that tag when it recycles a line. The
	 * declaration order does not follow the numbers.
	 */
	static final int LINE_BOX02 = 102;


    static final int LINE_BOX04 = 114;
    static final int LINE_BOX05 = 108;
  	static final int LINE_BOX09 = 113;
  	static final int LINE_BOX10 = 107;
	static final int LINE_BOX011 = 103;
	static final int LINE_BOX012 = 104;
    static final int LINE_BOX014 = 105;
    static final int LINE_BOX015 = 106;
 	static final int LINE_BOX03 = 109;

  	static final int LINE_BOX06 = 110;
	static final int LINE_BOX07 = 111;
	static final int LINE_BOX08 = 112;
    static final int LINE_BOX01 = 101;
	static final int LINE_BOX11 = 115;


	
	

	/**
	 * These tiled regions are filled by LoadBMP, all inside mBitmapTextureAtlas, and each
	 * LoadLINE_* builder hands one to the line it makes.
	 */
	protected TiledTextureRegion rPzBMB;
	protected TiledTextureRegion rIgBMB;
	protected TiledTextureRegion rBoxBoxBMB;
	public TiledTextureRegion rBoxBMB;
	
	public TiledTextureRegion rBox3BMB;
	private TiledTextureRegion rStarBMB;
	private TiledTextureRegion rPiBMB;
	private TiledTextureRegion rPi2BMB;
	private TiledTextureRegion rPi5BMB;
	private TiledTextureRegion rBox6BMB;
    private TiledTextureRegion rBox7BMB;

    private Rectangle scene;
    private TiledTextureRegion LineTexture;
    private TiledTextureRegion star2Texture;
    private TiledTextureRegion LineTexture102;
    private TiledTextureRegion Line4Texture;
    private TiledTextureRegion LineTexture12;
    private Rectangle rec;
    

    
    
  
    
    
    
	public boolean collidesW = false;
	public Engine mEngine;
	/**
	 * Holds every line the loaders built, busy or idle. GetEnemy recycles from it and EnemyColor
	 * recolors it. dispose sets it to null, so nothing that walks it may run afterwards.
	 */
	public ArrayList<TLine> ListNecessary;
	private Camera mcamera;
	private TiledTextureRegion starTexture;
	private TiledTextureRegion LineTextureO;
	private TiledTextureRegion Line2Texture;
	public VertexBufferObjectManager mv;
	private BaseGameActivity mactiv;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas;
	private TiledTextureRegion Line7Texture;
	
	public Rectangle scene_m;
    private TiledTextureRegion star3Texture;
    private TiledTextureRegion star4Texture;
	private TiledTextureRegion TrBMP;
    private TScorePanel m_scorePanel;

    /**
     * Each newly built line takes this color. EnemyColor sets it before it recolors the existing
     * lines.
     */
    public int color_index_global = 0;
    /**
     * GetEnemy sets this speed on every line it returns, whether recycled or new.
     */
    private float global_speed = 9.0f;

    public TLineDownPool(BaseGameActivity activ, VertexBufferObjectManager vbo, TSceneMenager tSceneMenager, Camera camera,  Engine myEngine, boolean hideSound, float volumeSound, Rectangle scene)
    {
		
        mEngine = myEngine; 
        ListNecessary = new ArrayList<TLine>();
     		mactiv =activ;
     
     		scene_m = scene;
     		
			mv = vbo;
	
			mcamera = camera;
			
	

			
    	//Load BMP
        LoadBMP();
       
    }
    
    public void dispose()
    {
    	// Detaching, disposing and unloading are queued onto the engine's update thread, so the
    	// scene graph is changed there rather than on the caller's thread.
    	mEngine.runOnUpdateThread(new Runnable () {
			@Override
			public void run() {
			    	for(int i=0; i < ListNecessary.size(); i++ )
						{
			    		TLine EnemyU = ListNecessary.get(i); 
			    		scene_m.detachChild(EnemyU);
						EnemyU.dispose();
						}
			    ListNecessary.clear();
			    ListNecessary = null;
			    
			   
			    LineTexture = null;
			    // Once the atlas is unloaded the regions refer to an unloaded texture, so no
			    // loader may be called after this.
			    mBitmapTextureAtlas.unload();
			    mBitmapTextureAtlas=null;
		
			    System.gc();
	    	}
    	});
    	
    }
    
    public TLine GetEnemy(int type, TLine enemy_old, int box1, int box2, int box3)
    {
    	
    	 
    	TLine Enemy = null;
    	boolean ok = false;
    	
    	
    	// Finds the first idle line of the requested type and moves it to the tail, so the next
    	// scan meets older entries first. Removing at index i works only because the loop breaks
    	// straight after.
    	for(int i=0; i < ListNecessary.size(); i++ ){
    		
    		Enemy = ListNecessary.get(i); 
    			if (Enemy.Unnecessary&&(Enemy.getType() == type)){
    				ListNecessary.remove(i);
     				ok = true;
    				ListNecessary.add(Enemy);
    				break;
    			}
       		
    		}
    	
    	// A recycled line gets the new box pattern through UpdateReg. Otherwise CreateEnemy builds
    	// a fresh line, registers it and attaches it.
    	if (ok)
    		{
    			Enemy.UpdateReg(enemy_old, box1, box2, box3);
    		}
    	else	{
    	    	Enemy = CreateEnemy(type, enemy_old, box1, box2, box3);
    		}
    	
    	// This runs on both paths, so a recycled line takes the panel and speed current at
    	// hand-out.
    	Enemy.SetScorePanel(m_scorePanel);
        Enemy.SetSpeed(global_speed);
   	return Enemy;
    }
    
    public TLine CreateEnemy(int type, TLine enemy_old, int box1, int box2, int box3){
    TLine mEnemy = null;
	// Each code picks a line class and a texture. LoadLINE_BOX01 builds a TLineCircle,
	// LoadLINE_BOX06 and LoadLINE_BOX02 build a TLineBoxBox, LoadLINE_BOX04 builds a TLinePz and
	// LoadLINE_BOX05 builds a TLineIg. Codes 103 to 107 share rBox6BMB and differ only in their
	// tag. A code with no case leaves the result null.
	switch (type)  {  
	  case LINE_BOX05: mEnemy =  LoadLINE_BOX05(box1, box2, box3); break;
	  case LINE_BOX01: mEnemy =  LoadLINE_BOX01(box1, box2, box3, rBoxBMB, LINE_BOX01); break;
	  case LINE_BOX02: mEnemy =  LoadLINE_BOX02(box1, box2, box3); break;
	  case LINE_BOX04: mEnemy =  LoadLINE_BOX04(box1, box2, box3); break;
            case LINE_BOX09: mEnemy =  LoadLINE_BOX06(box1, box2, box3, rBox3BMB, LINE_BOX09); break;
	  
	  case LINE_BOX03: mEnemy =  LoadLINE_BOX01(box1, box2, box3, rStarBMB, LINE_BOX03); break;
	  case LINE_BOX06: mEnemy =  LoadLINE_BOX01(box1, box2, box3, rPiBMB, LINE_BOX06); break;
	  case LINE_BOX07: mEnemy =  LoadLINE_BOX01(box1, box2, box3, rPi2BMB, LINE_BOX07); break;
	  case LINE_BOX08: mEnemy =  LoadLINE_BOX01(box1, box2, box3, rPi5BMB, LINE_BOX08); break;
	  case LINE_BOX10: mEnemy =  LoadLINE_BOX06(box1, box2, box3, rBox6BMB, LINE_BOX10); break;
	  case LINE_BOX011: mEnemy =  LoadLINE_BOX06(box1, box2, box3, rBox6BMB, LINE_BOX011); break;
	  case LINE_BOX012: mEnemy =  LoadLINE_BOX06(box1, box2, box3, rBox6BMB, LINE_BOX012); break;
	  case LINE_BOX014: mEnemy =  LoadLINE_BOX06(box1, box2, box3, rBox6BMB, LINE_BOX014); break;
	  case LINE_BOX015: mEnemy =  LoadLINE_BOX06(box1, box2, box3, rBox6BMB, LINE_BOX015); break;
                case LINE_BOX11: mEnemy =  LoadLINE_BOX01(box1, box2, box3, rBox7BMB, LINE_BOX11); break;
	  }
    	
    	return mEnemy;
    }
    
    
    /**
     * Builds a TLineBoxBox with the given texture and tag, at the same position every loader uses.
     */
    public TLine LoadLINE_BOX06(int box1, int box2, int box3, TiledTextureRegion rBox3BMB2, int lineBox09)
    {
    	TLine rDown;
  		
      	try {
    		// Centers a 750-wide play area in the scene. With a width of 1280, mbgx = 265 and ax3 =
    		// 621.5. 356.5 plus half of the 37 width gives 375, the middle of the 750 area.
    		float mbgx = (scene_m.getWidth()-TRoundRound.CONST_W)/2;
    		// Example: a scene height of 720 gives ay3 = 298 and ay2b = 673. The line's height,
    		// 375, is passed to the constructor below.
    		float ay3 = scene_m.getHeight()/2-62;
    		float ax3 = 356.5f+mbgx;
    		float ay2b = 375.0f+ay3;
         	// A new line takes the current color_index_global, no previous line, and false for
         	// UpDown.
         	rDown = new TLineBoxBox(ax3, ay2b, TRoundRound.CONST_RECT, 375, rBox3BMB2, mv, scene_m, this, mEngine, lineBox09, null, false, color_index_global);
           // The line is registered and attached before its type and visuals are set. If any
           // exception is thrown inside the try, the method returns null.
           ListNecessary.add(rDown); 
           scene_m.attachChild(rDown);
           rDown.SetType(lineBox09);
            // Only the value 1 turns a slot on, and 0, 2 or a negative value turns it off. For
            // example, 1, 0, 1 gives true, false, true.
            boolean c1= false, c2 = false, c3 = false;
            if (box1 == 1)
                c1 = true;
            else
                c1 = false;
            if (box2 == 1)
                c2 = true;
            else
                c2 = false;
            if (box3 == 1)
                c3 = true;
            else
                c3 = false;

            rDown.SetVisual(c1, c2, c3);

        }
       
        catch (Exception ex){
        	
        	rDown = null;
       }
        
        return rDown; 
    	
    }
    
    
    /**
     * Uses the same placement as the other loaders but builds a TLineIg from rIgBMB, tagged
     * LINE_BOX05.
     */
    public TLine LoadLINE_BOX05(int box1, int box2, int box3)
    {
    	TLine rDown;
      	try {
    		float mbgx = (scene_m.getWidth()-TRoundRound.CONST_W)/2;
    		float ay3 = scene_m.getHeight()/2-62;
    		float ax3 = 356.5f+mbgx;
    		float ay2b = 375.0f+ay3;
         	rDown = new TLineIg(ax3, ay2b, TRoundRound.CONST_RECT, 375, rIgBMB, mv, scene_m, this, mEngine, LINE_BOX05, null, false, color_index_global);
           ListNecessary.add(rDown); 
           scene_m.attachChild(rDown);
           rDown.SetType(LINE_BOX05);
            boolean c1= false, c2 = false, c3 = false;
            if (box1 == 1)
                c1 = true;
            else
                c1 = false;
            if (box2 == 1)
                c2 = true;
            else
                c2 = false;
            if (box3 == 1)
                c3 = true;
            else
                c3 = false;

            rDown.SetVisual(c1, c2, c3);

        }
        catch (Exception ex){
        	
        	rDown = null;
       }
        
        return rDown; 
    	
    }
    
    
    /**
     * Builds a TLinePz from rPzBMB, a region of 4 by 4 tiles, tagged LINE_BOX04.
     */
    public TLine LoadLINE_BOX04(int box1, int box2, int box3)
    {
    	TLine rDown;
    
      	try {
    		float mbgx = (scene_m.getWidth()-TRoundRound.CONST_W)/2;
    		float ay3 = scene_m.getHeight()/2-62;
    		float ax3 = 356.5f+mbgx;
    		float ay2b = 375.0f+ay3;
         	rDown = new TLinePz(ax3, ay2b, TRoundRound.CONST_RECT, 375, rPzBMB, mv, scene_m, this, mEngine, LINE_BOX04, null, false, color_index_global);
           ListNecessary.add(rDown); 
           scene_m.attachChild(rDown);
           rDown.SetType(LINE_BOX04);
               boolean c1= false, c2 = false, c3 = false;
               if (box1 == 1)
                   c1 = true;
               else
                   c1 = false;
               if (box2 == 1)
                   c2 = true;
               else
                   c2 = false;
               if (box3 == 1)
                   c3 = true;
               else
                   c3 = false;

               rDown.SetVisual(c1, c2, c3);

        }
        catch (Exception ex){
        	
        	rDown = null;
       }

        
        return rDown; 
    	
    }
    
    
    
    
    /**
     * Works like LoadLINE_BOX06 with a fixed texture, rBoxBoxBMB, and the tag LINE_BOX02.
     */
    public TLine LoadLINE_BOX02(int box1, int box2, int box3)
    {
    	TLine rDown;
 
      	try {
    		float mbgx = (scene_m.getWidth()-TRoundRound.CONST_W)/2;
    		float ay3 = scene_m.getHeight()/2-62;
    		float ax3 = 356.5f+mbgx;
    		float ay2b = 375.0f+ay3;
         	rDown = new TLineBoxBox(ax3, ay2b, TRoundRound.CONST_RECT, 375, rBoxBoxBMB, mv, scene_m, this, mEngine, LINE_BOX02, null, false, color_index_global);
           ListNecessary.add(rDown); 
           scene_m.attachChild(rDown);
           rDown.SetType(LINE_BOX02);
               boolean c1= false, c2 = false, c3 = false;
               if (box1 == 1)
                   c1 = true;
               else
                   c1 = false;
               if (box2 == 1)
                   c2 = true;
               else
                   c2 = false;
               if (box3 == 1)
                   c3 = true;
               else
                   c3 = false;

               rDown.SetVisual(c1, c2, c3);

        }
          
        catch (Exception ex){
        	
        	rDown = null;
       }

        
        return rDown; 
    	
    }
    

    
    
    /**
     * Builds a TLineCircle. CreateEnemy uses it for six codes, passing a different texture and tag
     * for each.
     */
    public TLine LoadLINE_BOX01(int box1, int box2, int box3, TiledTextureRegion rBoxBMB2, int lineBox03)
    {
    	TLine rDown;
  
      	try {
    		float mbgx = (scene_m.getWidth()-TRoundRound.CONST_W)/2;
    		float ay3 = scene_m.getHeight()/2-62;
    		float ax3 = 356.5f+mbgx;
    		float ay2b = 375.0f+ay3;
         	rDown = new TLineCircle(ax3, ay2b, TRoundRound.CONST_RECT, 375, rBoxBMB2, mv, scene_m, this, mEngine, lineBox03, null, false, color_index_global);
           ListNecessary.add(rDown); 
           scene_m.attachChild(rDown);
           rDown.SetType(lineBox03);
           
           boolean c1= false, c2 = false, c3 = false;
           if (box1 == 1)
               c1 = true;
           else
               c1 = false;
           if (box2 == 1)
               c2 = true;
           else
               c2 = false;
           if (box3 == 1)
               c3 = true;
           else
               c3 = false;

           rDown.SetVisual(c1, c2, c3);


        }
         
        catch (Exception ex){
        	
        	rDown = null;
       }
        
        return rDown; 
    	
    }
    
    
    
    private void LoadBMP() {
        
        try
            {
                  // A single 1024 by 1024 atlas holds all eleven regions, with bilinear filtering
                  // and premultiplied alpha.
                  mBitmapTextureAtlas  = new BuildableBitmapTextureAtlas(mactiv.getTextureManager(), 1024*1, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                  // The two numbers give tile columns and then rows, so box.png splits into 2
                  // frames and pz.png into 16.
                  rBoxBMB = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, mactiv, "box.png", 2, 1);
                  rBoxBoxBMB = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, mactiv, "boxbox.png", 2, 1);
                  rBox3BMB = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, mactiv, "box3.png", 1, 1);
                  rStarBMB = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, mactiv, "star.png", 2, 1);
                  rPzBMB = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, mactiv, "pz.png", 4, 4);
                  rIgBMB = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, mactiv, "ig.png", 2, 1);
                  rPiBMB = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, mactiv, "pi.png", 1, 1);
                  rPi2BMB = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, mactiv, "pi2.png", 1, 1);
                  rPi5BMB = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, mactiv, "z1.png", 1, 1);
                  rBox6BMB = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, mactiv, "box6.png", 1, 1);
                  rBox7BMB = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, mactiv, "box7.png", 1, 1);
	            
	            

	    		
	    		// The regions get their places in the atlas only when build packs the sources. The
	    		// builder adds no border or spacing and one pixel of padding around each source.
	    		// load has to come after build.
	    		mBitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
	    	
	    		mBitmapTextureAtlas.load();
	
            }catch(Exception ex){
            }
      
    }
    
    public void ChangeVx(final float mVx){
    	
   
    	
    }
    
    public  void ChangeVx2(final float mVx){
    
    	
    	
    }
    
    
  
    public Rectangle GetScene()
    {
    	
    	return scene_m;
    	
    }

    /**
     * Unlike dispose, this runs on the caller's thread. The list is not cleared, so it still holds
     * the disposed lines afterwards.
     */
    public void FreeEnemy()
    {
    	
    	
    	for(int i=0; i < ListNecessary.size(); i++ )
		{
    		TLine EnemyU = ListNecessary.get(i); 
    		scene_m.detachChild(EnemyU);
    	
			EnemyU.dispose();
			
		}
    	
    	
    	
    	
    }

    public void EnemyColor(final int color_index, int color_index_old, ArrayList<TColorIndex> m_mapEnemyColor)
    {
        // This is set first so that lines built later match the recolored ones.
        color_index_global = color_index;
    	// Recoloring is queued onto the update thread, and color_index is final so the runnable
    	// can capture it.
    	mEngine.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				for(int i=0; i < ListNecessary.size(); i++ )
				{
					TLine EnemyU = ListNecessary.get(i); 
					EnemyU.EnemyColor(color_index);
				}
			}
		});
    	
    
    	
    }

    /**
     * The panel is stored and handed to each line GetEnemy returns. Lines get null until this is
     * called.
     */
    public void SetScorePanel(TScorePanel p_scorePanel)
    {
        m_scorePanel = p_scorePanel;
    }

    /**
     * This affects only lines that GetEnemy hands out later. Lines already handed out keep their
     * speed.
     */
    public void SetSpeed (float p_speed)
    {

        global_speed=  p_speed;


    }
    
}
