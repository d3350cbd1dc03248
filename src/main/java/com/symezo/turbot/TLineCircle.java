/*
 * Makes the three-box line spin each of its boxes in place without end, one full turn every
 * ROTATION_SPEED seconds. The UpDown flag picks the turn direction, and the boxes keep the colour
 * and collision rules they inherit.
 */
package com.symezo.turbot;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TLineCircle extends TLineBox {
    	/* duration in seconds of one full turn of each box. */
    private static final float ROTATION_SPEED = 5.0f;
    /**
     * End angle of each turn in degrees; it stays 360 unless UpDown is set.
     */
    private int mn=360;

    public TLineCircle(float pX, float pY, float w, float h, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final Entity scene, TLineDownPool tEnemyPoll, Engine engine, int mtype, TLine enemy_old, boolean UpDown, int color_index) {
		super(pX, pY, w,h, pTiledTextureRegion, pVertexBufferObjectManager,scene,tEnemyPoll,engine,mtype,enemy_old,UpDown,color_index);

        // Lines with UpDown set turn the other way, from 0 to -360 degrees.
        if(UpDown) mn=-360;

        // Each box gets its own RotationModifier and LoopEntityModifier because a modifier tracks
        // its own elapsed time; a loop built without a count repeats the 0-to-mn turn
        // indefinitely.
        RotationModifier R1= new RotationModifier(ROTATION_SPEED, 0, mn);
        R1.setAutoUnregisterWhenFinished(true);
        LoopEntityModifier RR1=new LoopEntityModifier(R1);
        RR1.setAutoUnregisterWhenFinished(true);
        Box1.registerEntityModifier(RR1);

        RotationModifier R11= new RotationModifier(ROTATION_SPEED, 0, mn);
        R11.setAutoUnregisterWhenFinished(true);
        LoopEntityModifier RR11=new LoopEntityModifier(R11);
        RR11.setAutoUnregisterWhenFinished(true);
        Box2.registerEntityModifier(RR11);

        RotationModifier R12= new RotationModifier(ROTATION_SPEED, 0, mn);
        R12.setAutoUnregisterWhenFinished(true);
        LoopEntityModifier RR12=new LoopEntityModifier(R12);
        RR12.setAutoUnregisterWhenFinished(true);
        Box3.registerEntityModifier(RR12);
	}
    
}
