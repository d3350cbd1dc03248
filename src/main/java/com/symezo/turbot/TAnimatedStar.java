/*
 * Star sprite that can spin without end: RotStar attaches a looping two-second turn from 0 to 360
 * degrees, and dispose queues removal of that modifier on the engine's update thread before the
 * sprite itself is disposed.
 */
package com.symezo.turbot;

import org.andengine.engine.Engine;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TAnimatedStar extends AnimatedSprite {

	private LoopEntityModifier RR1;
	private Engine mengine;

	public TAnimatedStar(float pX, float pY,
			TiledTextureRegion star1, VertexBufferObjectManager vertexBufferObjectManager, Engine engine) {
		super(pX, pY, star1, vertexBufferObjectManager);
		mengine = engine;
	}
	
	public void RotStar() {
		 RotationModifier R1 = new RotationModifier(2, 0, 360);
		RR1 = new LoopEntityModifier(R1);
		registerEntityModifier(RR1);
	}
	

	@Override
	public void dispose() {

		   // Queued on the update thread, where modifiers are stepped, so removal happens between
		   // updates and therefore after super.dispose has returned.
		   mengine.runOnUpdateThread(new Runnable() {
		    @Override
		    public void run() {
		     unregisterEntityModifier(RR1);
		    }
		   });

		super.dispose();
	}
	
}
