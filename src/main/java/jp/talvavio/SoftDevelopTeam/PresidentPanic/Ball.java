/*
 * Game activity that stacks a BoardView above a banner ad and keeps the screen on. Accelerometer
 * readings go into two static fields between onResume and onStop. Touches become values in the
 * PresidentPanic SharedPreferences. While the stored clear value is 0, a tap in the bottom band
 * records a button number 0 to 3. Once clear is 1 or 2, the next touch opens Title with that value
 * as ID and ends this activity. A screen wake lock is taken in onResume and released in onStop.
 */
package jp.talvavio.SoftDevelopTeam.PresidentPanic;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.List;
import java.util.Locale;

import jp.co.nobot.libAdMaker.libAdMaker;

public class Ball extends Activity implements SensorEventListener {
	/**
	 * Static, so they can be read without a reference to this activity; x holds the negated sensor
	 * X value.
	 */
	public static float acceler_x = 0;
	public static float acceler_y = 0;
	private SensorManager sensorManager;
	/**
	 * 0 picks AdMaker for Japanese locales; any other value picks AdMob. onPause and onDestroy
	 * test the same condition, so they touch AdMaker only when it was created.
	 */
	int nCM = 1;
	Locale locLang;
	// 広告の変数
	private libAdMaker AdMaker;
	/**
	 * Screen size in pixels, used by onTouchEvent to place the button band.
	 */
	long gX;
	long gY;
	PowerManager.WakeLock wl;  
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		WindowManager wm = (WindowManager)this.getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		gX = display.getWidth();
		gY = display.getHeight();
		
		// レイアウト作成
		LinearLayout layoutAct=new LinearLayout(this);
		layoutAct.setOrientation(LinearLayout.VERTICAL);
		layoutAct.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
		params.weight = 0;
		// BoardView gets the full width and seven eighths of the height: an 800 px display leaves
		// 700 px for the board.
		layoutAct.addView(new BoardView(this), display.getWidth(), display.getHeight() - display.getHeight()/8);
		
		// AdMakerを使う時は0
		nCM = 1;
		locLang = Locale.getDefault();
		if(nCM == 0){
			// 日本限定
			if(locLang.equals(Locale.JAPANESE) || locLang.equals(Locale.JAPAN)) {
				// AdMaker
				// センタリング
				layoutAct.setGravity(Gravity.CENTER);
				AdMaker = new libAdMaker(this);
				AdMaker.setLayoutParams(params);
				AdMaker.setHorizontalScrollBarEnabled(false); // スクロールバー非表示
				AdMaker.siteId = "YOUR_SITE_ID";
				AdMaker.zoneId = "YOUR_ZONE_ID";
				AdMaker.setUrl("http://images.ad-maker.info/apps/YOUR_ADMAKER_APP.html");
				AdMaker.start();
				layoutAct.addView(AdMaker, display.getWidth(), 75);
			} else
			{
				// AdMob -----------------------------------
				AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
				AdRequest re = new AdRequest();
				adView.loadAd(re);
				layoutAct.addView(adView);
			}
		} else {
			// AdMob -----------------------------------
			AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			AdRequest re = new AdRequest();
			adView.loadAd(re);
			layoutAct.addView(adView);
			
		}
		// -----------------------------------------------

		setContentView(layoutAct);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}


	public boolean onTouchEvent(MotionEvent event) {
		int clear;  
		// BoardView writes clear 0 as a game starts; the board's end writes 1 or 2.
		clear = readPreferenceInt("PresidentPanic","clear");
		if(clear == 0){
			// 下部のボタン領域
			if((event.getY() > (gY * 19 / 25)) && (event.getY() < (gY * 24 / 25))){
				if((event.getX() >= 0) && (event.getX() < (gX * 1 / 4))){
					writePreferenceInt("PresidentPanic","button",0);
				}
				if((event.getX() >= (gX / 4)) && (event.getX() < (gX * 2 / 4))){
					writePreferenceInt("PresidentPanic","button",1);
				}
				if((event.getX() >= (gX * 2 / 4)) && (event.getX() < (gX * 3 / 4))){
					writePreferenceInt("PresidentPanic","button",2);
				}
				if((event.getX() >= (gX * 3 / 4)) && (event.getX() < (gX * 4 / 4))){
					writePreferenceInt("PresidentPanic","button",3);
				}
			}
		}
		
		if(clear == 1){
			//	インテントオブジェクトの作成
			Intent i	=	new	Intent(this,	Title.class);
			i.putExtra("ID",1);
			//	Activityを起動する
			startActivityForResult(i,	0);
			// clear is reset before finishing, so the move and up events that follow read 0 and do
			// not launch Title again.
			writePreferenceInt("PresidentPanic","clear",0);
	    	finish();
		}
		if(clear == 2){
			//	インテントオブジェクトの作成
			Intent i	=	new	Intent(this,	Title.class);
			i.putExtra("ID",2);
			//	Activityを起動する
			startActivityForResult(i,	0);
			writePreferenceInt("PresidentPanic","clear",0);
			writePreferenceInt("PresidentPanic","dispmode",1);
			writePreferenceInt("PresidentPanic","stgage",1);
	    	finish();
		}
		// Every event is consumed, moves included, so dragging in the band rewrites button
		// repeatedly.
		return true;   
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void onSensorChanged(SensorEvent event) {
		acceler_y = event.values[SensorManager.DATA_Y];
		acceler_x = -event.values[SensorManager.DATA_X];
	}

	@Override
	protected void onResume() {
		// センサーマネージャにセンサータイプとイベントリスナーを登録。
		super.onResume();
		// Only the first accelerometer is used; without one, no listener is registered and the
		// static values keep their last readings.
		List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
		if (sensors.size() > 0) {
			Sensor sensor = sensors.get(0);
			sensorManager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_GAME);
		}
		// A pause without a stop keeps the lock that is held, which onStop releases.
		if (wl == null || !wl.isHeld()) {
			PowerManager pm = (PowerManager)getSystemService(POWER_SERVICE);  
			wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |PowerManager.ON_AFTER_RELEASE, "My Tag");
			wl.acquire();  
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		// イベントリスナーの登録解除
		sensorManager.unregisterListener(this);
		// Releasing a wake lock that is not held throws, hence the isHeld check.
		if (wl.isHeld())
             wl.release();
	}

	// アクティビティ終了時
	public void onDestroy() {
		super.onDestroy();

		if(nCM == 0){
			if(locLang.equals(Locale.JAPANESE) || locLang.equals(Locale.JAPAN)) {
				// Destroyed only under the condition that created it, since AdMaker is otherwise
				// null.
				AdMaker.destroy();
				AdMaker = null;
			}
		}
	}
	
	// 一時停止
	public void onPause() {
		super.onPause();
		if(nCM == 0){
			if(locLang.equals(Locale.JAPANESE) || locLang.equals(Locale.JAPAN)) {
				// AdMaker
				AdMaker.stop();
			}
		}
	}
	
	// リスタート
	public void onRestart() {
		super.onRestart();
	}

	// Preferenceを読み込む
	// 引数：Preference名,　キー名
	// 戻値：キーの値
	public int readPreferenceInt(String Preferences,String Key){
		SharedPreferences pref = getSharedPreferences("PresidentPanic", MODE_PRIVATE);
		// Returns -1 for a key never written, which matches no branch in onTouchEvent.
		return pref.getInt(Key, -1);
	}
	// Preferenceに書き込む
	// 引数：Preference名,　キー名 int型の値
	// 戻値：なし
	public void writePreferenceInt(String Preferences,String Key,int nKeyProfit){
		SharedPreferences pref = getSharedPreferences(Preferences, MODE_PRIVATE);
		SharedPreferences.Editor e = pref.edit();
		e.putInt(Key, nKeyProfit);
		// commit writes synchronously; its success result is ignored.
		e.commit();
	}

}
