/*
 * Logo splash screen: each onDrowDisp1 call clears to white. While the inherited gnTime is under
 * 2000, it draws the logo with alpha raised by 5 per call, fully opaque after 51 calls. From 2000
 * on, it draws the time and sets gnDispMode to 2.
 */
package jp.talvavio.SoftDevelopTeam.PresidentPanic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class Disp1View extends DispViewMain {
	
	Context mContext;
	Bitmap bmLogo;
	int gnAlpha = 0;
	// コンストラクタ
	public Disp1View(Context context) {
		super(context);
		mContext = context;
		gnTime = 0;
		bmLogo = BitmapFactory.decodeResource(getResources(), R.drawable.axesrogo);
		// Full width by half height; drawn at gnH / 4, it sits centred vertically.
		bmLogo = Bitmap.createScaledBitmap(bmLogo, gnW * 5 / 5, gnH * 1 / 2, false);
	}
	
	// 描画
	public void onDrowDisp1(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(Color.BLUE);
		paint.setTextSize(gnH / 16);
		paint.setTextAlign(Paint.Align.RIGHT);


		canvas.drawColor(Color.rgb(255, 255, 255));
		
		if(gnTime < 2000) {
			// アルファ値の設定
			if(gnAlpha < 255) {
				gnAlpha+=5;	
			}
			paint.setAlpha(gnAlpha);
			if(bmLogo == null) {
				bmLogo = BitmapFactory.decodeResource(getResources(), R.drawable.axesrogo);
				bmLogo = Bitmap.createScaledBitmap(bmLogo, gnW * 5 / 5, gnH * 1 / 2, false);
			}
			canvas.drawBitmap(bmLogo, 0, gnH/4, paint);
		} else {
			canvas.drawText("gnTime:" + gnTime, gnW * 7 / 9, gnH * 8 / 10, paint);
			// 次の画面に移動
			gnDispMode = 2;
		}
	}
	
};
