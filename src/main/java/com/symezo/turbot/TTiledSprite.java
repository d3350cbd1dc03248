/*
 * Provides an animated sprite that starts fully transparent and carries a hidden square child
 * rectangle. Its stan field records a 0–3 visibility state set through setVisible2. The two fade
 * methods run 0.7 s alpha tweens whose completion listeners call setVisible2 to hide or show the
 * sprite. dispose and FreeGc post work to the engine's update thread.
 */
package com.symezo.turbot;

import android.opengl.GLES20;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class TTiledSprite extends AnimatedSprite{

    private int stan = 1;
    private AlphaModifier rStat2_mod;
    private AlphaModifier rStat3_mod;
    private Rectangle rec;
	private Engine mengine;
	
	
    public TTiledSprite(final int pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pV, Engine pEngine) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pV);

        setAlpha(0.0f);
        // The rectangle's side is half the sprite width, and its offset is computed from the width
        // on both axes; for a width of 100, the side is 50 and the offset is 25.
        final float rectSide = (pWidth/10 * 5);
        final float rectOffset = (pWidth-rectSide) / 2;
        

        this.mengine = pEngine;
        
        rec = new Rectangle(rectOffset, rectOffset, rectSide, rectSide, pV); 
        attachChild(rec);
        rec.setAlpha(0.0f);        
        
        this.setBlendFunction(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }

    public Rectangle GetRect() { return(rec); }
    
    /**
     * Detaching and disposing the rectangle is deferred to the update thread, while
     * super.dispose() runs at once on the calling thread.
     */
    @Override
	public void dispose() {
    	
    	final TTiledSprite sprite = this;
    	
    	mengine.runOnUpdateThread(new Runnable() {
	    	
	    	@Override
	    	public void run() {
	    		sprite.detachChild(rec);
	    		rec.dispose();
	    	}
		});
    	
		
		
		super.dispose();
	}
    
    /**
     * stan keeps any value passed in, but only 0–3 change the display: 0 hides the sprite, 1 and 2
     * show it opaque, and 3 shows it fully transparent. Hiding also resets alpha to 1, so a later
     * show appears opaque.
     */
    public void setVisible2(int i) // 0-off 1-on
    {
        this.stan = i;


        switch (i) {

            case 0:
                setVisible(false);
                setAlpha(1.0f);
                break;
            case 1:
                setVisible(true);
                setAlpha(1.0f);
                break;
            case 2:
                setVisible(true);
                setAlpha(1.0f);
                break;
            case 3:
                setVisible(true);
                setAlpha(0.0f);
                break;
        }

    }
    
    public int getStan()
    {
        return(this.stan);
    }
    
    /**
     * Fades the sprite from opaque to transparent, then hides it through setVisible2(0); the
     * modifier unregisters itself when finished.
     */
    public void StartAlpha()
    {
        IEntityModifier.IEntityModifierListener moList = new IEntityModifier.IEntityModifierListener(){
 
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }
 
            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
            	
            	setVisible2(0);
            }  
        };
	
 
        this.rStat2_mod = new AlphaModifier(0.7f,1.0f,0.0f,moList);
        this.rStat2_mod.setAutoUnregisterWhenFinished(true);
        this.registerEntityModifier(rStat2_mod);
        FreeGc();

    }

    public void FreeGc()
    {
    	
    	
    	mengine.runOnUpdateThread(new Runnable() {
	
			@Override
			public void run() {
				
			}
		});
    }
    
    /**
     * Fades the sprite from transparent to opaque, then sets state 1 through setVisible2(1).
     */
    public void StartAlpha2()
    {
        IEntityModifier.IEntityModifierListener moList = new IEntityModifier.IEntityModifierListener(){
 
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }
 
            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
            	setVisible2(1);
            }  
        };
	
 
        this.rStat3_mod = new AlphaModifier(0.7f,0.0f,1.0f,moList);
        this.rStat3_mod.setAutoUnregisterWhenFinished(true);
        this.registerEntityModifier(rStat3_mod);
    
        FreeGc();
        
    }
    
    
    /**
     * Plays tiles 0–7 with the same duration for each, in milliseconds, so the texture region must
     * hold at least eight tiles.
     */
    public void animate2(int dur)
    {
    	   final long[] FRAME_DUR = new long[]{ dur, dur, dur, dur, dur, dur, dur, dur };
           
    	   final int[] FRAMES = new int[]{ 0, 1, 2, 3, 4, 5, 6, 7 };
           
           animate(FRAME_DUR, FRAMES);
    }
}
