// Stand-in for AndEngine's HUD: plain, Canvas-based; a scene drawn over the camera's view, in camera coordinates.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
