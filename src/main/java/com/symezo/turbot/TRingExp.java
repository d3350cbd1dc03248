/*
 * A subclass of AnimatedSprite whose only addition is a constructor taking integer coordinates;
 * TRing moves it next to its ring through setEXP.
 */
package com.symezo.turbot;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TRingExp extends AnimatedSprite {

	public TRingExp(int i, int j, TiledTextureRegion ringExpBMP,
			VertexBufferObjectManager v) {
		super(i, j, ringExpBMP, v);
	}

}
