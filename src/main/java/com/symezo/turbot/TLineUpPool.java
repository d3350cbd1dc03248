/*
 * Creates line objects for the scene. Each loader centres a band of width TRoundRound.CONST_W in
 * scene_m and builds one TLine subclass at a fixed offset in that band and at y -449. It then
 * records the line in ListNecessary, attaches it to scene_m, sets its type code and sets its three
 * box flags. The five overrides differ only in the TLine subclass, texture region and type code
 * they pass, and each passes the pool itself to the line's constructor. Every loader returns null
 * instead of throwing when any step fails.
 */
package com.symezo.turbot;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class TLineUpPool extends TLineDownPool {

    public TLineUpPool(BaseGameActivity activ, VertexBufferObjectManager v,
            TSceneMenager sceneMenager, Camera camera, Engine myEngine,
            boolean sound_check, float sound_value, Rectangle rectangle2) {
        super(activ, v, sceneMenager, camera, myEngine, sound_check,
                sound_value, rectangle2);

    }

    /**
     * Builds a TLineCircle from the region and type code the caller passes.
     */
    @Override
    public TLine LoadLINE_BOX01(final int box1, final int box2, final int box3,
            TiledTextureRegion rBoxBMB2, final int lineBox03) {
        TLine RT = null;
        try {
            // mbgx is the left edge of a CONST_W-wide band centred in the scene. For example, a
            // scene 100 units wider than CONST_W gives mbgx 50, so the line below is placed at x
            // 406.5.
            float mbgx = (scene_m.getWidth() - TRoundRound.CONST_W) / 2;
            float mld = -449 + 0;
            RT = new TLineCircle(mbgx + 356.5f, mld, TRoundRound.CONST_RECT, 375, rBoxBMB2, mv,
                    scene_m, TLineUpPool.this, mEngine, lineBox03, null, true,
                    color_index_global);
            ListNecessary.add(RT);
            scene_m.attachChild(RT);
            RT.SetType(lineBox03);

            // Only a value of exactly 1 turns a box on; 0, 2 or any other value leaves that flag
            // false.
            boolean a = false;
            boolean b = false;
            boolean c = false;
            if (box1 == 1) {
                a = true;
            }
            if (box2 == 1) {
                b = true;
            }
            if (box3 == 1) {
                c = true;
            }
            RT.SetVisual(a, b, c);

        } catch (Exception e) {
            // Any exception yields null, even one thrown after the add to ListNecessary and the
            // attach to scene_m, which have already taken effect by then.
            RT = null;
        }
        return RT;
    }

    /**
     * Unlike the other overrides that build a TLineBoxBox, this one takes neither region nor type
     * from the caller. It uses the inherited rBoxBoxBMB region and the LINE_BOX02 constant.
     */
    @Override
    public TLine LoadLINE_BOX02(final int box1, final int box2, final int box3) {
        TLine RT = null;
        try {
            float mbgx = (scene_m.getWidth() - TRoundRound.CONST_W) / 2;
            float mld = -449 + 0;
            RT = new TLineBoxBox(mbgx + 356.5f, mld, TRoundRound.CONST_RECT, 375, rBoxBoxBMB, mv,
                    scene_m, TLineUpPool.this, mEngine, LINE_BOX02,
                    null, true, color_index_global);
            ListNecessary.add(RT);
            scene_m.attachChild(RT);
            RT.SetType(LINE_BOX02);

            boolean a = false;
            boolean b = false;
            boolean c = false;
            if (box1 == 1) {
                a = true;
            }
            if (box2 == 1) {
                b = true;
            }
            if (box3 == 1) {
                c = true;
            }
            RT.SetVisual(a, b, c);

        } catch (Exception e) {
            RT = null;
        }
        return RT;
    }

    /**
     * Builds a TLineBoxBox with the region and type the caller passes; the parameter named
     * lineBox09 is the value that becomes the line's type.
     */
    @Override
    public TLine LoadLINE_BOX06(int box1, int box2, int box3,
            TiledTextureRegion rBox3BMB2, int lineBox09) {
        TLine RT = null;
        try {
            float mbgx = (scene_m.getWidth() - TRoundRound.CONST_W) / 2;
            float mld = -449 + 0;
            RT = new TLineBoxBox(mbgx + 356.5f, mld, TRoundRound.CONST_RECT, 375, rBox3BMB2, mv,
                    scene_m, TLineUpPool.this, mEngine, lineBox09, null, true,
                    color_index_global);
            ListNecessary.add(RT);
            scene_m.attachChild(RT);
            RT.SetType(lineBox09);

            boolean a = false;
            boolean b = false;
            boolean c = false;
            if (box1 == 1) {
                a = true;
            }
            if (box2 == 1) {
                b = true;
            }
            if (box3 == 1) {
                c = true;
            }
            RT.SetVisual(a, b, c);

        } catch (Exception e) {
            RT = null;
        }
        return RT;
    }

    @Override
    public TLine LoadLINE_BOX04(final int box1, final int box2, final int box3) {
        TLine RT = null;
        try {
            float mbgx = (scene_m.getWidth() - TRoundRound.CONST_W) / 2;
            float mld = -449 + 0;
            // Same layout as the other loaders, but builds a TLinePz with the rPzBMB region and
            // type LINE_BOX04.
            RT = new TLinePz(mbgx + 356.5f, mld, TRoundRound.CONST_RECT, 375, rPzBMB, mv, scene_m,
                    TLineUpPool.this, mEngine, LINE_BOX04, null, true,
                    color_index_global);
            ListNecessary.add(RT);
            scene_m.attachChild(RT);
            RT.SetType(LINE_BOX04);

            boolean a = false;
            boolean b = false;
            boolean c = false;
            if (box1 == 1) {
                a = true;
            }
            if (box2 == 1) {
                b = true;
            }
            if (box3 == 1) {
                c = true;
            }
            RT.SetVisual(a, b, c);

        } catch (Exception e) {
            RT = null;
        }
        return RT;
    }

    @Override
    public TLine LoadLINE_BOX05(final int box1, final int box2, final int box3) {
        TLine RT = null;
        try {
            float mbgx = (scene_m.getWidth() - TRoundRound.CONST_W) / 2;
            float mld = -449 + 0;
            // Same layout as the other loaders, but builds a TLineIg with the rIgBMB region and
            // type LINE_BOX05.
            RT = new TLineIg(mbgx + 356.5f, mld, TRoundRound.CONST_RECT, 375, rIgBMB, mv, scene_m,
                    TLineUpPool.this, mEngine, LINE_BOX05, null, true,
                    color_index_global);
            ListNecessary.add(RT);
            scene_m.attachChild(RT);
            RT.SetType(LINE_BOX05);

            boolean a = false;
            boolean b = false;
            boolean c = false;
            if (box1 == 1) {
                a = true;
            }
            if (box2 == 1) {
                b = true;
            }
            if (box3 == 1) {
                c = true;
            }
            RT.SetVisual(a, b, c);

        } catch (Exception e) {
            RT = null;
        }
        return RT;
    }
}
