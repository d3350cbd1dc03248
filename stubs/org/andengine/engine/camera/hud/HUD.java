package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** Engine stand-in (stubs/): the scene a camera shows above the engine's scene; it gets touches first. */
public class HUD extends Scene {
}
