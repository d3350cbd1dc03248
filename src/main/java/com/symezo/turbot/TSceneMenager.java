/*
 * Tracks the current screen as an integer code and sends screen work to one TMainMenuScene, built
 * when the manager is created. Most Show methods only record a code. ShowMenuScene then reads that
 * code to choose which transition to run on the menu scene, so the code must be set first. The
 * manager also saves and restores an Endgame flag through SharedPreferences and passes music
 * control on to the menu scene.
 */
package com.symezo.turbot;

import android.content.SharedPreferences;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class TSceneMenager {

    private static TSceneMenager mSceneManager = null;
    private BaseGameActivity mActivity;
    private Engine mEngine;
    TSplashScreen SplashScreen = null;
    TSceneMenager SceneMenager = null;
    private TMainMenuScene mMenuMain;
    // 0 menu, 1 tap, 2 game, 3 pause, 4 game over, 5 about, 6 settings, 10 game scene
    private int CurentScene = -1;
    private boolean Endgame = false;
    private MainActivity M;
    private SharedPreferences sPreferences;



    public TSceneMenager(final BaseGameActivity t, SharedPreferences sPreferences, TSplashScreen sScreen) {
        this.sPreferences = sPreferences;
        mActivity = t;
        mEngine = t.getEngine();
        SplashScreen = sScreen;
        createS();
    }


    /**
     * Builds the menu scene with this manager and the preferences, restores the saved sound
     * settings, and hides the ad banner through the MainActivity cast.
     */
    private void createS() {
        try {
            SceneMenager = this;
            try {
                mMenuMain = new TMainMenuScene(mEngine, mActivity, SceneMenager, sPreferences);

                mMenuMain.OpenSaveSound(sPreferences);

                SceneMenager = this;

                M = (MainActivity) mActivity;
                M.setAdMobInVisibile();
            } catch (Exception e) {

            }

            M = (MainActivity) mActivity;
            M.setAdMobInVisibile();

        } catch (Exception e) {

        }

    }

    public static TSceneMenager getSceneMenager(
            final BaseGameActivity mainActivity) {


        return mSceneManager;
    }

    public void LoadScenes() {
        mMenuMain.LoadScenes();

    }


    /**
     * As a side effect this sets the code to 0. Cases 1 and 6 of ShowMenuScene call it, so the
     * code reads 0 after those transitions.
     */
    public TMainMenuScene getMenuScene() {
        CurentScene = 0;
        return mMenuMain;
    }

    public void ShowAbout(TextureRegion colorBMP, Sound pickUp,
                          TextureRegion bcBmp, TextureRegion cloudBMP) {
        CurentScene = 5;
    }

    public void ShowTap() {
        CurentScene = 1;
    }

    public void setMenuScene() {
        ShowMenuScene();
    }

    /**
     * Example: after ShowGame (code 2) the menu scene is paused, and after ShowPause (code 3) it
     * is unpaused. Codes 0 and 10 match no case and do nothing.
     */
    public void ShowMenuScene() {
        try {
            switch (CurentScene) {
                case 1: {
                    getMenuScene().MoveStart2();
                    break;
                }
                case 2: {
                    mMenuMain.SetPause(true);
                    break;
                }
                case 3: {
                    mMenuMain.SetPause(false);
                    break;
                }
                case 4: {
                    mMenuMain.MoveGameOver();
                    break;
                }
                case 5: {
                    // Leaving About only resets the code, without calling the menu scene.
                    CurentScene = 0;
                    break;
                }
                case 6: {
                    getMenuScene().MoveStart3();
                    break;
                }
            }

            M = (MainActivity) mActivity;

        } catch (Exception e) {

        }
    }

    public void SaveSate() {
        try {
            SharedPreferences.Editor edit = sPreferences.edit();
            edit.commit();
        } catch (Exception e) {

        }
    }

    public void OpenSave() {


    }

    public void SetConst() {
        SceneMenager = this;

    }

    public Scene GetBeck() {
        return null;
    }

    public void ShowGame() {

        CurentScene = 2;

        // Asks the JVM for a garbage collection when the game screen is entered.
        System.gc();
    }

    public void ShowGame1(int t) {
    }

    public int GetCurentScene() {
        return CurentScene;
    }

    public void ShowContinue() {
    }

    public void setEndgame(boolean b) {
        Endgame = b;

    }

    public void SaveState(SharedPreferences.Editor edit) {
        // The caller owns the editor and must commit it.
        edit.putBoolean("Endgame", Endgame);

    }

    public void OpenState(SharedPreferences preferences) {
        // If nothing has been saved yet, Endgame defaults to true.
        Endgame = preferences.getBoolean("Endgame", true);

    }

    public void LoadGameScene() {
        CurentScene = 10;

    }

    public void setScene(int i) {

        // Records code 1 whatever value of i is passed.
        CurentScene = 1;
    }

    public TMainMenuScene getMenu() {
        return mMenuMain;
    }

    public void ShowPause() {
        CurentScene = 3;
    }

    public void ShowGameOver() {
        CurentScene = 4;

    }

    public void ShowSetings() {
        CurentScene = 6;

    }

    public void MusicStop() {

        // Music calls are passed straight to the menu scene.
        mMenuMain.MusicStop();
    }

    public void MusicPlay() {

        mMenuMain.MusicPlay();
    }

}
