package org.andengine.engine.options.resolutionpolicy;

/** Engine stand-in (stubs/): the camera stretched over the whole view, as the engine's touch mapping does. */
public class FillResolutionPolicy {
}
