// Stand-in for AndEngine's FontManager: plain, android.graphics based; fonts here need no managing.
package org.andengine.opengl.font;

public class FontManager {
}
