// Stand-in for the 2D engine: Graphics that draws into a mutable Image.
package javax.microedition.lcdui.device;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LGraphics extends Graphics {

	public LGraphics(Image image) {
		super(image.getBitmap());
	}

	// Nothing to free: the bitmap belongs to the image, so this is safe before or after
	// Image.dispose().
	public void dispose() {
	}
}
