/*
 * Reuses the three-box line and only moves its boxes after construction, widening the gap between
 * Box1 and Box2 from 5 to 15 pixels.
 */
package com.symezo.turbot;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TLineBoxBox extends TLineBox {
    private float y1;
    private float y2;
    private float y3;

	public TLineBoxBox(float pX, float pY, float w, float h, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final Entity scene, TLineDownPool tEnemyPoll, Engine engine, int mtype, TLine enemy_old, boolean UpDown, int color_index) {
    super(pX, pY, w,h, pTiledTextureRegion, pVertexBufferObjectManager,scene,tEnemyPoll,engine,mtype,enemy_old,UpDown,color_index);

    // With a 40-pixel tile the up case places the boxes at 0, 95 and 47.5, and the down case at
    // 337, 240 and 288.5, with Box3 again at the midpoint.
    if(UpDown) {
        y1=0;
        y2=pTiledTextureRegion.getHeight()*2+15;
    } else {
        y1=375-(pTiledTextureRegion.getHeight()-2);
        y2=375-(pTiledTextureRegion.getHeight()*3)-15;
    }
        y3=((y2+y1+pTiledTextureRegion.getHeight()-pTiledTextureRegion.getHeight())/2);

    Box1.setY(y1);
    Box2.setY(y2);
    Box3.setY(y3);

  }

}
