/*
 * Static helpers that return new ARGB_8888 bitmaps. Three draw from scratch: a filled button with
 * centred text, a half-square triangle, and a small rotated cross in a disc. Three resize an
 * existing bitmap, either stretched to an exact size (one with rounded corners) or scaled evenly
 * to fit the device display. No state is kept between calls.
 */
package jp.co.galvetia.appc.sdk.android.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;

public class ImageUtils {
	public static Bitmap createContentButton(int target_width, int target_height, String text, int bgColor, int textColor){
		int w = target_width;
		int h = target_height;
		// Integer division runs before the float conversion, so an odd size rounds down: w = 101
		// gives centerX 50.0.
		float centerX = w / 2;
		float centerY = h / 2;
		Bitmap clipArea = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(clipArea);
		
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(bgColor);
		paint.setStyle(Paint.Style.FILL);

		Path path = new Path();
		path.moveTo(0, 0);
		path.lineTo(w, 0);
		path.lineTo(w, h);
		path.lineTo(0, h);
		path.lineTo(0, 0);

		c.drawPath(path, paint);
		
		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Text size is a fixed 14 px whatever the button size.
		textPaint.setTextSize(14.0f);
		textPaint.setColor(textColor);
		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		float baseX = centerX - textPaint.measureText(text) / 2;
		// ascent is negative and descent positive, so subtracting their mean moves the baseline
		// down to centre the glyphs: ascent -13 and descent 3 give baseY = centerY + 5.
		float baseY = centerY - (fontMetrics.ascent + fontMetrics.descent) / 2;
		c.drawText(text, baseX, baseY, textPaint);

		return clipArea;
	}
	
	public static Bitmap createTriangle(int target_width, String direction, int color){
		int w = target_width;
		int h = target_width;
		Bitmap clipArea = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(clipArea);
		
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);

		Path path = new Path();
		// For w = 20 and "right" the points are (10,0), (20,10), (10,20). Any other direction
		// leaves the bitmap transparent, and a null direction throws NullPointerException.
		if (direction.equals("right")) {
			path.moveTo(w/2, 0);
			path.lineTo(w, h/2);
			path.lineTo(w/2, h);
			path.lineTo(w/2, 0);
		} else if (direction.equals("left")) {
			path.moveTo(w/2, 0);
			path.lineTo(0, h/2);
			path.lineTo(w/2, h);
			path.lineTo(w/2, 0);
		}

		c.drawPath(path, paint);
		
		return clipArea;
	}
	
	
	public static Bitmap createSpecialCircle(float rotate_degree) {
		//  正方形のアートボード
		int w = 25;
		int h = 25;
		
		// 同心円(相対値)
		int s = w / 5;
		Bitmap clipArea = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(clipArea);
		// The rotation is set before any drawing, so it applies to every shape below. The pivot is
		// pixel (12, 12), and 45 degrees turns the cross into an ×.
		c.rotate(rotate_degree, w / 2, h / 2);

		Paint paint = new Paint();
		paint.setColor(Color.parseColor("#33FFFFFF"));
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		// s is 5, so the radius is 10 and the disc spans pixels 2 to 22.
		c.drawCircle(w / 2, h / 2, s * 2, paint);
		
		paint.setColor(Color.parseColor("#33FFFFFF"));
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		c.drawCircle(w / 2, h / 2, s * 2, paint);
		
		paint.setColor(Color.parseColor("#FFFFFF"));
		// s / 3 is 1 in integer maths, so this bar runs from (5, 11) to (20, 13). rect2 is the
		// same bar turned upright.
		Rect rect1 = new Rect(s, h/2 - s/3, w - s, h/2 + s/3);
		paint.setStyle(Paint.Style.FILL);
		c.drawRect(rect1, paint);
		
		Rect rect2 = new Rect(w/2 - s/3, s, w/2 + s/3, h - s);
		paint.setStyle(Paint.Style.FILL);
		c.drawRect(rect2, paint);
		
		return clipArea;
	}
	
	/**
	 * リサイズしてそのままにする.
	 *
	 * @param src 元の画像
	 * @param target_width リサイズ後の幅
	 * @param target_height リサイズ後の高さ
	 * @return リサイズ後の画像
	 */
	public static Bitmap resizeBitmapToSpecifiedSizeDrawable(final Bitmap src, int target_width, int target_height) {
		// 元のサイズ
		 int width = src.getWidth();
		 int height = src.getHeight();
		 
		 int w = target_width;
		 int h = target_height;
	
		 // clipArea is only a mask: an opaque rounded rectangle with a 5 px corner radius.
		 Bitmap clipArea = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		 Canvas c = new Canvas(clipArea); // 角丸のクリッピング
		 c.drawRoundRect(new RectF(0, 0, w, h), 5, 5, new Paint(Paint.ANTI_ALIAS_FLAG));
		 
		 Bitmap newImage = Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_8888);
		 Canvas canvas = new Canvas(newImage);
		 Paint paint = new Paint();
		 canvas.drawBitmap(clipArea, 0, 0, paint);
		 // The mask must be drawn before this mode is set. SRC_IN then keeps source pixels only
		 // where the mask is opaque, so the corners stay transparent.
		 paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	
		 canvas.drawBitmap(src, 
				 new Rect(0,0,width,height),
				 new Rect(0,0,w,h),
				 paint);

		 return newImage;
    }
	
	
	/**
	 * リサイズしてそのままにする.
	 *
	 * @param src 元の画像
	 * @param target_width リサイズ後の幅
	 * @param target_height リサイズ後の高さ
	 * @return リサイズ後の画像
	 */
	public static Bitmap resizeBitmapToSpecifiedSize(final Bitmap src, int target_width, int target_height) {
		 // Filtered scaling to exactly the given size; the aspect ratio is not kept.
		 return Bitmap.createScaledBitmap(src, target_width, target_height, true);
    }
	
	// 画像のリサイズ
	public static Bitmap resizeBitmapToDisplaySize(Activity activity, Bitmap bitmap) {

		int bmp_width = bitmap.getWidth();
		int bmp_height = bitmap.getHeight();
		Matrix matrix = new Matrix();

		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		float width = metrics.widthPixels;
		float height = metrics.heightPixels;

		float scaleW =  width/ bmp_width;
		float scaleH =  height/ bmp_height;

		// The smaller ratio is used, so the whole bitmap fits with its aspect kept. For a 480×800
		// display and a 240×200 bitmap, scaleW 2 beats scaleH 4 and the result is 480×400.
		if(scaleW > scaleH) {
			matrix.postScale(scaleH, scaleH);
		} else {
			matrix.postScale(scaleW, scaleW);
		}

		return Bitmap.createBitmap(bitmap, 0, 0, bmp_width, bmp_height, matrix, true);
	}
}
