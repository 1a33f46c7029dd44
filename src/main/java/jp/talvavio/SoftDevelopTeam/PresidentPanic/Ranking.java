/*
 * Shows the post-game ranking screen. On creation it raises the stored best profit if the last
 * profit beats it and saves the app version. It then builds a vertical layout with a name field
 * and three buttons: send the score, return to the title screen, or open the ranking page in a
 * browser. All state passes through the PresidentPanic SharedPreferences file, which other screens
 * share through keys such as Profit, rankingname and dispmode. A send stores the typed name, and
 * subPost then reads the name and score back from preferences on a worker thread. It posts them
 * and shows the server's reply in txt6 on the UI thread.
 */
package jp.talvavio.SoftDevelopTeam.PresidentPanic;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.co.nobot.libAdMaker.libAdMaker;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class Ranking extends Activity implements View.OnClickListener{
	long gX,gY;//画面サイズ
	Bitmap rogo;
	
    int intentCnt =0;
    int nUra = 0;
	private EditText editText;
	private Button button1;
	private Button button2;
	private Button button3;
	private TextView txt6;
	Locale locLang;
	private libAdMaker AdMaker;
	int nCM;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both keys default to 0 when absent; e.g. Profit 1200 against a stored best of 900 writes
		// 1200 to Profit_max, while a lower or equal Profit leaves the best unchanged.
		int nScore = readPreferenceInt("PresidentPanic","Profit");
		int nScore_max = readPreferenceInt("PresidentPanic","Profit_max");
		if(nScore_max < nScore) {
			writePreferenceInt("PresidentPanic","Profit_max",nScore);
		}
		// IDが渡されていない場合はプリファレンスを初期化する
		Intent it = getIntent();
		// -1 is what getIntExtra returns when the intent carries no "ID" extra, and only that case
		// calls initPreferenceInt.
		int id = it.getIntExtra("ID",-1);
		if(id==-1){
			initPreferenceInt("PresidentPanic");
		}
		// バージョン番号を取得してプリファレンスに書き込み
		String packageName = "jp.talvavio.SoftDevelopTeam.PresidentPanic";
		PackageInfo packageInfo;
		try {
			// If the package lookup fails, only the stack trace is printed and any previously
			// stored versionName stays.
			packageInfo = getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
			String Version = packageInfo.versionName;
			writePreferenceString("PresidentPanic","versionName",Version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// 画面サイズを取得
		LinearLayout layoutAct = new LinearLayout(this);
		layoutAct.setOrientation(LinearLayout.VERTICAL);
    	layoutAct.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) );
    	// Width and height in pixels; the width sets the title padding below and the width of the
    	// Japanese banner.
    	Display disp = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        gX = disp.getWidth();
        gY = disp.getHeight();
        
        layoutAct.setBackgroundColor(Color.WHITE);
        //広告バナーのレイアウト
        LinearLayout.LayoutParams ad_params =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT
                        );
        // A weight of 0 gives the banner no share of leftover space; these params are applied only
        // to the AdMaker view.
        ad_params.weight = 0.0f;
        
        TextView txt = new TextView(this);
		txt.setText(getResources().getString(R.string.ranking_send_title));
		txt.setTextSize(22);
		txt.setTextColor(Color.rgb(0, 50, 200));
		// Left padding is an eighth of the screen width, e.g. 60 pixels on a 480-pixel-wide
		// display.
		txt.setPadding((int)gX/8, 0, 10, 0);
		layoutAct.addView(txt);

		txt = new TextView(this);
		txt.setText(getResources().getString(R.string.ranking_text_name));
		txt.setTextSize(20);
		txt.setPadding(0, 0, 50, 0);
		layoutAct.addView(txt);

        // 名前の取得
		String rankingName = readPreferenceString("PresidentPanic","rankingname");
		editText = new EditText(this);
		editText.setText(rankingName);
        editText.setHint(getResources().getString(R.string.ranking_texthint));
        editText.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Filters run in array order: LengthFilter caps the field at 15 characters, then
        // AlphanumericFilter rejects any insertion that is not entirely ASCII letters and digits.
        InputFilter[] _inputFilter = new InputFilter[2] ;
        _inputFilter[0] = new InputFilter.LengthFilter(15);
        _inputFilter[1] = new AlphanumericFilter();
        editText.setFilters(_inputFilter);
		layoutAct.addView(editText);
		
		txt = new TextView(this);
		txt.setText(getResources().getString(R.string.ranking_text_button1));
		txt.setTextSize(20);
		txt.setPadding(0, 0, 50, 0);
		layoutAct.addView(txt);
        
		txt = new TextView(this);
		txt.setText(getResources().getString(R.string.ranking_text_button1_2));
		txt.setTextSize(10);
		txt.setTextColor(Color.rgb(200, 50, 10));
		txt.setPadding(0, 0, 0, 0);
		layoutAct.addView(txt);
		
		button1 = new Button(this);
		button1.setText(getResources().getString(R.string.ranking_text_button1_name));
		layoutAct.addView(button1);
		button1.setOnClickListener(this);
		
		txt = new TextView(this);
		txt.setText(getResources().getString(R.string.ranking_text_button2));
		txt.setTextSize(20);
		txt.setPadding(0, 0, 50, 0);
		layoutAct.addView(txt);
		
		button2 = new Button(this);
		button2.setText(getResources().getString(R.string.ranking_text_button2_name));
		layoutAct.addView(button2);
		button2.setOnClickListener(this);
		
		txt = new TextView(this);
		txt.setText(getResources().getString(R.string.ranking_text_button3));
		txt.setTextSize(20);
		txt.setPadding(0, 0, 50, 0);
		layoutAct.addView(txt);
		
		button3 = new Button(this);
		button3.setText(getResources().getString(R.string.ranking_text_button3_name));
		layoutAct.addView(button3);
		button3.setOnClickListener(this);
		
		txt6 = new TextView(this);
		txt6.setText("");
		txt6.setTextSize(20);
		txt6.setTextColor(Color.rgb(250, 10, 50));
		txt6.setPadding(0, 0, 50, 0);
		layoutAct.addView(txt6);

        // With nCM set to 2, the else branch below runs, so an AdMob banner is added whatever the
        // default locale.
        nCM = 2;
        locLang = Locale.getDefault();
        // 日本向けと世界向け処理の切り替え
        if(nCM ==1){
			// 言語特定した上でバナー広告切り替え
			if(locLang.equals(Locale.JAPANESE)||locLang.equals(Locale.JAPAN)){
				// 日本向け処理
				layoutAct.setGravity(Gravity.CENTER);
				AdMaker = new libAdMaker(this);

				AdMaker.setLayoutParams(ad_params);
				AdMaker.setHorizontalScrollBarEnabled(false);
				AdMaker.siteId  = "YOUR_SITE_ID";
				AdMaker.zoneId  = "YOUR_ZONE_ID";
				AdMaker.setUrl("http://images.ad-maker.info/apps/YOUR_ADMAKER_APP_ID.html");
				AdMaker.start();
				layoutAct.addView(AdMaker,disp.getWidth(),75);
			}
			else{
				// 世界向け処理
				AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
				adView.loadAd(new AdRequest());
				layoutAct.addView(adView);
			}
        }
        else{
			AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			adView.loadAd(new AdRequest());
			layoutAct.addView(adView);
        }

		setContentView(layoutAct);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
	}

	@Override
	public void onClick(View v) {
		if(v == button1){
			// The name is committed first because subPost reads it back from preferences, not from
			// the field.
			String rankingName = editText.getText().toString();
			writePreferenceString("PresidentPanic","rankingname",rankingName);
			// The send waits on the network, which the screen's thread must not do.
			new Thread(new Runnable() {
				public void run() {
					subPost();
				}
			}).start();
			// Disabling the button blocks a second tap, and nPostCnt in subPost also refuses any
			// later send from this instance.
			button1.setEnabled(false);
		}else if(v == button2){
			Intent intent = new Intent(this, Title.class);
			startActivityForResult(intent, 0);
			// These values are committed before finish(); dispmode 1 is the value RankingView's
			// touch listener needs before it starts its timer.
			writePreferenceInt("PresidentPanic","dispmode",1);
			writePreferenceInt("PresidentPanic","stgage",0);
			finish();
		}else if(v == button3){
			// Hands the URL to whichever app handles a view intent for it, so this screen stays in
			// the back stack.
			Uri myUri = Uri.parse("http://www.game-studio.example/ranking/PresidentPanic/select.php");
			Intent myAct = new Intent(Intent.ACTION_VIEW, myUri);
			startActivity(myAct);
		}
	}
	/**
	 * Counts sends started by this activity instance; only the first subPost call gets past its
	 * check.
	 */
	private int nPostCnt = 0;
	private static final String url = "http://www.game-studio.example/ranking/PresidentPanic/setRanking.php";
	
	/**
	 * サブミットボタン押下処理
	 */
	public int subPost(){
		// Returns 0 after a status-200 reply, -1 after a non-200 status or an encoding or I/O
		// error, and -2 when a send was already attempted. It runs on a worker thread, so views
		// are touched only through runOnUiThread.
		int nRet=0;
		String rankingName = readPreferenceString("PresidentPanic","rankingname");
		int nScore = readPreferenceInt("PresidentPanic","Profit");
		String strScore = String.valueOf(nScore);
		
		if(nPostCnt != 0){
			nRet = -2;
		}
		else{
			// The counter rises before the request, so even a failed send uses up the single
			// attempt.
			nPostCnt += 1;
			
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(1);
			// Sent as form fields, e.g. name=abc&score=1200, with the score taken from Profit
			// rather than Profit_max.
			nameValuePair.add(new BasicNameValuePair("name", rankingName));
			nameValuePair.add(new BasicNameValuePair("score", strScore));
			try {
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePair));
				HttpResponse response = httpclient.execute(httppost);
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				// The whole body is read into memory before the status is checked, so an error
				// reply is consumed too.
				response.getEntity().writeTo(outputStream);
				if (response.getStatusLine().getStatusCode() == 200) {
					String msg = outputStream.toString();
					// The answer is shown on the screen's thread.
					runOnUiThread(new Runnable() {
						public void run() {
							// A body of exactly "over" selects the second message; any other body
							// is appended to the first message.
							if(!msg.equals("over")){
								txt6.setText(getResources().getString(R.string.ranking_return_msg)+msg);
							}
							else{
								txt6.setText(getResources().getString(R.string.ranking_return_msg2));
							}
						}
					});
				} else {
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(Ranking.this, "[error]: " + response.getStatusLine(), Toast.LENGTH_LONG).show();
						}
					});
					nRet = -1;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				nRet = -1;
			} catch (IOException e) {
				e.printStackTrace();
				nRet = -1;
			} finally {
				// Runs on every path, including after an exception, releasing the client's
				// connections.
				httpclient.getConnectionManager().shutdown();
			}
		}
		return nRet;
	}
	
	/**
	 * Returning true marks every touch on the activity as handled.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		// 広告の後始末
		if(nCM==0){
			if(locLang.equals(Locale.JAPANESE)||locLang.equals(Locale.JAPAN)){
				AdMaker.destroy();
				AdMaker = null;
			}
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		if(nCM==0){
			// AdMakerの動作を停止
			if(locLang.equals(Locale.JAPANESE)||locLang.equals(Locale.JAPAN)){
				AdMaker.stop();
			}
		}
	}
	@Override
	public void onRestart() {
		super.onRestart();
	}

	/**
	 * Preferenceから読み込み
	 */
	public int readPreferenceInt(String Preferences,String key){
		// Always opens the PresidentPanic file, whatever name is passed as Preferences, and
		// returns 0 for a missing key.
		SharedPreferences pref = getSharedPreferences("PresidentPanic", MODE_PRIVATE);
		return pref.getInt(key, 0);
	}

	/**
	 * Preferenceへ書き込み
	 */
	public void writePreferenceInt(String Preferences,String key,int value){
		// プリファレンスを更新
		SharedPreferences pref = getSharedPreferences(Preferences, MODE_PRIVATE);
		// commit() stores the value before returning, so a read right after sees it.
		SharedPreferences.Editor e = pref.edit();
		e.putInt(key, value);
		e.commit();
	}
	/**
	 * Preferenceへ書き込み(文字列)
	 */
	public void writePreferenceString(String Preferences,String key,String value){
		// プリファレンスを更新
		SharedPreferences pref = getSharedPreferences(Preferences, MODE_PRIVATE);
		SharedPreferences.Editor e = pref.edit();
		e.putString(key, value);
		e.commit();
	}
	/**
	 * Preferenceから読み込み(文字列)
	 */
	public String readPreferenceString(String Preferences,String key){
		// Like readPreferenceInt, it opens PresidentPanic whatever the argument, and a missing key
		// yields the empty string.
		SharedPreferences pref = getSharedPreferences("PresidentPanic", MODE_PRIVATE);
		return pref.getString(key, "");
	}

	/**
	 * Preferenceを初期化
	 */
	public void initPreferenceInt(String Preferences){
		// プリファレンスを更新
		SharedPreferences pref = getSharedPreferences(Preferences, MODE_PRIVATE);
		// Opens the file named by Preferences and commits an editor with no pending changes.
		SharedPreferences.Editor e = pref.edit();
		e.commit();
	}

	/**
	 * Each of these gesture callbacks reports the event as not handled or does nothing.
	 */
	public boolean onDoubleTapEvent(MotionEvent event) {
		return false;
	}

	public boolean onSingleTapConfirmed(MotionEvent event) {
		return false;
	}

	public boolean onDown(MotionEvent event) {
		return false;
	}

	public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
		return false;
	}

	public void onLongPress(MotionEvent event) {
	}

	public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent event) {
	}

	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}

	/**
	 * Accepts an insertion only when the whole inserted text matches ^[a-zA-Z0-9]+$ and otherwise
	 * replaces it with nothing. For example, typing "a7" is kept, while pasting "ab-c" inserts
	 * none of it. An empty source, as during a deletion, returns "", so the deletion still
	 * happens.
	 */
	class AlphanumericFilter implements InputFilter{
		@Override
		public CharSequence filter( CharSequence source ,int start , int end ,
		Spanned dest , int dstart , int dend ) {
		if( source . toString ( ).matches ( "^[a-zA-Z0-9]+$" ) == true )
			return source;
		else
			return "" ;
		}
	}
}
