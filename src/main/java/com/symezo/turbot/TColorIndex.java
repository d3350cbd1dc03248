/*
 * Holds an RGB colour with components from 0 to 1, together with one or two tiled sprites it is
 * tied to; the defaults equal 9, 9 and 44 out of 255, but both constructors replace them.
 */
package com.symezo.turbot;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.util.color.Color;

public class TColorIndex {

	public float RED_C = 9 / 255f;
	public float GREEN_C = 9 / 255f;
	public float BLUE_C = 44 / 255f;

	public Color color;
	public TiledSprite mrStat = null;
	public TiledSprite mrStatDown = null;

	public TColorIndex(float R, float G, float B, TiledSprite rStat) {
		RED_C = R;
		GREEN_C = G;
		BLUE_C = B;
		color = new Color(R, G, B);
		mrStat = rStat;
	}
	public TColorIndex(float R, float G, float B, TiledSprite rStat, TiledSprite rStatDown) {
		RED_C = R;
		GREEN_C = G;
		BLUE_C = B;
		color = new Color(R, G, B);
		mrStat = rStat;
		mrStatDown = rStatDown;

	}
	public void dispose(){
		color=null;
		
	}

	/**
	 * Only the float fields change; the Color object built in the constructor keeps its old
	 * values.
	 */
	public void SetColor(float R, float G, float B) {
		RED_C = R;
		GREEN_C = G;
		BLUE_C = B;

	}

}
