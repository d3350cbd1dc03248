/*
 * Displays a number as a row of digit sprites and animates it counting up from zero. The
 * constructor loads the coin sound and its volume when preferences are given, loads the digit
 * texture and creates seven hidden digit sprites on the parent entity. It also builds the count
 * timer but does not register it. SetValue starts a count by registering that timer on the parent;
 * each tick raises scoreIn, redraws through AddScore and may post a coin sound via Play_C, until
 * the target is reached and the timer is removed. dispose posts the release of sprites, sound,
 * texture and timer to the update thread.
 */
package com.symezo.turbot;

import android.content.SharedPreferences;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class TNumericPanel {

    private float mx;
    private float my;
    private BaseGameActivity mActive;
    private VertexBufferObjectManager pV;
    private Camera mCamera;
    /**
     * When 0, AddScore re-centres the digits horizontally; any other value leaves every sprite at
     * mx.
     */
    private int mTYP;

    private IEntity mparent;

    private float wx;
    private Engine engine;

    /**
     * With mTYP 0, selects the span used for centring: 0 for the left two-thirds of the camera
     * width, anything else for the right two-thirds.
     */
    private int mtype;

    private long scoreValue;

    ArrayList<TNumeicSprite> NumericList = null;

    private BuildableBitmapTextureAtlas mBitmapTextureAtlas;
    private TiledTextureRegion NrTexBMP;

    private TimerHandler ValueTimer;

    /**
     * scoreIn is the value currently shown during a count; valurNR is the target set by SetValue.
     */
    protected long scoreIn = 0;
    protected long valurNR = 0;

    /**
     * Set once the target is reached, so ticks that still fire before the posted unregister runs
     * do nothing.
     */
    protected boolean unregisterUpdate = false;

    private Sound coin_sound = null;

    /**
     * Gate for Play_C: true when a coin sound may be posted, and false while one is pending on the
     * update thread.
     */
    private boolean play_s = false;

    ArrayList<TiledTextureRegion> NrTexBMPList = null;


    public TNumericPanel(float x, float y, VertexBufferObjectManager v,
            Camera Camera, BaseGameActivity activ, int TYP, IEntity parent,
            Engine mengine, SharedPreferences sPreferences, int type) {
        NumericList = new ArrayList<TNumeicSprite>();
        this.mActive = activ;
        this.mx = x;
        this.my = y;

        this.pV = v;

        this.mActive = activ;
        this.mCamera = Camera;
        this.mTYP = TYP;

        this.mparent = parent;
        this.engine = mengine;

        this.mtype = type;

        NrTexBMPList = new ArrayList<TiledTextureRegion>();

        // Without preferences no sound is loaded, so coin_sound stays null and Play_C posts
        // runnables that play nothing.
        if (sPreferences != null) {

            LoadSound();
            OpenSaveSound(sPreferences);
        }

        // LoadBMP must run before IniObj, since every digit sprite is sized from
        // NrTexBMPList.get(0). If loading failed, the list is empty, the first sprite constructor
        // throws, IniObj swallows the exception and NumericList stays empty.
        LoadBMP(type);
        IniObj();

        TimerValue();
    }

    private void TimerValue() {
        // Trace for SetValue(125): after the first 0.1 s interval, scoreIn goes from 0 to 2 and
        // the interval becomes 0.04 s. Fifty steps of 2 reach 100, then steps of 10 every 0.01 s
        // give 110, 120 and 130. Because 130 >= 125, the same tick redraws 125, so the overshoot
        // never stays on screen.
        ValueTimer = new TimerHandler(0.01f, true, new ITimerCallback() {

            @Override
            public void onTimePassed(TimerHandler timerHandler) {

                if (!unregisterUpdate) {
                    if (scoreIn < valurNR) {
                        // count slowly in small steps below 100, faster above
                        int s_t;
                        if (scoreIn < 100) {
                            s_t = 2;
                            ValueTimer.setTimerSeconds(0.04f);
                        } else {
                            ValueTimer.setTimerSeconds(0.01f);
                            s_t = 10;
                        }
                        scoreIn = scoreIn + s_t;
                        AddScore(scoreIn);
                        Play_C();
                    }

                    // A target of 0 skips the counting branch and lands here on the first tick,
                    // showing 0 at once.
                    if (scoreIn >= valurNR) {
                        AddScore(valurNR);
                        unregisterUpdate = true;

                        engine.runOnUpdateThread(new Runnable() {
                            @Override
                            public void run() {
                                // A long interval without auto-reset stops repeated firing in case
                                // the timer ticks again before the unregister below takes effect.
                                ValueTimer.setTimerSeconds(10.0f);
                                ValueTimer.setAutoReset(false);
                                mparent.unregisterUpdateHandler(ValueTimer);
                            }
                        });
                    }

                }

            }
        });
    }

    /**
     * Only one coin sound is pending at a time: play_s goes false when a playback is posted and
     * back to true after it runs, so ticks in between add no extra sound.
     */
    protected void Play_C() {
        if (play_s == true) {
            play_s = false;
            engine.runOnUpdateThread(new Runnable() {

                @Override
                public void run() {

                    if (coin_sound != null)
                        coin_sound.play();
                    play_s = true;
                }
            });
        }
    }

    /**
     * Restarts the count from zero towards ii and re-enables the coin sound gate.
     */
    public void SetValue(long ii) {
        play_s = true;
        scoreIn = 0;
        valurNR = ii;

        unregisterUpdate = false;
        ValueTimer.setTimerSeconds(0.1f);
        ValueTimer.setAutoReset(true);
        // Unregistering first keeps the handler from being registered twice when SetValue is
        // called while a count is still running.
        mparent.unregisterUpdateHandler(ValueTimer);

        mparent.registerUpdateHandler(ValueTimer);
    }

    private void IniObj() {
        try {
            // Seven digit sprites, so AddScore shows at most the first seven digits.
            NumericList.add(new TNumeicSprite(mx, my, NrTexBMPList, pV,
                    mCamera, mActive, engine));
            NumericList.add(new TNumeicSprite(mx, my, NrTexBMPList, pV,
                    mCamera, mActive, engine));
            NumericList.add(new TNumeicSprite(mx, my, NrTexBMPList, pV,
                    mCamera, mActive, engine));
            NumericList.add(new TNumeicSprite(mx, my, NrTexBMPList, pV,
                    mCamera, mActive, engine));
            NumericList.add(new TNumeicSprite(mx, my, NrTexBMPList, pV,
                    mCamera, mActive, engine));
            NumericList.add(new TNumeicSprite(mx, my, NrTexBMPList, pV,
                    mCamera, mActive, engine));
            NumericList.add(new TNumeicSprite(mx, my, NrTexBMPList, pV,
                    mCamera, mActive, engine));

            // All sprites start hidden at (mx, my); AddScore decides which ones show and where.
            for (int i = 0; i < NumericList.size(); i++) {
                NumericList.get(i).setVisible(false);
                mparent.attachChild(NumericList.get(i));
            }

        } catch (Exception ex) {

        }

    }

    private void LoadBMP(int type) {

        try {

            mBitmapTextureAtlas = new BuildableBitmapTextureAtlas(
                    mActive.getTextureManager(), 256, 512,
                    TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            // The single asset is cut into a grid of 4 columns by 3 rows; AddScore uses a digit's
            // value directly as the tile index.
            NrTexBMP = BitmapTextureAtlasTextureRegionFactory
                    .createTiledFromAsset(mBitmapTextureAtlas, mActive,
                            "scoreW.png", 4, 3);

            // The atlas is built before it is loaded. Any failure in this block is swallowed,
            // leaving NrTexBMPList empty.
            mBitmapTextureAtlas
                    .build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
                            0, 0, 1));
            mBitmapTextureAtlas.load();

            NrTexBMPList.add(NrTexBMP);

        } catch (Exception ex) {

        }

    }

    public void AddScore(long ii) {
        scoreValue = ii;
        String strValue = Long.toString(scoreValue);

        // Hiding every sprite first makes digits left over from a longer previous value disappear.
        for (int i = 0; i < NumericList.size(); i++) {
            NumericList.get(i).setVisible(false);
        }

        float w = 0;
        // Only as many digits as there are sprites are shown, as in TScorePanel.
        for (int i = 0; i < strValue.length() && i < NumericList.size(); i++) {
            char v = strValue.charAt(i);
            // Each character becomes a tile index: for 305, sprite 0 shows tile 3, sprite 1 tile 0
            // and sprite 2 tile 5. A '-' character would make parseInt throw, so values must be
            // non-negative.
            int vv = Integer.parseInt(Character.toString(v));
            TNumeicSprite nn = NumericList.get(i);
            nn.setCurrentTileIndex(vv);
            NumericList.get(i).setVisible(true);
            w = w + NumericList.get(i).getWidth();
        }

        // Centring example with a 480-wide camera, mtype 0 and three digits 20 wide: w is 60, and
        // wx = (320 - 60) / 2 = 130, so the digits sit at 130, 150 and 170. Any other mtype adds
        // 160, centring the digits in the span from a third of the width to its end.
        if (mTYP == 0) {

            if (mtype == 0) {
                wx = (mCamera.getWidth() / 1.5f - w) / 2;
            } else {
                wx = (mCamera.getWidth() / 3)
                        + (mCamera.getWidth() / 1.5f - w) / 2;
            }

            // Only visible sprites are placed, and these are the leading ones, so the digits stay
            // contiguous.
            for (int i = 0; i < NumericList.size(); i++) {
                if (NumericList.get(i).isVisible()) {
                    NumericList.get(i).setX(wx);
                    wx = wx + NumericList.get(i).getWidth();
                }
            }
        }

    }

    /**
     * Applies to all seven sprites regardless of the current number; true also shows the unused
     * ones until the next AddScore hides them.
     */
    public void SetVisible(boolean b) {
        for (int i = 0; i < NumericList.size(); i++) {
            NumericList.get(i).setVisible(b);
        }
    }

    /**
     * Both getters read sprite 0, so IniObj must have created at least one sprite.
     */
    public float getY() {
        return NumericList.get(0).getY();
    }

    public float getHeight() {
        return NumericList.get(0).getHeight();
    }

    public void LoadSound() {

        try {

            // The asset base path is a static SoundFactory setting, so it stays in effect for
            // later sound loads.
            SoundFactory.setAssetBasePath("mfx/");
            coin_sound = SoundFactory.createSoundFromAsset(
                    engine.getSoundManager(), mActive, "coin.mp3");
            coin_sound.setVolume(0.2f);

        } catch (final IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Overrides the 0.2 volume set by LoadSound. The stored value is a percentage, so the default
     * 50 becomes 0.5, and a false sound_check mutes the sound to 0.
     */
    public void OpenSaveSound(SharedPreferences sPreferences) {

        boolean sound_check = sPreferences.getBoolean("sound_check", true);
        float sound_value = sPreferences.getFloat("sound_value", 50.0f) / 100;

        // LoadSound may have failed and left coin_sound null; then there is no volume to set.
        if (coin_sound == null) {
            return;
        }
        if (sound_check) {
            coin_sound.setVolume(sound_value);
        } else {
            coin_sound.setVolume(0.0f);
        }

    }

    /**
     * The release work is posted to the update thread, so it runs after the fields below are
     * nulled. After dispose no other method of the panel may be called, because the lists, timer,
     * parent and engine become null.
     */
    public void dispose() {

        engine.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {
                NrTexBMPList.clear();
                NrTexBMPList = null;

                for (int i = 0; i < NumericList.size(); i++) {
                    mparent.detachChild(NumericList.get(i));
                    NumericList.get(i).dispose();
                }
                NumericList.clear();
                NumericList = null;

                if (coin_sound != null) {
                    coin_sound.stop();
                    coin_sound.release();
                }
                engine.getSoundManager().remove(coin_sound);
                coin_sound = null;

                mBitmapTextureAtlas.unload();
                mBitmapTextureAtlas = null;
                NrTexBMP = null;

                mparent.unregisterUpdateHandler(ValueTimer);
                mparent = null;
                ValueTimer = null;

                engine = null;

            }
        });

        mActive = null;
        pV = null;
        mActive = null;
        mCamera = null;
    }
}
