/*
 * Maps touch positions on a full-screen Android view to a numeric grid cell code and keeps shared
 * game state in static fields. The constructor reads the default display size, derives a scaled
 * height gnH_R from it, clears the stored gnTime preference and zeroes the static counters.
 * getTapPlace and getTapPlace_ split a point into a row band of gnH_R/20 and a column band of
 * gnW/20, then add the row value (100 to 3000) to the column value (1 to 20). The preference
 * helpers read and write int and string values through SharedPreferences.
 */
package jp.talvavio.SoftDevelopTeam.PresidentPanic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class DispViewMain extends View {

	/**
	 * Pixel width and height of the default display, read once in the constructor; the band limits
	 * in the tap methods are all derived from gnW and gnH_R.
	 */
	int gnW =0;
	int gnH =0;
	int gnH_R =0;
	double	d1 = 0.111;
	
	static int gnDispMode =0;//表示モード
	/**
	 * Static, so every instance shares it; the constructor sets it to 0, and setgnTime and
	 * getgnTime read and write it directly.
	 */
	static int gnTime =0;//時間
	
	/**
	 * Holds the last code computed by getTapPlace or getTapPlace_, overwritten on each call.
	 */
	static int gnTapPlace =0;//画面タッチ時場所
	
	Vibrator gVib; //バイブレータ

	
	//オブジェクト作成
	Sound _Sound; //サウンド


	Title _Title; //タイトル


	//汎用変数
	static int ngCount =0;
	/**
	 * ngCount and ngE are static and zeroed by every constructor call, so creating a new view
	 * resets them for all instances; bgCoro is not reset there.
	 */
	static int ngE =0;
	static boolean bgCoro =false;
	
	
	public DispViewMain(Context context) {
		super(context);

		//サイズ取得
		Display disp = ((WindowManager) context.
		getSystemService(Context.WINDOW_SERVICE)).
		getDefaultDisplay();
		// Display.getWidth and getHeight return the size in pixels; if gnW is 0 the division on
		// the next line throws ArithmeticException.
		gnW =disp.getWidth();
		gnH =disp.getHeight();
		// Integer arithmetic truncates at each step: for 480x800, 80000/480=166, *100=16600,
		// /166=100, and 480*100/100 gives gnH_R=480; for 720x1280, 128000/720=177, *100=17700,
		// /166=106, and 720*106/100 gives 763.
		gnH_R =gnW*(gnH*100/gnW*100/166)/100;
		
		// バイブレータ生成
		gVib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

		// タッチ有効化
		setFocusable(true);
		
		// Clears the stored time under key gnTime in the PresidentPanic preferences, then resets
		// the static copy, so both start at 0 on every new view.
		writePreferenceInt("PresidentPanic", "gnTime", 0, context);
		gnTime =0;
		ngCount =0;
		ngE =0;
		
	}
	
	
	//リスナー処理
	int getTapPlace(MotionEvent event){
	
		// Row values are multiples of 100 and column values stay in 1..20, so the sum keeps both
		// parts separable: with gnW=480 and gnH_R=480, a tap at x=100, y=50 falls in column 5
		// (96..119) and row 3 (48..71), giving 305.
		gnTapPlace =getTapPlaceY(event)+ getTapPlaceX(event);
		return gnTapPlace;
	}
	
	int getTapPlaceY(MotionEvent event){
		// Stays 0 when Y is negative or at or beyond gnH_R*30/20, so such taps add nothing to the
		// row part.
		int nTapPlaceY =0;
		//Y座標
		if((event.getY()>=0 ) && (event.getY()<(gnH_R * 1/20))){
			nTapPlaceY =100;
		}else if((event.getY()>=(gnH_R *1/20)) && (event.getY()<(gnH_R * 2/20))){
			nTapPlaceY =200;
		}else if((event.getY()>=(gnH_R *2/20)) && (event.getY()<(gnH_R * 3/20))){
			nTapPlaceY =300;
		}else if((event.getY()>=(gnH_R *3/20)) && (event.getY()<(gnH_R * 4/20))){
			nTapPlaceY =400;
		}else if((event.getY()>=(gnH_R *4/20)) && (event.getY()<(gnH_R * 5/20))){
			nTapPlaceY =500;
		}else if((event.getY()>=(gnH_R *5/20)) && (event.getY()<(gnH_R * 6/20))){
			nTapPlaceY =600;
		}else if((event.getY()>=(gnH_R *6/20)) && (event.getY()<(gnH_R * 7/20))){
			nTapPlaceY =700;
		}else if((event.getY()>=(gnH_R *7/20)) && (event.getY()<(gnH_R * 8/20))){
			nTapPlaceY =800;
		}else if((event.getY()>=(gnH_R *8/20)) && (event.getY()<(gnH_R * 9/20))){
			nTapPlaceY =900;
		}else if((event.getY()>=(gnH_R *9/20)) && (event.getY()<(gnH_R * 10/20))){
			nTapPlaceY =1000;
		}else if((event.getY()>=(gnH_R *10/20)) && (event.getY()<(gnH_R * 11/20))){
			nTapPlaceY =1100;
		}else if((event.getY()>=(gnH_R *11/20)) && (event.getY()<(gnH_R * 12/20))){
			nTapPlaceY =1200;
		}else if((event.getY()>=(gnH_R *12/20)) && (event.getY()<(gnH_R * 13/20))){
			nTapPlaceY =1300;
		}else if((event.getY()>=(gnH_R *13/20)) && (event.getY()<(gnH_R * 14/20))){
			nTapPlaceY =1400;
		}else if((event.getY()>=(gnH_R *14/20)) && (event.getY()<(gnH_R * 15/20))){
			nTapPlaceY =1500;
		}else if((event.getY()>=(gnH_R *15/20)) && (event.getY()<(gnH_R * 16/20))){
			nTapPlaceY =1600;
		}else if((event.getY()>=(gnH_R *16/20)) && (event.getY()<(gnH_R * 17/20))){
			nTapPlaceY =1700;
		}else if((event.getY()>=(gnH_R *17/20)) && (event.getY()<(gnH_R * 18/20))){
			nTapPlaceY =1800;
		}else if((event.getY()>=(gnH_R *18/20)) && (event.getY()<(gnH_R * 19/20))){
			nTapPlaceY =1900;
		}else if((event.getY()>=(gnH_R *19/20)) && (event.getY()<(gnH_R * 20/20))){
			nTapPlaceY =2000;
		}else if((event.getY()>=(gnH_R *20/20)) && (event.getY()<(gnH_R * 21/20))){
			nTapPlaceY =2100;
		}else if((event.getY()>=(gnH_R *21/20)) && (event.getY()<(gnH_R * 22/20))){
			nTapPlaceY =2200;
		}else if((event.getY()>=(gnH_R *22/20)) && (event.getY()<(gnH_R * 23/20))){
			nTapPlaceY =2300;
		}else if((event.getY()>=(gnH_R *23/20)) && (event.getY()<(gnH_R * 24/20))){
			nTapPlaceY =2400;
		}else if((event.getY()>=(gnH_R *24/20)) && (event.getY()<(gnH_R * 25/20))){
			nTapPlaceY =2500;
		}else if((event.getY()>=(gnH_R *25/20)) && (event.getY()<(gnH_R * 26/20))){
			nTapPlaceY =2600;
		}else if((event.getY()>=(gnH_R *26/20)) && (event.getY()<(gnH_R * 27/20))){
			nTapPlaceY =2700;
		}else if((event.getY()>=(gnH_R *27/20)) && (event.getY()<(gnH_R * 28/20))){
			nTapPlaceY =2800;
		}else if((event.getY()>=(gnH_R *28/20)) && (event.getY()<(gnH_R * 29/20))){
			nTapPlaceY =2900;
		}else if((event.getY()>=(gnH_R *29/20)) && (event.getY()<(gnH_R * 30/20))){
			nTapPlaceY =3000;
		}
	
		return nTapPlaceY;
	}
	
	int getTapPlaceX(MotionEvent event){
		// Stays 0 for negative X or X at or beyond gnW, since the last band ends exclusively at
		// gnW*20/20.
		int nTapPlaceX =0;
		//X座標
		if((event.getX()>=0 ) && (event.getX()<(gnW * 1/20))){
			nTapPlaceX =1;
		}else if((event.getX()>=(gnW *1/20)) && (event.getX()<(gnW * 2/20))){
			nTapPlaceX =2;
		}else if((event.getX()>=(gnW *2/20)) && (event.getX()<(gnW * 3/20))){
			nTapPlaceX =3;
		}else if((event.getX()>=(gnW *3/20)) && (event.getX()<(gnW * 4/20))){
			nTapPlaceX =4;
		}else if((event.getX()>=(gnW *4/20)) && (event.getX()<(gnW * 5/20))){
			nTapPlaceX =5;
		}else if((event.getX()>=(gnW *5/20)) && (event.getX()<(gnW * 6/20))){
			nTapPlaceX =6;
		}else if((event.getX()>=(gnW *6/20)) && (event.getX()<(gnW * 7/20))){
			nTapPlaceX =7;
		}else if((event.getX()>=(gnW *7/20)) && (event.getX()<(gnW * 8/20))){
			nTapPlaceX =8;
		}else if((event.getX()>=(gnW *8/20)) && (event.getX()<(gnW * 9/20))){
			nTapPlaceX =9;
		}else if((event.getX()>=(gnW *9/20)) && (event.getX()<(gnW * 10/20))){
			nTapPlaceX =10;
		}else if((event.getX()>=(gnW *10/20)) && (event.getX()<(gnW * 11/20))){
			nTapPlaceX =11;
		}else if((event.getX()>=(gnW *11/20)) && (event.getX()<(gnW * 12/20))){
			nTapPlaceX =12;
		}else if((event.getX()>=(gnW *12/20)) && (event.getX()<(gnW * 13/20))){
			nTapPlaceX =13;
		}else if((event.getX()>=(gnW *13/20)) && (event.getX()<(gnW * 14/20))){
			nTapPlaceX =14;
		}else if((event.getX()>=(gnW *14/20)) && (event.getX()<(gnW * 15/20))){
			nTapPlaceX =15;
		}else if((event.getX()>=(gnW *15/20)) && (event.getX()<(gnW * 16/20))){
			nTapPlaceX =16;
		}else if((event.getX()>=(gnW *16/20)) && (event.getX()<(gnW * 17/20))){
			nTapPlaceX =17;
		}else if((event.getX()>=(gnW *17/20)) && (event.getX()<(gnW * 18/20))){
			nTapPlaceX =18;
		}else if((event.getX()>=(gnW *18/20)) && (event.getX()<(gnW * 19/20))){
			nTapPlaceX =19;
		}else if((event.getX()>=(gnW *19/20)) && (event.getX()<(gnW * 20/20))){
			nTapPlaceX =20;
		}
	
		return nTapPlaceX;
	}
	
	
	int getTapPlace_(int nX,int nY){
		
		// Same encoding as getTapPlace but from int coordinates, so it can be used without a
		// MotionEvent; it also overwrites the static gnTapPlace.
		gnTapPlace =getTapPlaceY_(nY)+ getTapPlaceX_(nX);
		return gnTapPlace;
	}
	
	int getTapPlaceY_(int nY){
		// Same 30 row bands and 0 fallback as getTapPlaceY, compared as ints.
		int nTapPlaceY =0;
		//Y座標
		if((nY>=0 ) && (nY<(gnH_R * 1/20))){
			nTapPlaceY =100;
		}else if((nY>=(gnH_R *1/20)) && (nY<(gnH_R * 2/20))){
			nTapPlaceY =200;
		}else if((nY>=(gnH_R *2/20)) && (nY<(gnH_R * 3/20))){
			nTapPlaceY =300;
		}else if((nY>=(gnH_R *3/20)) && (nY<(gnH_R * 4/20))){
			nTapPlaceY =400;
		}else if((nY>=(gnH_R *4/20)) && (nY<(gnH_R * 5/20))){
			nTapPlaceY =500;
		}else if((nY>=(gnH_R *5/20)) && (nY<(gnH_R * 6/20))){
			nTapPlaceY =600;
		}else if((nY>=(gnH_R *6/20)) && (nY<(gnH_R * 7/20))){
			nTapPlaceY =700;
		}else if((nY>=(gnH_R *7/20)) && (nY<(gnH_R * 8/20))){
			nTapPlaceY =800;
		}else if((nY>=(gnH_R *8/20)) && (nY<(gnH_R * 9/20))){
			nTapPlaceY =900;
		}else if((nY>=(gnH_R *9/20)) && (nY<(gnH_R * 10/20))){
			nTapPlaceY =1000;
		}else if((nY>=(gnH_R *10/20)) && (nY<(gnH_R * 11/20))){
			nTapPlaceY =1100;
		}else if((nY>=(gnH_R *11/20)) && (nY<(gnH_R * 12/20))){
			nTapPlaceY =1200;
		}else if((nY>=(gnH_R *12/20)) && (nY<(gnH_R * 13/20))){
			nTapPlaceY =1300;
		}else if((nY>=(gnH_R *13/20)) && (nY<(gnH_R * 14/20))){
			nTapPlaceY =1400;
		}else if((nY>=(gnH_R *14/20)) && (nY<(gnH_R * 15/20))){
			nTapPlaceY =1500;
		}else if((nY>=(gnH_R *15/20)) && (nY<(gnH_R * 16/20))){
			nTapPlaceY =1600;
		}else if((nY>=(gnH_R *16/20)) && (nY<(gnH_R * 17/20))){
			nTapPlaceY =1700;
		}else if((nY>=(gnH_R *17/20)) && (nY<(gnH_R * 18/20))){
			nTapPlaceY =1800;
		}else if((nY>=(gnH_R *18/20)) && (nY<(gnH_R * 19/20))){
			nTapPlaceY =1900;
		}else if((nY>=(gnH_R *19/20)) && (nY<(gnH_R * 20/20))){
			nTapPlaceY =2000;
		}else if((nY>=(gnH_R *20/20)) && (nY<(gnH_R * 21/20))){
			nTapPlaceY =2100;
		}else if((nY>=(gnH_R *21/20)) && (nY<(gnH_R * 22/20))){
			nTapPlaceY =2200;
		}else if((nY>=(gnH_R *22/20)) && (nY<(gnH_R * 23/20))){
			nTapPlaceY =2300;
		}else if((nY>=(gnH_R *23/20)) && (nY<(gnH_R * 24/20))){
			nTapPlaceY =2400;
		}else if((nY>=(gnH_R *24/20)) && (nY<(gnH_R * 25/20))){
			nTapPlaceY =2500;
		}else if((nY>=(gnH_R *25/20)) && (nY<(gnH_R * 26/20))){
			nTapPlaceY =2600;
		}else if((nY>=(gnH_R *26/20)) && (nY<(gnH_R * 27/20))){
			nTapPlaceY =2700;
		}else if((nY>=(gnH_R *27/20)) && (nY<(gnH_R * 28/20))){
			nTapPlaceY =2800;
		}else if((nY>=(gnH_R *28/20)) && (nY<(gnH_R * 29/20))){
			nTapPlaceY =2900;
		}else if((nY>=(gnH_R *29/20)) && (nY<(gnH_R * 30/20))){
			nTapPlaceY =3000;
		}
		
		return nTapPlaceY;
	}
	
	int getTapPlaceX_(int nX){
		// Same 20 column bands and 0 fallback as getTapPlaceX, compared as ints.
		int nTapPlaceX =0;
		//X座標
		if((nX>=0 ) && (nX<(gnW * 1/20))){
			nTapPlaceX =1;
		}else if((nX>=(gnW *1/20)) && (nX<(gnW * 2/20))){
			nTapPlaceX =2;
		}else if((nX>=(gnW *2/20)) && (nX<(gnW * 3/20))){
			nTapPlaceX =3;
		}else if((nX>=(gnW *3/20)) && (nX<(gnW * 4/20))){
			nTapPlaceX =4;
		}else if((nX>=(gnW *4/20)) && (nX<(gnW * 5/20))){
			nTapPlaceX =5;
		}else if((nX>=(gnW *5/20)) && (nX<(gnW * 6/20))){
			nTapPlaceX =6;
		}else if((nX>=(gnW *6/20)) && (nX<(gnW * 7/20))){
			nTapPlaceX =7;
		}else if((nX>=(gnW *7/20)) && (nX<(gnW * 8/20))){
			nTapPlaceX =8;
		}else if((nX>=(gnW *8/20)) && (nX<(gnW * 9/20))){
			nTapPlaceX =9;
		}else if((nX>=(gnW *9/20)) && (nX<(gnW * 10/20))){
			nTapPlaceX =10;
		}else if((nX>=(gnW *10/20)) && (nX<(gnW * 11/20))){
			nTapPlaceX =11;
		}else if((nX>=(gnW *11/20)) && (nX<(gnW * 12/20))){
			nTapPlaceX =12;
		}else if((nX>=(gnW *12/20)) && (nX<(gnW * 13/20))){
			nTapPlaceX =13;
		}else if((nX>=(gnW *13/20)) && (nX<(gnW * 14/20))){
			nTapPlaceX =14;
		}else if((nX>=(gnW *14/20)) && (nX<(gnW * 15/20))){
			nTapPlaceX =15;
		}else if((nX>=(gnW *15/20)) && (nX<(gnW * 16/20))){
			nTapPlaceX =16;
		}else if((nX>=(gnW *16/20)) && (nX<(gnW * 17/20))){
			nTapPlaceX =17;
		}else if((nX>=(gnW *17/20)) && (nX<(gnW * 18/20))){
			nTapPlaceX =18;
		}else if((nX>=(gnW *18/20)) && (nX<(gnW * 19/20))){
			nTapPlaceX =19;
		}else if((nX>=(gnW *19/20)) && (nX<(gnW * 20/20))){
			nTapPlaceX =20;
		}
		
		return nTapPlaceX;
	}
	
	//Preference読み取り
	public int readPreferenceInt(String Preferences,String key,Context mContext) {
		// Always opens the PresidentPanic preferences whatever the Preferences argument is; a
		// missing key yields 0.
		SharedPreferences pref = mContext.getSharedPreferences("PresidentPanic",
				Context.MODE_PRIVATE);
		return pref.getInt(key,0);
	}

	//Preference書き込み
	public void writePreferenceInt(String Preferences,String key,int value,Context mContext) {
		// Unlike the readers, opens the file named by the Preferences argument, so values land
		// where the readers look only when that name is PresidentPanic.
		SharedPreferences pref = mContext.getSharedPreferences(Preferences,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor e = pref.edit();
		e.putInt(key,value);
		// commit writes synchronously before returning; its boolean result is not checked.
		e.commit();
	}
	
	//Preference読み取り
	public String readPreferenceString(String Preferences,String key,Context mContext) {
		SharedPreferences pref = mContext.getSharedPreferences("PresidentPanic",
				Context.MODE_PRIVATE);
		// Also fixed to PresidentPanic; returns the string 0.00 when the key is absent.
		return pref.getString(key, "0.00");
		
	}

	
	/**
	 * Changes the static value shared by all instances; nothing here writes it to preferences.
	 */
	public void setgnTime(int nTime){
		gnTime =nTime;
	}
	
	public int getgnTime(){
		
		return gnTime;
	}

}
