/*
 * Places the three boxes of a TLineBox line at heights that depend on UpDown, and at each round
 * start turns them upside down or upright according to mn. In both y3 formulas the region height
 * is added and then subtracted, so y3 is the midpoint of y1 and y2. Positions are set once in the
 * constructor, and StartRound changes only rotation.
 */
package com.symezo.turbot;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TLineIg extends TLineBox {
	
	private float y1;
    private float y2;
    private float y3;
    
    public TLineIg(float pX, float pY, float w, float h,
    		ITiledTextureRegion pTiledTextureRegion,
    		VertexBufferObjectManager pVertexBufferObjectManager, Entity scene,  TLineDownPool tEnemyPoll, Engine engine, int mtype,
    		TLine enemy_old, boolean UpDown, int color_index) {
    	super(pX, pY, w, h, pTiledTextureRegion, pVertexBufferObjectManager, scene, tEnemyPoll, engine, mtype, enemy_old, UpDown, color_index);
 
    	if (UpDown)
 		{
 			y1 = 0.0f;
 			y2 = pTiledTextureRegion.getHeight()*2 + 14;
 			y3 = (y2+y1+pTiledTextureRegion.getHeight()-pTiledTextureRegion.getHeight())/2;
 		}
 		else
 		{	
 			// Example with a region height of 40: y1 = 375 - 38 = 337, y2 = 375 - 120 - 14 = 241
 			// and y3 = 289. With UpDown set, y1 = 0, y2 = 94 and y3 = 47.
 			y1 = (375.0f-(pTiledTextureRegion.getHeight()-2.0f));
 			y2 = (375.0f-pTiledTextureRegion.getHeight()*3-14);
 			y3 = (y2+y1+pTiledTextureRegion.getHeight()-pTiledTextureRegion.getHeight())/2;
 		
 		}
    	
	  		Box1.setY(y1);
            Box2.setY(y2);
            Box3.setY(y3);
            
    	
    }
    
    public void StartRound(int l_r)
	{
		super.StartRound(l_r);
 		
		// Without UpDown, mn == -1 turns the boxes to 180 and any other value turns them to 0.
		// With UpDown, the test is mn == 1 instead. A box at any angle other than exactly 0 or 180
		// is left unchanged.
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
