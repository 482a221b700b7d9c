// Stand-in for the 2D engine: a colour for Graphics.setColor.
package javax.microedition.lcdui;

public class GLColor {

	public static final GLColor black = new GLColor(0xFF000000);

	final int argb;

	private GLColor(int argb) {
		this.argb = argb;
	}
}
