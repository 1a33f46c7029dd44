/*
 * Hosts five screen objects and forwards each draw and each tap to the one gnDispMode selects,
 * storing the mode in the "PresidentPanic" preferences. The constructor sets mode 0. The first
 * onDraw moves the mode to 1 and starts a repeating timer whose ticks run on the UI thread through
 * a Handler; each tick advances gnTime, counts down timeLeft and requests a redraw.
 * onDetachedFromWindow cancels that timer. A separate routine draws a 4-by-3 stage-select grid
 * from stored per-stage states.
 */
package jp.talvavio.SoftDevelopTeam.PresidentPanic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

public class TitleView extends DispViewMain {

	Context				mContext;				// 自クラスのコンテキスト

	// ビットマップの宣言
	Bitmap				rogo = null;
	Bitmap				rogo2;
	Bitmap				title5 = null;
	Bitmap				title;
	Bitmap				title2;
	Bitmap				title3;
	Bitmap				title4;
	Bitmap				start;
	Bitmap				txt1;
	Bitmap				ball, ball2, ball3, ball4;
	Bitmap				haikei_r;
	Bitmap				ax1,ax2;
	Bitmap				icon,icon2;
	Bitmap				productby;
	Bitmap				bStageIcon1,bStageIcon2,bStageIcon3,bStageIcon4,bStageIcon5,bStageIcon6,bStageIcon7,bStageIcon8,bStageIcon9,bStageIcon10,bStageIcon11,bStageIcon12,bStageIconM,bStageIconR,bStageIconRT,bClear,bStarMark;

	int w;	// 画面の幅
	int h;	// 画面の高さ

	Region screen;
	Region rHole;
	Region rHoleCenter;

	Path hole;
	Path holeCenter;

	int iconX = 0;
	int iconY = 0;

	int iconX2 = 0;
	int iconY2 = 0;

	int score = 0;
	int hiScore = 0;
	/**
	 * Set to 2 by a timer tick once fewer than 8 whole seconds remain in timeLeft; nothing in this
	 * class lowers it again.
	 */
	int phase = 0;

	static int		ballR = 16;			// 玉の半径px
	static int		nBallR = ballR/2;			// 達の表示半径px
	static int ball2_px = 16;
	static int ball2_py = 16;

	Chara baMain = new Chara(500,300);	// 主人公玉

	Chara[] baAry = new Chara[10];		// MAX10玉

	static boolean	sbgCoro = false;		// 背景の有無

	int		ball2_cx = 600;
	int		ball2_cy = 200;
	int		ball_c = 0;
	float	new_y = 0;
	float	speed_y = 0;
	float	new_x = 0;
	float	speed_x = 0;
	float	speed_x1=0;
	float	speed_y1=0;
	/**
	 * Also sets the timer period in startTimer: 1200/25 gives 48 ms.
	 */
	float	scale = 25;		// 1/scaleの精度で計算，値小さいほど精度高
	float	time = 0.040f;		// 計算の精度がlongなのでスタート時間は0に出来ぬ


	boolean inTheHole = false;
	int touchTimer = 0; //タッチを一度離してから大会運営にするまでのタイマー（ミリ秒）
	int touch = 0; //プレイヤーがタッチした？
	int boss = 0; //社長

	int rankPaintA = 200;
	int rankPaintACnt = 0;

	static Vibrator vib;		// 振動

	Timer timer;
	/**
	 * Counts down from gameDuration (60000 ms) by 40 per tick; startTimer does not restore it, so
	 * a restart resumes from the current value.
	 */
	int timeLeft = gameDuration;
	static final int gameDuration = 60*1000;


	Disp1View  cDisp1View;
	Disp2View  cDisp2View;
	Disp3View  cDisp3View;
	Disp4View  cDisp4View;
	Disp5View  cDisp5View;




	public TitleView(Context context) {		// コンストラクタ
		super(context);

		touchTimer = gameDuration;

		mContext = context;

		// Mode 0 means no screen has been shown yet; taps in mode 0 are ignored until onDraw turns
		// it into 1.
		gnDispMode = 0;
		writePreferenceInt("PresidentPanic", "dispmode", gnDispMode, mContext);
		cDisp1View = new Disp1View(context);
		cDisp2View = new Disp2View(context);
		cDisp3View = new Disp3View(context);
		cDisp4View = new Disp4View(context);
		cDisp5View = new Disp5View(context);

    	this.setOnTouchListener(new android.view.View.OnTouchListener(){
	            public boolean onTouch(View sav, MotionEvent mev) {
	            	boolean bRet = true;								// イベントを処理しなかった場合や、処理したがさらに他のリスナにも処理させたいときはfalseを返す（上に伝搬）
	            	int nTapPlace = 0;


	            	// getAction() is compared unmasked, so only the first finger's ACTION_DOWN is
	            	// dispatched; other actions fall through and return true.
	            	switch (mev.getAction()) {
					case MotionEvent.ACTION_DOWN:// 0:
						nTapPlace = getTapPlace(mev);
						// Each mode stores itself again before passing the tap position to its
						// screen; modes 2, 4 and 5 also call setFanBonus on the mode-3 screen.
						switch (gnDispMode) {
						case 1:
							// ミッション画面
							writePreferenceInt("PresidentPanic", "dispmode", 1, mContext);
							break;
						case 2:
							// ミッション説明
							writePreferenceInt("PresidentPanic", "dispmode", 2, mContext);
							cDisp2View.setTapDisp2(nTapPlace);
							cDisp3View.setFanBonus();
							break;
						case 3:
							// 従業員加入
							writePreferenceInt("PresidentPanic", "dispmode", 3, mContext);
							cDisp3View.tapDisp3(nTapPlace);

							//ゲームオーバー
							if (0== readPreferenceInt("PresidentPanic", "gameover", mContext)){
							}else{
								gnDispMode = 1;
								writePreferenceInt("PresidentPanic", "gameover", 0, mContext);
							}
							break;
						case 4:
							// メンバー加入
							writePreferenceInt("PresidentPanic", "dispmode", 4, mContext);
							cDisp4View.setTapDisp4(nTapPlace);
							cDisp3View.setFanBonus();
							break;
						case 5:
							// レース
							writePreferenceInt("PresidentPanic", "dispmode", 5, mContext);
							cDisp5View.setTapDisp5(nTapPlace);
							cDisp3View.setFanBonus();
							break;
						}
						// Returning false for ACTION_DOWN lets the view's own onTouchEvent receive
						// the event too.
						bRet = false;
						
                }
            	
            	return bRet;
	        }
        });
	}

	//--------------------------------------------------------------
	@Override 
    protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Only modes 1 to 5 draw a screen; in mode 0 the frame shows only what super.onDraw
		// painted.
		switch (gnDispMode) {
		case 1:
			// ミッション画面
			cDisp1View.onDrowDisp1(canvas);
			break;
		case 2:
			// ミッション説明
			cDisp2View.onDrowDisp2(canvas);
			break;
		case 3:
			// 従業員加入
			cDisp3View.onDrowDisp3(canvas);
			break;
		case 4:
			// メンバー加入
			cDisp4View.onDrowDisp4(canvas);
			break;
		case 5:
			// レース
			cDisp5View.onDrowDisp5(canvas);
			break;
		}


		//スタート時に呼ばれる
		if (gnDispMode == 0){
			gnDispMode = 1;
			writePreferenceInt("PresidentPanic", "dispmode", gnDispMode, mContext);
			startTimer();
		}
		switch (gnDispMode) {
		case 1:
			// ミッション画面
			break;
			default:
	}
	}
	
	//--------------------------------------------------------------
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The clock stops with its screen, so no tick keeps a closed view alive.
		if (timer != null) {
			timer.cancel();
		}
	}

	public void startTimer(){
		// Cancelling the earlier timer keeps two timers from both ticking and doubling the
		// countdown rate.
		if (timer != null) {
			timer.cancel();
		}
    	timer = new Timer();
    	// Bound to the calling thread, the UI thread when reached from onDraw, so posted runnables
    	// may call invalidate and change fields there.
    	final Handler handler = new Handler();
	    timer.schedule(new TimerTask() {
	        @Override
	        public void run() {
	            handler.post(new Runnable() {
	                public void run() {
	                    gnTime += 40;
	                    invalidate();
	                    timeLeft -= 40;
	                    // Integer division: 8000 gives 8, but 7960, reached after 1301 ticks,
	                    // gives 7 and sets phase 2; negative values give at most 0, so it stays 2.
	                    if(timeLeft / 1000 <= 7){
                    		phase = 2;
                    	}
	                }
	            });
	        }
	    }, 0, (int)(1200/scale));
	}
	
	//--------------------------------------------------------------
	// ステージ選択
	public void drawStageSelect(Canvas canvas) {

		Paint paint = new Paint();
		paint.setColor(0xFF0000FF);
		paint.setTextSize(w/10);
		paint.setTextAlign(Paint.Align.LEFT);

		paint.setShadowLayer(2f,2f,2f,0xFFFF0000);
		canvas.drawText( "stage select", w/4, h/12 , paint );

		int nStageIcon = 0;

		// Icons fill 4 columns at x = k*w/4 + w/40 and 3 rows at y = w/4, w/2, 3w/4; for w = 480
		// that is x 12, 132, 252, 372 and y 120, 240, 360. Stages 4 to 11 fill the first two rows
		// and 12, 1, 2, 3 the third.
		nStageIcon = readPreferenceInt("PresidentPanic", "stageicon4", mContext);
		drawStageSelectIcon(canvas,bStageIcon4,0+w/40,w/4,nStageIcon);
		
		nStageIcon = readPreferenceInt("PresidentPanic", "stageicon5", mContext);
		drawStageSelectIcon(canvas,bStageIcon5,w/4+w/40,w/4,nStageIcon);

		nStageIcon = readPreferenceInt("PresidentPanic", "stageicon6", mContext);
		drawStageSelectIcon(canvas,bStageIcon6,w*2/4+w/40,w/4,nStageIcon);

		nStageIcon = readPreferenceInt("PresidentPanic", "stageicon7", mContext);
		drawStageSelectIcon(canvas,bStageIcon7,w*3/4+w/40,w/4,nStageIcon);

		nStageIcon = readPreferenceInt("PresidentPanic", "stageicon8", mContext);
		drawStageSelectIcon(canvas,bStageIcon8,0+w/40,w*2/4,nStageIcon);

		nStageIcon = readPreferenceInt("PresidentPanic", "stageicon9", mContext);
		drawStageSelectIcon(canvas,bStageIcon9,w/4+w/40,w*2/4,nStageIcon);

		nStageIcon = readPreferenceInt("PresidentPanic", "stageicon10", mContext);
		drawStageSelectIcon(canvas,bStageIcon10,w*2/4+w/40,w*2/4,nStageIcon);

		nStageIcon = readPreferenceInt("PresidentPanic", "stageicon11", mContext);
		drawStageSelectIcon(canvas,bStageIcon11,w*3/4+w/40,w*2/4,nStageIcon);

		nStageIcon = readPreferenceInt("PresidentPanic", "stageicon12", mContext);
		drawStageSelectIcon(canvas,bStageIcon12,0+w/40,w*3/4,nStageIcon);
		
		nStageIcon = readPreferenceInt("PresidentPanic", "stageicon1", mContext);
		drawStageSelectIcon(canvas,bStageIcon1,w/4+w/40,w*3/4,nStageIcon);
		
		nStageIcon = readPreferenceInt("PresidentPanic", "stageicon2", mContext);
		drawStageSelectIcon(canvas,bStageIcon2,w*2/4+w/40,w*3/4,nStageIcon);
		
		nStageIcon = readPreferenceInt("PresidentPanic", "stageicon3", mContext);
		drawStageSelectIcon(canvas,bStageIcon3,w*3/4+w/40,w*3/4,nStageIcon);

	}
	/**
	 * Any state other than 1, 2 or 3 draws nothing. For w = 480 the clear badge sits at (nX-10,
	 * nY-24) and the star at (nX+60, nY-24), drawn over the icon.
	 */
	public void drawStageSelectIcon(Canvas canvas,Bitmap bStageIcon,int nX,int nY,int nStageIcon) {

		//nStageIcon = 0	ロック状態でタッチ不可
		//			1	解除可だがタッチ禁止
		//			2	解除済みだが★無し
		//			3	解除済み一つ★
		if (nStageIcon == 0){
			
		}else if (nStageIcon == 1){
			canvas.drawBitmap(bStageIcon, nX, nY, null);

		}else if (nStageIcon == 2){
			canvas.drawBitmap(bStageIcon, nX, nY, null);
			canvas.drawBitmap(bClear, nX-w/48, nY-w/20, null);

		}else if (nStageIcon == 3){
			canvas.drawBitmap(bStageIcon, nX, nY, null);
			canvas.drawBitmap(bClear, nX-w/48, nY-w/20, null);
			canvas.drawBitmap(bStarMark, nX+w/8, nY-w/20, null);
		}
	}


}
