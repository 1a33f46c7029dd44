/*
 * Draws a settings screen that lists two companion apps, each with an icon, description lines and
 * a pair of toggle images, and turns taps on that screen into preference writes or a screen
 * change. Bitmaps are decoded and scaled in the constructor, and onDrowDisp4 decodes again any
 * that is null. Positions are fractions of the inherited gnW and gnH_R. onDrowDisp4 and
 * setTapDisp4 share the keys funCoroPaku and funEncounter in the PresidentPanic preference store:
 * taps write 0 or 1, and drawing reads the value back to pick which frames of bmFanOnOff to show.
 * Both ask isExistsApp first, so an app whose launcher label is absent shows fixed frames and
 * ignores toggle taps.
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

public class Disp4View extends DispViewMain {

	static final String PACKAGE_NAME     = "CoroPaku";                    // 画面遷移先対象アプリ用パッケージ名
	static final String TARGET_APP       = "<クラス名を含めたパッケージ名>";  // 画面遷移先対象アプリ用Class名

	/**
	 * Kept for the package manager lookups and the preference reads and writes, which all take
	 * this context.
	 */
	Context mContext;

	/*描画定義データ*/
	Bitmap bmStartBtn;				//スタートボタン用
	int gnAlpha			= 0;		//フェードイン用
	
	//効果音データ
	Sound _Sound;

	Bitmap bmTitle_D4;
	Bitmap bmCoroIcon;
	Bitmap bmEncoIcon;
	Bitmap bmBtn1;
	Bitmap bmFanOnOff;
	Paint paint;

	/**
	 * gnW, gnH and gnH_R are read right after super(context), so the parent constructor must
	 * already have set them. The title is stretched to the full gnW by gnH area. Each icon is
	 * scaled to one eighth of gnW by one eighth of gnH_R, so a gnW of 800 gives 100 pixels. bmBtn1
	 * and bmFanOnOff stay at resource size, because the draw calls cut fixed pixel rectangles out
	 * of them.
	 */
	public Disp4View(Context context) {
		super(context);
		mContext = context;
		_Sound = Sound.getInstance();
		gnTime = 0;

		bmTitle_D4	= BitmapFactory.decodeResource(this.getResources(), R.drawable.title_d4);
		bmTitle_D4	= Bitmap.createScaledBitmap(bmTitle_D4, gnW, gnH, false);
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
	}

	/*描画処理*/
	public void onDrowDisp4(Canvas canvas){
		// Each call repaints the whole screen from scratch: the background first, then the button,
		// icons, text and toggles on top, so the title must stay the first draw.
		Paint paint = new Paint();
		paint.setColor(Color.BLUE);
		paint.setTextSize(gnH/30);
		
		// Any bitmap found null is decoded again before use, so the canvas is never handed a null
		// bitmap.
		if (bmTitle_D4 == null ){
			bmTitle_D4	= BitmapFactory.decodeResource(this.getResources(), R.drawable.title_d4);
			bmTitle_D4	= Bitmap.createScaledBitmap(bmTitle_D4, gnW, gnH, false);
		}
		if (bmBtn1 == null ){
			bmBtn1	= BitmapFactory.decodeResource(this.getResources(), R.drawable.btn_1);
			bmBtn1	= Bitmap.createScaledBitmap(bmBtn1, gnW, gnH, false);
		}
		if (bmCoroIcon == null ){
			bmCoroIcon	= BitmapFactory.decodeResource(this.getResources(), R.drawable.coro_icon);
			bmCoroIcon	= Bitmap.createScaledBitmap(bmCoroIcon, gnW*5/40, gnH_R*5/40, false);
		}
		if (bmEncoIcon == null ){
			bmEncoIcon	= BitmapFactory.decodeResource(this.getResources(), R.drawable.enco_icon);
			bmEncoIcon	= Bitmap.createScaledBitmap(bmEncoIcon, gnW*5/40, gnH_R*5/40, false);
		}
		if (bmFanOnOff == null ){
			bmFanOnOff	= BitmapFactory.decodeResource(this.getResources(), R.drawable.fan_on_off);
		}
		/*Title画像*/
		canvas.drawBitmap(bmTitle_D4, 0.0f, 0.0f, null);
		// 完了ボタン
		canvas.drawBitmap(bmBtn1, 
				new Rect(356, 0, 427, 71), 
				new Rect(gnW*34/40, gnH_R*48/40, gnW*39/40, gnH_R*53/40)
				, null
		);
		// アプリアイコン
		canvas.drawBitmap(bmCoroIcon, gnW*6/40, gnH_R*24/40, null);
		// The second icon sits ten fortieths of gnH_R below the first, which is the same gap as
		// between the two toggle rows.
		canvas.drawBitmap(bmEncoIcon, gnW*6/40, gnH_R*34/40, null);
		
		// アプリMSG
		paint.setTextSize(gnW*4/80);
		// Text is drawn left-aligned from the x given, with y as the baseline. With a gnW of 800
		// the size is 40.
		canvas.drawText(getResources().getString(R.string.fan_1_1), gnW*9/80, gnH_R*15/40, paint);
		canvas.drawText(getResources().getString(R.string.fan_1_2), gnW*9/80, gnH_R*17/40, paint);
		canvas.drawText(getResources().getString(R.string.fan_2_1), gnW*6/40, gnH_R*22/40, paint);
		canvas.drawText(getResources().getString(R.string.fan_2_2), gnW*14/40, gnH_R*25/40, paint);
		canvas.drawText(getResources().getString(R.string.fan_3_1), gnW*6/40, gnH_R*32/40, paint);
		canvas.drawText(getResources().getString(R.string.fan_3_2), gnW*12/40, gnH_R*35/40, paint);
		
		// A stored value of 0 selects the frames marked as running, and any other value the
		// stopped ones. The left slot takes source x 78–155 or 0–77, and the right slot 156–233 or
		// 234–311, all 45 pixels high. When the label is absent, the left slot shows 0–77 and the
		// right slot 156–233, whatever is stored.
		if(isExistsApp("CoroPaku")){ // コロパク インストール済み
			if(readPreferenceInt("PresidentPanic", "funCoroPaku", mContext) == 0){
				// 起動中
					canvas.drawBitmap(bmFanOnOff, new Rect(78, 0, 155, 45), new Rect(gnW*14/40, gnH_R*25/40, gnW*19/40, gnH_R*28/40), null);
					canvas.drawBitmap(bmFanOnOff, new Rect(156, 0, 233, 45), new Rect(gnW*23/40, gnH_R*25/40, gnW*28/40, gnH_R*28/40), null);
			}else{
				// 停止中
					canvas.drawBitmap(bmFanOnOff, new Rect(0, 0, 77, 45), new Rect(gnW*14/40, gnH_R*25/40, gnW*19/40, gnH_R*28/40), null);
					canvas.drawBitmap(bmFanOnOff, new Rect(234, 0, 311, 45), new Rect(gnW*23/40, gnH_R*25/40, gnW*28/40, gnH_R*28/40), null);
			}			
		}else{
			// 未インストールの場合は「停止」ボタンを表示
			canvas.drawBitmap(bmFanOnOff, new Rect(0, 0, 77, 45), new Rect(gnW*14/40, gnH_R*25/40, gnW*19/40, gnH_R*28/40), null);
			canvas.drawBitmap(bmFanOnOff, new Rect(156, 0, 233, 45), new Rect(gnW*23/40, gnH_R*25/40, gnW*28/40, gnH_R*28/40), null);
		}	
		
		// Uses the same frame choice as the row above, for the funEncounter key. The destination y
		// runs from 35/40 to 38/40 of gnH_R instead of 25/40 to 28/40.
		if(isExistsApp("Encounter")){ // Encounter インストール済み
			if(readPreferenceInt("PresidentPanic", "funEncounter", mContext) == 0){
				// 起動中
					canvas.drawBitmap(bmFanOnOff, new Rect(78, 0, 155, 45), new Rect(gnW*14/40, gnH_R*35/40, gnW*19/40, gnH_R*38/40), null);
					canvas.drawBitmap(bmFanOnOff, new Rect(156, 0, 233, 45), new Rect(gnW*23/40, gnH_R*35/40, gnW*28/40, gnH_R*38/40), null);
			}else{
				// 停止中
					canvas.drawBitmap(bmFanOnOff, new Rect(0, 0, 77, 45), new Rect(gnW*14/40, gnH_R*35/40, gnW*19/40, gnH_R*38/40), null);
					canvas.drawBitmap(bmFanOnOff, new Rect(234, 0, 311, 45), new Rect(gnW*23/40, gnH_R*35/40, gnW*28/40, gnH_R*38/40), null);
			}			
		}else{
			// 未インストールの場合は「停止」ボタンを表示
			canvas.drawBitmap(bmFanOnOff, new Rect(0, 0, 77, 45), new Rect(gnW*14/40, gnH_R*35/40, gnW*19/40, gnH_R*38/40), null);
			canvas.drawBitmap(bmFanOnOff, new Rect(156, 0, 233, 45), new Rect(gnW*23/40, gnH_R*35/40, gnW*28/40, gnH_R*38/40), null);
		}
		
		
	}
	//タッチ処理
	public void setTapDisp4(int nTapPlace){
		// Any of these five codes sets gnDispMode to 2 and plays sound 0. The method does not
		// return here, but none of the codes checked below equals these, so nothing else fires on
		// the same tap.
		if(nTapPlace == 2519 || nTapPlace == 2618 || nTapPlace == 2619 || nTapPlace == 2620 || nTapPlace == 2719){
			gnDispMode = 2;
			_Sound.PlaySound(0);
		}
		
		// Toggle taps count only while the app's launcher label exists. Codes 1408–1410 store 0,
		// which the draw shows as running, and 1413–1415 store 1. Repeating a tap rewrites the
		// same value.
		if(isExistsApp("CoroPaku")){ // コロパク インストール済み
			if(nTapPlace == 1408 || nTapPlace == 1409 || nTapPlace == 1410){
				writePreferenceInt("PresidentPanic", "funCoroPaku", 0, mContext);
			}
			if(nTapPlace == 1413 || nTapPlace == 1414 || nTapPlace == 1415){
				writePreferenceInt("PresidentPanic", "funCoroPaku", 1, mContext);
			}
		}
		// Same pattern for funEncounter: codes 1908–1910 store 0 and 1913–1915 store 1.
		if(isExistsApp("Encounter")){ // Encounter インストール済み
			if(nTapPlace == 1908 || nTapPlace == 1909 || nTapPlace == 1910){
				writePreferenceInt("PresidentPanic", "funEncounter", 0, mContext);
			}
			if(nTapPlace == 1913 || nTapPlace == 1914 || nTapPlace == 1915){
				writePreferenceInt("PresidentPanic", "funEncounter", 1, mContext);
			}
		}
	}
	
	//アプリがインストールされているか確認
	boolean isExistsApp(String app){
		//インストールされたアプリケーションのリストを取得する
        PackageManager pm = mContext.getPackageManager();
        // Lists the activities that answer MAIN with the LAUNCHER category. Each display label,
        // not the package name, is compared with app by exact, case-sensitive equality. The first
        // match returns true, and a null list or no match gives false. The query runs on every
        // call, and onDrowDisp4 calls this twice per frame.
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
}
