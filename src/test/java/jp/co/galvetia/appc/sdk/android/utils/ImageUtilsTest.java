/*
 * Checks, under Robolectric on a 480x800 mdpi screen, the bitmaps that ImageUtils draws: a text
 * button, triangles, a special circle and resized copies. Each check samples single pixels rather
 * than comparing whole images.
 */
package jp.co.galvetia.appc.sdk.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ImageUtilsTest {

	/**
	 * A solid ARGB_8888 bitmap of one colour, so that any pixel of a resized copy can be compared
	 * with that colour.
	 */
	static Bitmap filled(int w, int h, int color) {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	@Test
	public void contentButtonIsFilledWithItsTextInTheMiddle() {
		Bitmap button = ImageUtils.createContentButton(101, 40, "MORE", Color.BLUE, Color.WHITE);
		assertEquals(101, button.getWidth());
		assertEquals(40, button.getHeight());
		assertEquals(Color.BLUE, button.getPixel(2, 2));
		// Counting white pixels on row 20 between x 30 and 69 only shows that some text was drawn
		// near the middle; the glyph shapes are not checked.
		int white = 0;
		for (int x = 30; x < 70; x++) {
			if (button.getPixel(x, 20) == Color.WHITE) {
				white++;
			}
		}
		assertNotEquals(0, white);
	}

	@Test
	public void triangleFillsTheHalfItPointsTo() {
		// In a 40-pixel triangle, "right" fills (24,20) and leaves (10,20) transparent, and "left"
		// does the reverse at 15 and 30. Another direction, such as "up", draws neither point.
		Bitmap right = ImageUtils.createTriangle(40, "right", Color.RED);
		assertEquals(40, right.getHeight());
		assertEquals(Color.RED, right.getPixel(24, 20));
		assertEquals(0, right.getPixel(10, 20));
		Bitmap left = ImageUtils.createTriangle(40, "left", Color.RED);
		assertEquals(Color.RED, left.getPixel(15, 20));
		assertEquals(0, left.getPixel(30, 20));
		Bitmap none = ImageUtils.createTriangle(40, "up", Color.RED);
		assertEquals(0, none.getPixel(24, 20));
		assertEquals(0, none.getPixel(15, 20));
	}

	@Test
	public void specialCircleIsAWhiteCrossInAFaintDisc() {
		// Argument 0 gives a 25-pixel-wide bitmap: (12,6) and (6,12) on the cross are opaque
		// white, (8,8) in the disc has alpha 0x33, and corner (0,0) is fully transparent.
		Bitmap circle = ImageUtils.createSpecialCircle(0);
		assertEquals(25, circle.getWidth());
		assertEquals(Color.WHITE, circle.getPixel(12, 6));
		assertEquals(Color.WHITE, circle.getPixel(6, 12));
		assertEquals(0x33, Color.alpha(circle.getPixel(8, 8)));
		assertEquals(0, circle.getPixel(0, 0));
	}

	@Test
	public void resizesStretchToTheGivenSize() {
		Bitmap src = filled(10, 20, Color.GREEN);
		// The Drawable variant rounds the corners, so (0,0) is transparent while the centre keeps
		// the source green. The plain variant stretches 10x20 to 30x40, and the green reaches the
		// corner.
		Bitmap rounded = ImageUtils.resizeBitmapToSpecifiedSizeDrawable(src, 30, 30);
		assertEquals(30, rounded.getWidth());
		assertEquals(Color.GREEN, rounded.getPixel(15, 15));
		assertEquals(0, rounded.getPixel(0, 0)); // a rounded corner
		Bitmap plain = ImageUtils.resizeBitmapToSpecifiedSize(src, 30, 40);
		assertEquals(30, plain.getWidth());
		assertEquals(40, plain.getHeight());
		assertEquals(Color.GREEN, plain.getPixel(0, 0));
	}

	@Test
	public void displaySizeResizeKeepsTheAspectAndFits() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// 960x1000 fits the 480-pixel-wide screen at half scale, which gives 480x500 and keeps the
		// aspect.
		Bitmap fitted = ImageUtils.resizeBitmapToDisplaySize(activity, filled(960, 1000, Color.RED));
		assertEquals(480, fitted.getWidth());
		assertEquals(500, fitted.getHeight());
	}
}
