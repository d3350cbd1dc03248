/*
 * A Scene subclass with fields for the activity, scene manager, camera size and engine; its
 * constructor and LoadScenes do nothing, and dispose only calls Scene's.
 */
package com.symezo.turbot;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

public class TMyScene extends Scene {

    BaseGameActivity Activ;
    TSceneMenager SceneMenager;

    int CAMERA_HEIGHT_v;
    int CAMERA_WIDTH_v;

    Engine myEngine;

    public TMyScene() {

    }

    public void LoadScenes() {

    }

    @Override
    public void dispose() {
        super.dispose();
    }

}
