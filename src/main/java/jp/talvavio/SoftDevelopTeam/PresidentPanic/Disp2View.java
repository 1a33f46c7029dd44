/*
 * Title menu screen. onDrowDisp2 rebuilds any bitmap found null, then paints the title image and
 * three stacked menu buttons. It also draws a row of four icon cells and a sound icon cut from
 * btn_1, plus the version name and high score read from preferences. setTapDisp2 takes a tap
 * position code and either sets gnDispMode to 3, 4 or 5 and plays sound 0, or toggles the shared
 * sound flag.
 */
package jp.talvavio.SoftDevelopTeam.PresidentPanic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class Disp2View extends DispViewMain {
	Context mContext;
	Sound _Sound;
	int gnAlpha = 0;
	Bitmap bmStartBtn;
	Bitmap bmFanBonusBtn;
	Bitmap bmCollectionBtn;
	Bitmap bmTitle;
	Bitmap bmBtn1;
	
	// コンストラクタ
	public Disp2View(Context context) {
		super(context);
		mContext = context;
		// Shared Sound instance; its bIsSound flag selects the sound icon and is flipped by
		// setTapDisp2.
		_Sound = Sound.getInstance();
		gnTime = 0;
		bmStartBtn = BitmapFactory.decodeResource(getResources(), R.drawable.start_btn);
		// Each menu button is 6/20 of the width by 3/20 of gnH_R; gnW 480 gives 144 px wide.
		bmStartBtn = Bitmap.createScaledBitmap(bmStartBtn, gnW * 6 / 20, gnH_R * 3 / 20, false);
		bmFanBonusBtn = BitmapFactory.decodeResource(getResources(), R.drawable.fan_btn);
		bmFanBonusBtn = Bitmap.createScaledBitmap(bmFanBonusBtn, gnW * 6 / 20, gnH_R * 3 / 20, false);
		bmCollectionBtn = BitmapFactory.decodeResource(getResources(), R.drawable.collection_btn);
		bmCollectionBtn = Bitmap.createScaledBitmap(bmCollectionBtn, gnW * 6 / 20, gnH_R * 3 / 20, false);
		bmTitle = BitmapFactory.decodeResource(getResources(), R.drawable.title22);
		bmTitle = Bitmap.createScaledBitmap(bmTitle, gnW, gnH, false);
		bmBtn1 = BitmapFactory.decodeResource(getResources(), R.drawable.btn_1);
	}

	
	// 描画
	public void onDrowDisp2(Canvas canvas) {
		Paint paint = new Paint();
		// ペイントの設定色を青に設定。
		paint.setColor(Color.BLUE);
		paint.setTextSize(gnH / 30);
		// Bitmaps are rebuilt when null, so drawing still works if a field was cleared after
		// construction.
		if(this.bmStartBtn == null) {
			this.bmStartBtn = BitmapFactory.decodeResource(getResources(), R.drawable.start_btn);
			this.bmStartBtn = Bitmap.createScaledBitmap(this.bmStartBtn, gnW * 6 / 20, gnH_R * 3 / 20, false);
		}
		if(this.bmFanBonusBtn == null) {
			this.bmFanBonusBtn = BitmapFactory.decodeResource(getResources(), R.drawable.fan_btn);
			this.bmFanBonusBtn = Bitmap.createScaledBitmap(this.bmFanBonusBtn, gnW * 6 / 20, gnH_R * 3 / 20, false);
		}
		if(this.bmCollectionBtn == null) {
			this.bmCollectionBtn = BitmapFactory.decodeResource(getResources(), R.drawable.collection_btn);
			this.bmCollectionBtn = Bitmap.createScaledBitmap(this.bmCollectionBtn, gnW * 6 / 20, gnH_R * 3 / 20, false);
		}
		if(this.bmTitle == null) {
			this.bmTitle = BitmapFactory.decodeResource(getResources(), R.drawable.title_p3);
			this.bmTitle = Bitmap.createScaledBitmap(this.bmTitle, gnW, gnH, false);
		}
		if(this.bmBtn1 == null) {
			this.bmBtn1 = BitmapFactory.decodeResource(getResources(), R.drawable.btn_1);
			this.bmBtn1 = Bitmap.createScaledBitmap(this.bmBtn1, gnW, gnH, false);
		}
		
		canvas.drawBitmap(bmTitle, 0, 0, paint);
		// All three sit at 7/20 of the width. At 12/20, 15/20 and 18/20 of gnH_R and each 3/20
		// tall, they touch with no gap.
		canvas.drawBitmap(bmStartBtn, gnW * 7 / 20, gnH_R * 12 / 20, paint);
		canvas.drawBitmap(bmFanBonusBtn, gnW * 7 / 20, gnH_R * 15 / 20, paint);
		canvas.drawBitmap(bmCollectionBtn, gnW * 7 / 20, gnH_R * 18 / 20, paint);
		
		// Source rects pick 71 by 71 pixel cells of btn_1 by x offset. The four targets span 23/20
		// to 26/20 of gnH_R; each is 7/40 of the width, starting at 1, 9, 17 and 25 fortieths.
		canvas.drawBitmap(bmBtn1, new Rect(72, 0, 143, 71),
				new Rect(gnW * 25 / 40, gnH_R * 23 / 20, gnW * 32 / 40, gnH_R * 26 / 20), null);
		
		canvas.drawBitmap(bmBtn1, new Rect(0, 0, 71, 71),
				new Rect(gnW * 17 / 40, gnH_R * 23 / 20, gnW * 24 / 40, gnH_R * 26 / 20), null);
		
		canvas.drawBitmap(bmBtn1, new Rect(142, 0, 213, 71),
				new Rect(gnW * 1 / 40, gnH_R * 23 / 20, gnW * 8 / 40, gnH_R * 26 / 20), null);
		canvas.drawBitmap(bmBtn1, new Rect(428, 0, 499, 71),
				new Rect(gnW * 9 / 40, gnH_R * 23 / 20, gnW * 16 / 40, gnH_R * 26 / 20), null);
		// サウンドボタン
		if(_Sound.bIsSound) {
			// The cell at offset 214 shows when sound is on and 286 when off, in a 5/40 by 5/40
			// area near the top left.
			canvas.drawBitmap(bmBtn1, new Rect(214, 0, 285, 71),
					new Rect(gnW * 1 / 40, gnH_R * 1 / 40, gnW * 6 / 40, gnH_R * 6 / 40), null);
		} else {
			canvas.drawBitmap(bmBtn1, new Rect(286, 0, 357, 71),
					new Rect(gnW * 1 / 40, gnH_R * 1 / 40, gnW * 6 / 40, gnH_R * 6 / 40), null);
		}

		// バージョン情報
		String st = readPreferenceString("PresidentPanic", "versionName", this.mContext); 
		canvas.drawText("V" + st, gnW * 12 / 20, gnH_R * 1 / 20, paint);
		
		// ハイスコア
		st = String.valueOf(readPreferenceInt("PresidentPanic", "Profit_max", this.mContext));
		// The stored maximum is printed with 000 appended, so a stored 12 shows as Hi:12000.
		canvas.drawText("Hi:" + st + "000", gnW * 12 / 20, gnH_R * 2 / 20, paint);
	}
	
	// BTNタッチ処理
	// 引数：タッチポジション
	// 戻値：なし
	public void setTapDisp2(int nTapPlace){
		
		// スタートボタンの範囲
		if(		(nTapPlace == 1309) || (nTapPlace == 1310) || (nTapPlace == 1311) || (nTapPlace == 1312) ||
		   	    (nTapPlace == 1409) || (nTapPlace == 1410) || (nTapPlace == 1411) || (nTapPlace == 1412)){
			// Reached by any of the eight start codes, 1309 to 1312 and 1409 to 1412. Checks run
			// in order and the first match returns; a code matching none changes nothing.
			gnDispMode = 3;
			_Sound.PlaySound(0);
			return;
		}
		// ファンボーナスボタンの範囲
		if(		(nTapPlace == 1609) || (nTapPlace == 1610) || (nTapPlace == 1611) || (nTapPlace == 1612) ||
        	    (nTapPlace == 1709) || (nTapPlace == 1710) || (nTapPlace == 1711) || (nTapPlace == 1712) ||
        	    (nTapPlace == 1809) || (nTapPlace == 1810) || (nTapPlace == 1811) || (nTapPlace == 1812)){
			// Twelve codes, 1609 to 1812 ending in 09 to 12, select mode 4.
			gnDispMode = 4;
			_Sound.PlaySound(0);
			return;
		}
		// コレクションボタンの範囲
		if(		(nTapPlace == 1909) || (nTapPlace == 1910) || (nTapPlace == 1911) || (nTapPlace == 1912) ||
		   	    (nTapPlace == 2009) || (nTapPlace == 2010) || (nTapPlace == 2011) || (nTapPlace == 2012) ||
		   	    (nTapPlace == 2109) || (nTapPlace == 2110) || (nTapPlace == 2111) || (nTapPlace == 2112)){
			gnDispMode = 5;
			_Sound.PlaySound(0);
			return;
		}
		// サウンドボタンの範囲
		if(		(nTapPlace == 202) || (nTapPlace == 203) || (nTapPlace == 302) || (nTapPlace == 303) ||
		   	    (nTapPlace == 304) || (nTapPlace == 402) || (nTapPlace == 403)){
			// Turning sound on plays sound 0 right after setting the flag; turning it off plays
			// nothing.
			if(_Sound.bIsSound) {
				_Sound.bIsSound = false;
			} else {
				_Sound.bIsSound = true;
				_Sound.PlaySound(0);
			}
			return;
		}
	}
};
