/*
 * Draws a collection screen that pages through saved character entries four at a time, and handles
 * taps for paging and for leaving the screen. collectionCheck copies the flags chara_0 to chara_29
 * and the value company_snlevel from the PresidentPanic preference store into aryWorkerCK and
 * nCompanyLevel. The constructor runs it once, and setTapDisp5 runs it after every tap, so
 * onDrowDisp5 always draws from the latest stored values. setTapDisp5 moves nPageNo, and
 * onDrowDisp5 reads it to choose which four entries and which page number to show.
 */
package jp.talvavio.SoftDevelopTeam.PresidentPanic;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;

import java.util.List;

public class Disp5View extends DispViewMain {

	static final String PACKAGE_NAME     = "CoroPaku";                    // 画面遷移先対象アプリ用パッケージ名
	static final String TARGET_APP       = "<クラス名を含めたパッケージ名>";  // 画面遷移先対象アプリ用Class名

	Context mContext;

	/*描画定義データ*/
	Bitmap bmStartBtn;				//スタートボタン用
	int gnAlpha			= 0;		//フェードイン用
	/**
	 * Kept between 0 and 6 by the wrapping in setTapDisp5. Page p shows entries 4p to 4p+3, so the
	 * last page reaches index 27.
	 */
	int nPageNo			= 0;		//現在の画面ページ
	/**
	 * Used as stored, without a range check. Each step shifts the source x of acquired sprites by
	 * 96 pixels in bmOfficeWorker1.
	 */
	int nCompanyLevel	= 0;		//Company側SnLevel画像

	//ワーカー確認用
	boolean[] aryWorkerCK = new boolean[40];

	//効果音データ
	Sound _Sound;

	Bitmap bmOfficeWorker1;
	Bitmap bmCollection;
	Bitmap bmPrevNext;
	Bitmap bmCoroIcon;
	Bitmap bmEncoIcon;
	Bitmap bmBtn1;
	Bitmap bmFanOnOff;
	Paint paint;

	/**
	 * The background is stretched to gnW by gnH. The sprite sheets and button images stay at
	 * resource size, because the draw cuts fixed pixel rectangles from them. collectionCheck runs
	 * last, so the first draw already sees the stored flags.
	 */
	public Disp5View(Context context) {
		super(context);
		mContext = context;
		_Sound = Sound.getInstance();
		gnTime = 0;

		// for image
		bmOfficeWorker1	= BitmapFactory.decodeResource(this.getResources(), R.drawable.officeworker1);
		bmCollection	= BitmapFactory.decodeResource(this.getResources(), R.drawable.collection);
		bmCollection	= Bitmap.createScaledBitmap(bmCollection, gnW, gnH, false);
		bmPrevNext	= BitmapFactory.decodeResource(this.getResources(), R.drawable.prev_next_btn);
		bmCoroIcon	= BitmapFactory.decodeResource(this.getResources(), R.drawable.coro_icon);
		bmCoroIcon	= Bitmap.createScaledBitmap(bmCoroIcon, gnW*5/40, gnH_R*5/40, false);
		bmEncoIcon	= BitmapFactory.decodeResource(this.getResources(), R.drawable.enco_icon);
		bmEncoIcon	= Bitmap.createScaledBitmap(bmEncoIcon, gnW*5/40, gnH_R*5/40, false);
		bmBtn1	= BitmapFactory.decodeResource(this.getResources(), R.drawable.btn_1);
		bmFanOnOff	= BitmapFactory.decodeResource(this.getResources(), R.drawable.fan_on_off);

		// for paint
		paint = new Paint();
		paint.setTextAlign(Align.LEFT);
		paint.setColor(Color.BLUE);
		paint.setShadowLayer(5, 5, 5, Color.GRAY);
		paint.setTextSize(gnW*3/80);
		paint.setTextAlign(Align.LEFT);
		
		collectionCheck();
	}

	/*描画処理*/
	public void onDrowDisp5(Canvas canvas){
		// Decodes again only the four bitmaps this screen draws, and only if one is null. The
		// background goes first, and everything else is painted over it.
		Paint paint = new Paint();
		paint.setColor(Color.BLUE);
		paint.setTextSize(gnH/30);
		if (bmOfficeWorker1 == null ){
			bmOfficeWorker1	=  BitmapFactory.decodeResource(this.getResources(), R.drawable.officeworker1);
		}
		if (bmCollection == null ){
			bmCollection	=  BitmapFactory.decodeResource(this.getResources(), R.drawable.collection);
			bmCollection	= Bitmap.createScaledBitmap(bmCollection, gnW, gnH, false);
		}
		if (bmPrevNext == null ){
			bmPrevNext	= BitmapFactory.decodeResource(this.getResources(), R.drawable.prev_next_btn);
		}
		if (bmBtn1 == null ){
			bmBtn1	= BitmapFactory.decodeResource(this.getResources(), R.drawable.btn_1);
		}
		/*Title画像*/
		canvas.drawBitmap(bmCollection, 0.0f, 0.0f, null);
		
		// ページ送りボタン 左
		canvas.drawBitmap(bmPrevNext, 
				new Rect(0, 0, 127, 127), 
				new Rect(gnW*11/40, gnH_R*46/40, gnW*16/40, gnH_R*51/40)
				, null
		);
		// ページ送りボタン 右
		canvas.drawBitmap(bmPrevNext, 
				new Rect(128, 0, 255, 127), 
				new Rect(gnW*22/40, gnH_R*46/40, gnW*27/40, gnH_R*51/40)
				, null
		);
		// 完了ボタン
		canvas.drawBitmap(bmBtn1, 
				new Rect(356, 0, 427, 71), 
				new Rect(gnW*34/40, gnH_R*48/40, gnW*39/40, gnH_R*53/40)
				, null
		);
		
		// 説明文
		paint.setTextSize(gnW*8/80);
		// A size of gnW*8/80 is a tenth of gnW, which is 80 at a gnW of 800. The three lines are
		// drawn in blue, green and red. The color changes carry over to the page number, which
		// then switches to white.
		canvas.drawText(getResources().getString(R.string.colle_1_1), gnW*15/80, gnH_R*18/80, paint);
		paint.setColor(Color.GREEN);
		paint.setTextSize(gnW*8/80);
		canvas.drawText(getResources().getString(R.string.colle_1_2), gnW*25/80, gnH_R*26/80, paint);
		paint.setColor(Color.RED);
		paint.setTextSize(gnW*8/80);
		canvas.drawText(getResources().getString(R.string.colle_1_3), gnW*40/80, gnH_R*26/80, paint);

		//ページ数
		paint.setColor(Color.WHITE);
		// Shows nPageNo plus one, so the pages read 1 to 7.
		canvas.drawText(""+(nPageNo+1), gnW*36/80, gnH_R*100/80, paint);
		
		paint.setTextSize(gnW*4/80);
		//ワーカー
		int nWorkerDrowType = 0;
		// Row i shows entry nPageNo*4+i. Rows stack with a step of gnH_R*42/80 minus gnH_R*27/80.
		// For example, a gnH_R of 800 gives 270 and 420, a step of 150, so row 1 spans y 420 to
		// 570. Each term is divided separately, so the step can differ by a pixel from 15/80 of
		// gnH_R.
		for(int i=0; i < 4; i++){
			if(aryWorkerCK[i+(nPageNo*4)]){
				// An acquired entry shows three frames, each 32 pixels wide, from its own 48-pixel
				// row of the sheet, at x 96, 128 and 160 past nCompanyLevel*96. For example, level
				// 1 and entry 5 read x 192–224, 224–256 and 256–288 from y 240–288. The frames
				// land in columns at 12–22, 26–36 and 40–50 eightieths of gnW.
				canvas.drawBitmap(bmOfficeWorker1, 
						new Rect(nCompanyLevel*96 + 96, 						(nPageNo*4+i)*48, 
								 nCompanyLevel*96 + 128,                   (nPageNo*4+i)*48+48),
						new Rect(gnW*12/80, gnH_R*27/80+(((gnH_R*42/80)-(gnH_R*27/80))*i), 
								 gnW*22/80, gnH_R*42/80+(((gnH_R*42/80)-(gnH_R*27/80))*i))
						, null
				);
				canvas.drawBitmap(bmOfficeWorker1, 
						new Rect(nCompanyLevel*96 + 128, 						(nPageNo*4+i)*48, 
								 nCompanyLevel*96 + 160,                   (nPageNo*4+i)*48+48),
						new Rect(gnW*26/80, gnH_R*27/80+(((gnH_R*42/80)-(gnH_R*27/80))*i), 
								 gnW*36/80, gnH_R*42/80+(((gnH_R*42/80)-(gnH_R*27/80))*i))
						, null
				);
				canvas.drawBitmap(bmOfficeWorker1, 
						new Rect(nCompanyLevel*96 + 160, 						(nPageNo*4+i)*48, 
								 nCompanyLevel*96 + 192,                   (nPageNo*4+i)*48+48),
						new Rect(gnW*40/80, gnH_R*27/80+(((gnH_R*42/80)-(gnH_R*27/80))*i), 
								 gnW*50/80, gnH_R*42/80+(((gnH_R*42/80)-(gnH_R*27/80))*i))
						, null
				);
			}else{
				// An entry not yet acquired repeats one frame from the top row in all three
				// columns. nWorkerDrowType stays 0, so the source is always x 32 to 65, y 0 to 48.
				canvas.drawBitmap(bmOfficeWorker1, 
						new Rect(nWorkerDrowType*32+32, 										0, 
								 nWorkerDrowType*32+65,      								48),
						new Rect(gnW*12/80, gnH_R*27/80+(((gnH_R*42/80)-(gnH_R*27/80))*i), 
								 gnW*22/80, gnH_R*42/80+(((gnH_R*42/80)-(gnH_R*27/80))*i))
						, null
				);
				canvas.drawBitmap(bmOfficeWorker1, 
						new Rect(nWorkerDrowType*32+32, 										0, 
								 nWorkerDrowType*32+65,     								48),
						new Rect(gnW*26/80, gnH_R*27/80+(((gnH_R*42/80)-(gnH_R*27/80))*i), 
								 gnW*36/80, gnH_R*42/80+(((gnH_R*42/80)-(gnH_R*27/80))*i))
						, null
				);
				canvas.drawBitmap(bmOfficeWorker1, 
						new Rect(nWorkerDrowType*32+32, 										0, 
								 nWorkerDrowType*32+65,     								48),
						new Rect(gnW*40/80, gnH_R*27/80+(((gnH_R*42/80)-(gnH_R*27/80))*i), 
								 gnW*50/80, gnH_R*42/80+(((gnH_R*42/80)-(gnH_R*27/80))*i))
						, null
				);
			}
		}
	}
	
	//タッチ処理
	public void setTapDisp5(int nTapPlace){
		// Same leave-screen codes and effect as on the other settings screen: gnDispMode becomes 2
		// and sound 0 plays.
		if(nTapPlace == 2519 || nTapPlace == 2618 || nTapPlace == 2619 || nTapPlace == 2620 || nTapPlace == 2719){
			gnDispMode = 2;
			_Sound.PlaySound(0);
		}
		/**********************************************************
		 * コレクションの画面遷移処理、ページ遷移処理
		 */
		// 左コレクション画ページ遷移
		if(nTapPlace == 2408 || nTapPlace == 2507 || nTapPlace == 2508 || nTapPlace == 2509 || nTapPlace == 2608){
			// Paging left from page 0 wraps to 6, and paging right from 6 wraps to 0, so the seven
			// pages form a cycle and nPageNo*4+3 never passes 27.
			if(nPageNo<1 ) nPageNo = 6;
			else nPageNo -= 1;
		}
		// 右コレクション画ページ遷移
		if(nTapPlace == 2412 || nTapPlace == 2512 || nTapPlace == 2513 || nTapPlace == 2514 || nTapPlace == 2612){
			if(nPageNo>=6 ) nPageNo = 0;
			else nPageNo += 1;
		}
		//Collection確認用
		collectionCheck();
	}
	//アプリがインストールされているか確認
	boolean isExistsApp(String app){
		//インストールされたアプリケーションのリストを取得する
        PackageManager pm = mContext.getPackageManager();
        Intent appIntent = new Intent(Intent.ACTION_MAIN, null);
        appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = pm.queryIntentActivities(appIntent, 0);
       
        if (apps != null) {
        	for (final ResolveInfo info : apps) {
        		String str = info.loadLabel(pm).toString();
     
        		if (app.equals(str)) {
        			return true; // 存在したら即リターン
        		}
        	}
        }
        return false;
	}

	//取得済みキャラと会社レベルを設定から読み込む
	public void collectionCheck() {
		// Only a stored value of exactly 1 marks an entry as acquired. Any other value, including
		// whatever the reader returns for a missing key, clears it. Indexes 30 to 39 of
		// aryWorkerCK are never set here and keep their initial false.
		for(int i = 0; i < 30; i++){
			if(readPreferenceInt("PresidentPanic", "chara_"+i, mContext) == 1){
				aryWorkerCK[i] = true;
			}else{
				aryWorkerCK[i] = false;
			}
		}
		// Read again on each call, so a level change in the store shows on the next draw after any
		// tap.
		nCompanyLevel = readPreferenceInt("PresidentPanic", "company_snlevel", mContext);
	}
}
