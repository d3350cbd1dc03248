/*
 * Loads b.png into a 1024x1024 texture atlas at its top-left corner and keeps the resulting region
 * for callers to build background sprites from; dispose unloads the atlas again.
 */
package com.symezo.turbot;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class TBackGround {
	TextureRegion mBackgroundLayer1;
	TextureRegion BMP1;
	BitmapTextureAtlas mBackgroundTexture;
	BitmapTextureAtlas mBackgroundTexture2;
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas3;
	private BaseGameActivity mActiv = null;

	public TBackGround(BaseGameActivity mActivity) {
		mBackgroundTexture = null;
		mBackgroundLayer1 = null;
		mBackgroundTexture2 = null;
		mActiv = mActivity;
		CreateTexture(mActivity);

	}
	public void CreateTexture(BaseGameActivity Activ) {
		// Exceptions are swallowed here, so construction never fails because of texture loading,
		// and the region may then be left null.
		try {
			mBackgroundTexture = new BitmapTextureAtlas(
					Activ.getTextureManager(), 1024, 1024);
			mBackgroundLayer1 = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBackgroundTexture, Activ,
							"b.png", 0, 0);
			mBackgroundTexture.load();

			mBackgroundTexture2.load();
		} catch (Exception ev) {
		}
		

	}

	public void dispose() {

		mBackgroundTexture.unload();

		// Nothing assigns the second atlas, so it is unloaded only when one is there.
		if (mBackgroundTexture2 != null)
			mBackgroundTexture2.unload();
	}

}
