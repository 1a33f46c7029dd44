/*
 * Draws a white full-screen view and runs a countdown that repaints it on each tick. A touch
 * release starts the countdown only while the stored dispmode is 1. startTimer's Timer thread
 * posts each tick to a Handler, so the repaint, the timeLeft decrement and the switch of phase to
 * 2 run on the thread that started it. Preference helpers read and write the shared PresidentPanic
 * file.
 */
package jp.talvavio.SoftDevelopTeam.PresidentPanic;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.Timer;
import java.util.TimerTask;

public class RankingView extends View{

	static int ballR = 16;
    /**
     * Static fields initialize in order, so nBallR is 8 and both ball2 positions are 16.
     */
    static int nBallR = ballR/2;
    static int ball2_px = ballR;
    static int ball2_py = ballR;
    int hiScore=0;
    int score=0;
    
    Path hole;
    Path holeCenter;
    Region rHole;
    Region rHoleCenter;
    Region screen;
    Timer timer;
    Vibrator vib;
    
	int iconX = 0;
	int iconY = 0;
	int iconX2 = 0;
	int iconY2 = 0;
	int phase = 0;
    Chara baMain = new Chara(500.0f,300.0f);
    Chara baAry[] = new Chara[10];
    
    int ball2_cx = 600;
    int ball2_cy = 200;
    int ball_c = 0;
    float new_y = 0;
    float speed_y = 0;
    float new_x = 0;
    float speed_x = 0;
    float speed_x1 = 0;
    float speed_y1 = 0;
    float scale = 25;
    float time = 0.04f;

    boolean inTheHole = false;

    int touchTimer = 0;
    int touch = 0;
    int boss = 0;
    
    static final int gameDuration = 10000;
    /**
     * Counts down from 10000 by 40 per timer tick; startTimer refills it when it has reached 0 or
     * below.
     */
    int timeLeft = gameDuration;
    
    Context mContext;

    int h,w;

	public RankingView(Context context) {
		super(context);
		
        touchTimer = gameDuration;
        mContext = context;
        
		vib = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);

		// フォーカスを要求する。指定しないと、キーボードタイプのクリックイベントが発生しないため。
		this.setFocusable(true);
		// 画面サイズを取得
    	Display disp = ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		
        w = disp.getWidth();
        h = disp.getHeight();
        
        this.setOnTouchListener( new View.OnTouchListener() {
            // Returning true for ACTION_DOWN is what makes Android deliver the later ACTION_UP to
            // this listener; the UP itself returns false.
            public boolean onTouch(View v,MotionEvent event){
                if (event.getAction()== MotionEvent.ACTION_UP){
            	    // A missing dispmode key reads as 0, so the timer starts only after something
            	    // has stored 1, as Ranking's return button does.
            	    int mode = readPreferenceInt("PresidentPanic","dispmode");
        	        if(mode==1){
                		startTimer();
        	        }
                    return false;
                }
                else{
					return true;
                }
                            		
            }
        });
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 画面クリア
		canvas.drawColor(Color.rgb(255, 255, 255));

		// 文字描画用のペイント
		Paint cht = new Paint();
		cht.setColor(Color.BLUE);
		// Text size scales with display height, e.g. 50 pixels on an 800-pixel-high display.
		cht.setTextSize(h/16);
		cht.setTextAlign(Paint.Align.RIGHT);
	}
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
	}
	public void startTimer() {
		// Cancelling the previous timer keeps repeated releases from running several countdowns at
		// once.
		if (timer != null) {
			timer.cancel();
		}
		// A timer started after a run that ran out starts from the full time again.
		if (timeLeft <= 0) timeLeft = gameDuration;
		timer = new Timer();
		// The Handler binds to the thread calling startTimer, which is the UI thread when the
		// touch listener calls it, so the posted work runs there and not on the Timer's thread.
		final Handler handler = new Handler();
		// Ticks start at once and repeat every (int)(1200/25) = 48 ms while removing 40 each time,
		// so a full 10000 takes 250 ticks, about 12 seconds.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					public void run(){
						invalidate(); 
						timeLeft-=40;
				    	if(timeLeft<=0) timer.cancel();
				    	// Integer division makes this true once timeLeft drops below 8000, e.g.
				    	// 7960 gives 7, which is reached 51 ticks after 10000.
				    	if(timeLeft/1000 <= 7) phase = 2;
					}
				});
			}
		}, 0, (int)(1200/scale));
	}
	/**
	 * Preferenceから読み込み
	 */
	public int readPreferenceInt(String Preferences,String key){
		// Opens PresidentPanic whatever Preferences names; a missing key gives 0.
		SharedPreferences pref = mContext.getSharedPreferences("PresidentPanic", Context.MODE_PRIVATE);
		return pref.getInt(key, 0);
	}

	/**
	 * Preferenceへ書き込み
	 */
	public void writePreferenceInt(String Preferences,String key,int value){
		// プリファレンスを更新
		SharedPreferences pref = mContext.getSharedPreferences(Preferences, Context.MODE_PRIVATE);
		SharedPreferences.Editor e = pref.edit();
		e.putInt(key, value);
		e.commit();
	}

	/**
	 * Preferenceから読み込み(文字列)
	 */
	public String readPreferenceString(String Preferences,String key){
		SharedPreferences pref = mContext.getSharedPreferences("PresidentPanic", Context.MODE_PRIVATE);
		// A missing key yields "0.00" here, unlike the empty string in Ranking's version.
		return pref.getString(key, "0.00");
	}

}
