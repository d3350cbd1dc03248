/*
 * A transparent rectangle that stacks several TiledSprites at the same spot and shows only one of
 * them, so one on-screen glyph can switch between texture regions. The long constructor makes one
 * child per region for indices 0 to 7 and reveals the starting one, while the short constructor
 * makes only the index-0 child. Change swaps the visible child, and setCurrentTileIndex sets the
 * same tile frame on all children. dispose tears the children down on the update thread.
 */
package com.symezo.turbot;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class TNumeicSprite extends Rectangle {

    private ArrayList<TiledSprite> TiledIndex;
    private TiledSprite Nr_1;
    private int TiledCurentIndex;

    private Engine mengine;

    public TNumeicSprite(final float pX, final float pY,
            final ArrayList<TiledTextureRegion> nrTexBMPList,
            final VertexBufferObjectManager pVertexBufferObjectManager,
            Camera mCamera, BaseGameActivity active, Engine engine,
            final int pTiledCurentIndex) {
        // The rectangle is sized to the region at the starting index. nrTexBMPList needs at least
        // eight entries, because indices 0 to 7 are read below, and the starting index must be
        // within that range.
        super(pX, pY, nrTexBMPList.get(pTiledCurentIndex).getWidth(),
                nrTexBMPList.get(pTiledCurentIndex).getHeight(),
                pVertexBufferObjectManager);

        SetObj(engine, pTiledCurentIndex, nrTexBMPList,
                pVertexBufferObjectManager);

        Nr_1 = new TiledSprite(0, 0, nrTexBMPList.get(1),
                pVertexBufferObjectManager);
        attachChild(Nr_1);
        TiledIndex.add(Nr_1);
        // Only the sprite at the starting index is left visible, at the end. Change expects exactly
        // one sprite to be showing.
        Nr_1.setVisible(false);

        Nr_1 = new TiledSprite(0, 0, nrTexBMPList.get(2),
                pVertexBufferObjectManager);
        attachChild(Nr_1);
        TiledIndex.add(Nr_1);
        Nr_1.setVisible(false);

        Nr_1 = new TiledSprite(0, 0, nrTexBMPList.get(3),
                pVertexBufferObjectManager);
        attachChild(Nr_1);
        TiledIndex.add(Nr_1);
        Nr_1.setVisible(false);

        Nr_1 = new TiledSprite(0, 0, nrTexBMPList.get(4),
                pVertexBufferObjectManager);
        attachChild(Nr_1);
        TiledIndex.add(Nr_1);
        Nr_1.setVisible(false);

        Nr_1 = new TiledSprite(0, 0, nrTexBMPList.get(5),
                pVertexBufferObjectManager);
        attachChild(Nr_1);
        TiledIndex.add(Nr_1);
        Nr_1.setVisible(false);

        Nr_1 = new TiledSprite(0, 0, nrTexBMPList.get(6),
                pVertexBufferObjectManager);
        attachChild(Nr_1);
        TiledIndex.add(Nr_1);
        Nr_1.setVisible(false);

        Nr_1 = new TiledSprite(0, 0, nrTexBMPList.get(7),
                pVertexBufferObjectManager);
        attachChild(Nr_1);
        TiledIndex.add(Nr_1);
        Nr_1.setVisible(false);

        TiledIndex.get(0).setVisible(false);
        TiledIndex.get(pTiledCurentIndex).setVisible(true);
    }

    private void SetObj(Engine engine, final int pTiledCurentIndex,
            final ArrayList<TiledTextureRegion> nrTexBMPList,
            final VertexBufferObjectManager pVertexBufferObjectManager) {

        // Zero alpha keeps the rectangle's own fill from showing, leaving it as the parent of the
        // sprites.
        setAlpha(0.0f);
        this.mengine = engine;
        this.TiledCurentIndex = pTiledCurentIndex;
        // SetObj creates the list and its first child, so both constructors call it before
        // anything else touches TiledIndex.
        TiledIndex = new ArrayList<TiledSprite>();
        Nr_1 = new TiledSprite(0, 0, nrTexBMPList.get(0),
                pVertexBufferObjectManager);
        attachChild(Nr_1);
        TiledIndex.add(Nr_1);
    }

    public TNumeicSprite(final float pX, final float pY,
            final ArrayList<TiledTextureRegion> nrTexBMPList,
            final VertexBufferObjectManager pVertexBufferObjectManager,
            Camera mCamera, BaseGameActivity active, Engine engine) {
        super(pX, pY, nrTexBMPList.get(0).getWidth(),
                nrTexBMPList.get(0).getHeight(), pVertexBufferObjectManager);

        SetObj(engine, 0, nrTexBMPList, pVertexBufferObjectManager);

    }

    @Override
    public void dispose() {
        final Rectangle sprite = this;
        // Detaching and disposing the children is posted to the update thread, while super.dispose
        // runs at once on the calling thread. TiledIndex is null once the runnable has run, so
        // setCurrentTileIndex and Change must not be called after dispose.
        mengine.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {
                for (int i = 0; i < TiledIndex.size(); i++) {
                    TiledSprite Nr_1 = TiledIndex.get(i);
                    sprite.detachChild(Nr_1);
                    Nr_1.dispose();
                }
                TiledIndex.clear();
                TiledIndex = null;

            }
        });
        super.dispose();
    }

    /**
     * Sets the frame on every child, hidden ones included, so whichever child Change shows later
     * already has the frame.
     */
    public void setCurrentTileIndex(int vv) {
        for (int i = 0; i < TiledIndex.size(); i++) {
            TiledSprite Nr_1 = TiledIndex.get(i);
            Nr_1.setCurrentTileIndex(vv);
        }
    }

    /**
     * vv must be a valid index into TiledIndex: 0 to 7 after the long constructor, and only 0
     * after the short one. For example, starting at 2, Change(5) hides child 2 and shows child 5.
     */
    public void Change(int vv) {
        TiledIndex.get(TiledCurentIndex).setVisible(false);
        TiledCurentIndex = vv;
        TiledIndex.get(TiledCurentIndex).setVisible(true);
    }
}
