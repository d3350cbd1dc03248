/*
 * Places the three boxes of a TLineBox line at heights that depend on UpDown and starts an
 * animation on each box. The layout matches TLineIg except that the gap term in y2 is 6 instead of
 * 14, and y3 is again the midpoint of y1 and y2 because the two height terms cancel. StartRound
 * sets each box to 180 or back to 0 according to mn and mUpDown.
 */
package com.symezo.turbot;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TLinePz extends TLineBox {
    private float y1;
    private float y2;
    private float y3;

    public TLinePz(float pX, float pY, float w, float h,
    		ITiledTextureRegion pTiledTextureRegion,
    		VertexBufferObjectManager pVertexBufferObjectManager, Entity scene,  TLineDownPool tEnemyPoll, Engine engine, int mtype,
    		TLine enemy_old, boolean UpDown, int color_index) {
    		super(pX, pY, w, h, pTiledTextureRegion, pVertexBufferObjectManager, scene, tEnemyPoll, engine, mtype, enemy_old, UpDown, color_index);

        if (UpDown)
        {
            y1 = 0.0f;
            y2 = pTiledTextureRegion.getHeight()*2 + 6;
            y3 = (y2+y1+pTiledTextureRegion.getHeight()-pTiledTextureRegion.getHeight())/2;
        }
        else
        {
            // Example with a region height of 40: y1 = 375 - 38 = 337, y2 = 375 - 120 - 6 = 249
            // and y3 = (249 + 337) / 2 = 293. With UpDown set, y1 = 0, y2 = 86 and y3 = 43.
            y1 = (375.0f-(pTiledTextureRegion.getHeight()-2.0f));
            y2 = (375.0f-pTiledTextureRegion.getHeight()*3-6);
            y3 = (y2+y1+pTiledTextureRegion.getHeight()-pTiledTextureRegion.getHeight())/2;

        }

        Box1.setY(y1);
        Box2.setY(y2);
        Box3.setY(y3);

        // Each box starts animate2 with 20 right after it is placed, and this happens only in the
        // constructor.
        Box1.animate2(20);
        Box2.animate2(20);
        Box3.animate2(20);
 	 
    	
    }
    
    public void StartRound(int l_r)
	{
		super.StartRound(l_r);
 		
		// Without UpDown, mn == -1 gives 180. With UpDown, mn == 1 gives 180. Every other case
		// gives 0. Only boxes already at exactly 0 or 180 change, so the rule flips between the
		// two and leaves any other angle alone.
		if (!mUpDown)
 		{
 			
 		    if (mn ==-1){
 		    	
 		    	if (Box1.getRotation() == 0)
 		    			Box1.setRotation(180);
 		    	
 		    	if (Box2.getRotation() == 0)
	    			Box2.setRotation(180);
 		    	
 		    	if (Box3.getRotation() == 0)
	    			Box3.setRotation(180);
 		    	
 		    }
		    else{
		    	if (Box1.getRotation() == 180)
 		    			Box1.setRotation(0);
	 		    	
		    	 if (Box2.getRotation() == 180)
		 		    			Box2.setRotation(0);
		 		    	
		    	 if (Box3.getRotation() == 180)
		 		    			Box3.setRotation(0);
		    }

 		}
 		else
	    {
			if (mn ==1){
		 		    	
		   		if (Box1.getRotation() == 0)
		 		    			Box1.setRotation(180);
		 		    	
		 		 if (Box2.getRotation() == 0)
			    			Box2.setRotation(180);
		 		    	
		 		 if (Box3.getRotation() == 0)
			    			Box3.setRotation(180);
		 		    	
		 		}
			    else{
			    	if (Box1.getRotation() == 180)
		 		    			Box1.setRotation(0);
			 		    	
			    	if (Box2.getRotation() == 180)
			 		    			Box2.setRotation(0);
			 		   	
			    	if (Box3.getRotation() == 180)
			 		    			Box3.setRotation(0);
			    }

 		    
	    }
        

     
	}

}
