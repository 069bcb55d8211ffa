// Stand-in for droidText's colour class (not served): a java.awt.Color, so that the served
// iText 2.1.7 takes it; only the members the PDF code uses.
package harmony.java.awt;

public class Color extends java.awt.Color {
    public static final Color WHITE = new Color(255, 255, 255);
    public static final Color GRAY = new Color(128, 128, 128);
    public static final Color BLACK = new Color(0, 0, 0);
    public static final Color BLUE = new Color(0, 0, 255);

    public Color(int r, int g, int b) {
        super(r, g, b);
    }

    public Color(int rgb) {
        super(rgb);
    }
}
