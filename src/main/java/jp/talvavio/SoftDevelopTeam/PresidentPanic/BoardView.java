/*
 * Runs a tilt-style arithmetic game in a custom Android view: the player's star carries a number,
 * moves under the static acceleration in Ball, and each numbered chara it touches folds into that
 * number by the operation stored under the "button" preference. startTimer ticks every 48 ms on
 * the UI thread, calling newPos for the star's motion, requesting a redraw and counting 40 ms of
 * game time. onDraw then handles collisions, chara and cloud movement, the per-stage clear,
 * time-up and game-over rules, and drawing. phase sequences the run (0 countdown, 1 play, 3
 * cleared, -1 game over), and results go to int keys in the "PresidentPanic" preferences.
 */
package jp.talvavio.SoftDevelopTeam.PresidentPanic;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public class BoardView extends View {

	/**
	 * ballR sizes the hit-effect offsets and the hole circles. nBallR is the radius unit for
	 * charas: a chara of size s is drawn as a 16*s px square with radius 8*s. The main star (size
	 * 4) is therefore 64 px and the other charas (size 3) are 48 px.
	 */
	static int ballR = 16;
	static int nBallR = 8;

	static int ball2_px = ballR;
	static int ball2_py = ballR;

	Bitmap ball_ef1;
	Bitmap ball_ef2;
	Bitmap ball_ef3;
	Bitmap ball_ef4;
	Bitmap ball;
	Bitmap ball4;
	Bitmap kumo;
	Bitmap kumo2;

	Bitmap star_san;

	Bitmap haikei_hosi1;
	Bitmap haikei_hosi2;
	Bitmap haikei_hosi3;
	Bitmap haikei_hosi4;
	Bitmap haikei_s;
	Bitmap haikei_h;
	Bitmap haikei_k;
	Bitmap haikei_d;
	Bitmap button_m;
	Bitmap button_p;
	Bitmap button_mu;
	Bitmap button_d;
	Bitmap button_d2;
	Bitmap comment_12;

	Bitmap txt1;

	Timer timer;

	/**
	 * Set by checkClear from each stage's rule and read by subCheckPresidentPanic. While it is
	 * false, onDraw shows the rule text.
	 */
	boolean bClear = false;
	/**
	 * Only matters in stages 2 and 3: while false, chara numbers are drawn as "??".
	 */
	boolean bNoApp = true;

	/**
	 * Count how often each operation was applied in sizeCheck; stages 6 and 12 are cleared once
	 * all four are non-zero. nGetCount counts every catch, whatever the operation.
	 */
	int nCntKakeru = 0;
	int nCntWaru = 0;
	int nCntTasu = 0;
	int nCntHiku = 0;
	int nGetCount = 0;

	/**
	 * 0 = countdown, 1 = playing, 3 = cleared, -1 = game over. newPos moves the star only in 1,
	 * and onDraw draws only for 0 to 3.
	 */
	int phase = 0;
	
	
	/**
	 * baMain's nPosx/nPosy is its centre, while each baAry entry's position is its top-left
	 * corner; collision and drawing code offset by the radius to match. Only the first nCharaMax
	 * slots of baAry are used by a stage. The clouds start at 5000, far off-screen, and drift in
	 * from there.
	 */
	Chara baMain = new Chara(10, 10);
	Chara[] baAry = new Chara[30];
	Chara baKumo = new Chara(5000, 5000);
	Chara baKumo2 = new Chara(5000, 5000);
	Chara baKumo3 = new Chara(5000, 5000);
	

	int ball2_cx = 600;
	int ball2_cy = 200;

	int ball_c = 0;
	int ball_test = 1;


	float new_y = 0;
	float speed_y = 0;
	float new_x = 0;
	float speed_x = 0;
	int fontsize = 0;

	/**
	 * Velocity of the main star, integrated by newPos.
	 */
	float speed_x1 = 0;
	float speed_y1 = 0;

	/**
	 * time * scale = 0.5 is the step used by the motion formulas in newPos, and 1200 / scale gives
	 * the 48 ms timer period.
	 */
	float scale = 25;
	float time = 0.02f;

	int score;
	int hiScore;
	/**
	 * Milliseconds of play left. It starts at 120000 and drops 40 per tick outside phase 0.
	 */
	int timeLeft;

	Path hole;
	Region screen;
	Region rHole;
	Path holeCenter;
	Region rHoleCenter;
	boolean inTheHole = false;


	Context mContext;
	Vibrator vib;


	int w;
	int h;

	int nAtr = 0;
	float fAtrTime = 6000 * 1000;

	/**
	 * Stage 13's counter of half-second steps of elapsed game time.
	 */
	int nTimeSec = 0;

	boolean bStop = false;

	/**
	 * Read once in the constructor. onDraw also rereads the "stage" preference into a local each
	 * frame, and the two differ after a time-up or game over writes stage 0.
	 */
	int nStage = 0;
	
	/**
	 * Stage 50's count of times the main number reached 100. It is stored under "PresidentPanic",
	 * and the best count is kept under "PresidentPanicHiPoint".
	 */
	int nPresidentPanicCnt = 0;
	
	
	

	/**
	 * All three durations are 120000, and only gameDuration is read.
	 */
	final static int gameDuration = 120000;
	final static int gameDuration_b = 120000;
	final static int gameDuration_rk = 120000;
	/**
	 * Milliseconds of pre-game countdown. It drops 40 per tick while phase is 0.
	 */
	int tCountDown;

	Bitmap seiza_1;
	Bitmap seiza_2;
	Bitmap seiza_3;
	Bitmap seiza_4;
	Bitmap seiza_5;
	Bitmap seiza_6;
	Bitmap seiza_7;
	Bitmap seiza_8;
	Bitmap seiza_9;
	Bitmap seiza_10;
	Bitmap seiza_11;
	Bitmap seiza_12;
	Bitmap seiza_4b;


	/**
	 * Builds the whole game state for the stage stored in preferences: screen size, bitmaps, the
	 * main star's starting number, the numbered charas, the timers' starting values and the touch
	 * handler.
	 */
	public BoardView(Context context) {
		super(context);

		mContext = context;

		vib = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);

		setFocusable(true);

		Display disp = ((WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		w = disp.getWidth();
		// The play area excludes the bottom eighth of the display, e.g. 800 px high gives h = 700.
		h = disp.getHeight() - disp.getHeight() / 8;

		nStage = readPreferenceInt("PresidentPanic", "stage");
		// Every new view starts with operation 0 (addition in sizeCheck) selected and the clear
		// flag reset. It also stores the stage-50 counter, which is 0 at this point.
		writePreferenceInt("PresidentPanic", "button", 0);
		writePreferenceInt("PresidentPanic", "clear", 0);
		
		writePreferenceInt("PresidentPanic", "PresidentPanic", nPresidentPanicCnt);
		
		baMain.bmBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.star);
		// 64 x 64 px, matching sSize 4 with nBallR 8.
		baMain.bmBitmap = Bitmap.createScaledBitmap(baMain.bmBitmap, nBallR
				* 2 * 4, nBallR * 2 * 4, false);
		baMain.sSize = 4;
		baMain.sAttr = 0;
		
		// 背景はプレイ領域いっぱい、演算ボタンは幅の1/4で下部に並ぶ
		haikei_hosi1 = scaledBitmap(R.drawable.haikei_hosi1, w, h);
		haikei_hosi2 = scaledBitmap(R.drawable.haikei_hosi2, w, h);
		haikei_hosi3 = scaledBitmap(R.drawable.haikei_hosi3, w, h);
		haikei_hosi4 = scaledBitmap(R.drawable.haikei_hosi4, w, h);
		button_p = scaledBitmap(R.drawable.button_p, w / 4, h - h * 17 / 20);
		button_m = scaledBitmap(R.drawable.button_m, w / 4, h - h * 17 / 20);
		button_mu = scaledBitmap(R.drawable.button_mu, w / 4, h - h * 17 / 20);
		button_d = scaledBitmap(R.drawable.button_d, w / 4, h - h * 17 / 20);
		// エフェクト、星座、雲、吹き出しはそのままの大きさ
		ball_ef3 = BitmapFactory.decodeResource(getResources(), R.drawable.ball_ef3);
		ball_ef4 = BitmapFactory.decodeResource(getResources(), R.drawable.ball_ef4);
		seiza_1 = BitmapFactory.decodeResource(getResources(), R.drawable.seiza_1);
		seiza_2 = BitmapFactory.decodeResource(getResources(), R.drawable.seiza_2);
		seiza_3 = BitmapFactory.decodeResource(getResources(), R.drawable.seiza_3);
		seiza_4 = BitmapFactory.decodeResource(getResources(), R.drawable.seiza_4);
		seiza_5 = BitmapFactory.decodeResource(getResources(), R.drawable.seiza_5);
		seiza_6 = BitmapFactory.decodeResource(getResources(), R.drawable.seiza_6);
		seiza_7 = BitmapFactory.decodeResource(getResources(), R.drawable.seiza_7);
		seiza_8 = BitmapFactory.decodeResource(getResources(), R.drawable.seiza_8);
		seiza_9 = BitmapFactory.decodeResource(getResources(), R.drawable.seiza_9);
		seiza_10 = BitmapFactory.decodeResource(getResources(), R.drawable.seiza_10);
		seiza_11 = BitmapFactory.decodeResource(getResources(), R.drawable.seiza_11);
		seiza_12 = BitmapFactory.decodeResource(getResources(), R.drawable.seiza_12);
		kumo = BitmapFactory.decodeResource(getResources(), R.drawable.kumo);
		kumo2 = BitmapFactory.decodeResource(getResources(), R.drawable.kumo2);
		comment_12 = BitmapFactory.decodeResource(getResources(), R.drawable.comment_12);
		
		// star_san is loaded only for game event 12, and onDraw draws it only under the same
		// condition.
		if (readPreferenceInt("PresidentPanic", "gameEvent") == 12) {
			star_san = BitmapFactory.decodeResource(getResources(),
					R.drawable.star_san);
			star_san = Bitmap.createScaledBitmap(star_san, nBallR * 2 * 4,
					nBallR * 2 * 4, false);
		}
		
		// Stages 9, 12 and 1 start the main number at a fixed value instead of the default.
		if (nStage == 9) {
			baMain.nNo = 9999;
		}
		
		if (nStage == 12) {
			baMain.nNo = 1234;
		}

		
		if (nStage == 1) {
		baMain.nNo = -999;				
		}
		
		setChara(readPreferenceInt("PresidentPanic", "stage"));
		


		hole = new Path();
		hole.addCircle(w / 2, h / 2 - ballR / 8, (int) (ballR * 1.5),
				Path.Direction.CW);

		screen = new Region(0, 0, w, h);
		rHole = new Region();
		rHole.setPath(hole, screen);

		holeCenter = new Path();
		holeCenter.addCircle(w / 2, h / 2, (int) (ballR * 1.2),
				Path.Direction.CCW);

		rHoleCenter = new Region();
		rHoleCenter.setPath(holeCenter, screen);

		// The high score lives in its own "BallScorePrefs" file, apart from the game's other keys.
		hiScore = mContext.getSharedPreferences("BallScorePrefs",
				Context.MODE_PRIVATE).getInt("hiScore", 0);

		// Every branch gives 120000 ms, so each stage runs two minutes of game time.
		if (nStage == 50) {
			timeLeft = gameDuration;
		} else if (nStage >= 10) {
			timeLeft = gameDuration;
		} else {
			timeLeft = gameDuration;
		}
		
		// 5000 ms of countdown is 125 ticks of 40 ms.
		tCountDown = 5000;

		// A touch after time-up resets the clock and score. A touch during the countdown skips
		// straight to play.
		setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (timeLeft <= 0) {
					new_x = 0;
					new_y = 0;
					score = 0;
					if (nStage == 50) {
						timeLeft = gameDuration;
					} else if (nStage >= 10) {
						timeLeft = gameDuration;
					} else {
						timeLeft = gameDuration;
					}
				}

				if (phase == 0) {
					phase = 0;
					baMain.nPosx = 0;
					baMain.nPosy = 0;

					speed_x = 0;
					speed_y = 0;
					// Both axes get -100. With the 0.5 step in newPos, the first tick moves the
					// star 25 px up and to the left.
					Ball.acceler_x = -100.0f;
					Ball.acceler_y = -100.0f;

					phase = 1;
					startTimer();
				}


				// Returning false leaves the event unconsumed for other handlers.
				return false;
			}
		});
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint paint = new Paint();
		Paint paintEffect = new Paint();
		Paint paintRule = new Paint();

		switch (phase) {
		case 0:
		case 1:
		case 2:
		case 3:
			
			// Chooses the background from the stage preference. A stage value not listed here
			// draws no background.
			int stage = readPreferenceInt("PresidentPanic", "stage");
		switch (stage) {
		case 1:
		case 12:
			canvas.drawBitmap(haikei_hosi3, 0, 0, paint);
			break;
		case 0:
			canvas.drawBitmap(haikei_hosi1, 0, 0, paint);
			break;
		case 4:
		case 5:
		case 6:
		case 7:
			canvas.drawBitmap(haikei_hosi1, 0, 0, paint);
			break;
		case 8:
		case 9:
		case 10:
		case 11:
			canvas.drawBitmap(haikei_hosi2, 0, 0, paint);
			break;
		case 2:
		case 3:
			canvas.drawBitmap(haikei_hosi4, 0, 0, paint);
			break;
		case 50:
			canvas.drawBitmap(haikei_hosi4, 0, 0, paint);
			break;
		}
			// The buttons are drawn right after the background, so charas and clouds pass over
			// them.
			subDrawButton(canvas);

			paintEffect.setShadowLayer(0, 0, 0, Color.GRAY);
			
			// Runs before the rule text, so a rule that becomes met hides the text on the same
			// frame.
			checkClear(nStage);

			if (bClear) {
			} else {

				// In stages 6 and 12 the text lists the operations not yet used. For example,
				// after only + has been applied it reads "[ - ][ x ],[ / ]".
				String strRule = getRuleString1(nStage);					
				if (nStage == 6 || nStage == 12){
					strRule = "";
					if (nCntTasu == 0) {
						strRule += "[ + ]";
					}
					if (nCntHiku == 0) {
						strRule += "[ - ]";
					}
					if (nCntKakeru == 0) {
						strRule += "[ x ],";
					}
					if (nCntWaru == 0) {
						strRule += "[ / ]";
					}
				}else if (nStage == 7 || nStage == 1){
					}else if( nStage == 10 || nStage == 3 ){
						// After the first 10 s the rule text disappears, matching the end of the
						// no-catch window checked below.
						if(10000 <= gameDuration-timeLeft){
						strRule = "";
						}
					}else if(nStage == 50){
						if(10000 <= gameDuration-timeLeft){
							strRule = this.getResources().getString(R.string.rule_ho_50);
						}
						

					}
				
				paintRule.setARGB(255, 100, 100, 150);
				paintRule.setTextSize(h / 20);
				paintRule.setTextAlign(Paint.Align.LEFT);
				// Drawn at y = h/6, left-aligned.
				canvas.drawText(strRule, 0, h * 2 / 12, paintRule);

			}

			
			
			ball_test++;


			// The number of charas in play: 13 for stage 12, 15 for stage 2, 14 for stage 3, and
			// 10 otherwise.
			short nCharaMax;
			if (stage == 10) {
				nCharaMax = 10;
			} else if (stage == 11) {
				nCharaMax = 10;
			} else if (stage == 12) {
				nCharaMax = 13;
			} else if (stage == 2) {
				nCharaMax = 15;
			} else if (stage == 3) {
				nCharaMax = 14;
			} else if (stage == 50) {
				nCharaMax = 10;
			} else {
				nCharaMax = 10;
			}
			boolean blive = false;
			short sI;
			// In stages 1, 12, 2 and 3 the last slot is skipped, because it is always put back
			// alive after a touch. The condition mixes the per-frame stage with the constructor's
			// nStage.
			if (stage != 1&& stage != 12 && nStage != 2 && nStage != 3) {
				for (sI = 0; sI < nCharaMax; sI++) {
					if (baAry[sI].bLive) {
						blive = true;
						break;
					}
				}
			} else {
				for (sI = 0; sI < nCharaMax - 1; sI++) {
					if (baAry[sI].bLive) {
						blive = true;
						break;
					}
				}
			}

			// With no live chara left, the run is over unless the number is exactly 100 on this
			// frame.
			if (!blive && baMain.nNo != 100) {
				phase = -1;
				timer.cancel();
			}
			// Reaching exactly 100 behaves differently by stage. In stage 50 it scores a point and
			// resets the number to 0; sAttr 100 matches no branch in newPos, so movement stays
			// normal. In other stages checkPresidentPanic may move to the cleared phase.
			if (baMain.nNo == 100) {
	
				if(nStage == 50){
					baMain.nNo = 0;
					baMain.sAttr = 100;
					nPresidentPanicCnt = nPresidentPanicCnt + 1;
					writePreferenceInt("PresidentPanic", "PresidentPanic", nPresidentPanicCnt);
					int hiPoint= readPreferenceInt("PresidentPanic", "PresidentPanicHiPoint");
					if(hiPoint < nPresidentPanicCnt)
						writePreferenceInt("PresidentPanic", "PresidentPanicHiPoint", nPresidentPanicCnt);
				}else{
				if (checkPresidentPanic(stage)) {
					phase = 3;
				}
				}
			}
			if(nStage == 50){
				// In stage 50, a number reaching ±10000 ends the run by zeroing the clock. The
				// time-up check below then turns that into the cleared phase 3 instead of TIME UP.
				if(baMain.nNo >= 10000 || baMain.nNo <= -10000){
					timeLeft = 0;
				}
			}
			if (stage == 7 || stage == 1) 
				if (nGetCount >= 4 && baMain.nNo != 100) {
					phase = -1;
					timer.cancel();
				}
				
			// Collision pass over every live chara. A catch applies the selected operation,
			// removes the chara, draws the hit effect and vibrates.
			for (sI = 0; sI < nCharaMax; sI++) {

				if (baAry[sI].bLive) {

					// Compares centre to centre. For sizes 4 and 3 the radii are 32 and 24, so a
					// catch happens once the distance is 56 px or less.
					float x1 = baMain.nPosx;
					float y1 = baMain.nPosy;

					float x2 = baAry[sI].nPosx + nBallR * baAry[sI].sSize;
					float y2 = baAry[sI].nPosy + nBallR * baAry[sI].sSize;

					double z = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2)
							* (y1 - y2));
					if (z <= nBallR * baMain.sSize + nBallR * baAry[sI].sSize) {

						// In these stages, touching the last slot ends the game instead of folding
						// in its number.
						if (nStage == 12  || nStage == 1|| nStage == 2 || nStage == 3) {
							if (sI == (nCharaMax - 1)) {
								baAry[sI].bLive = true;
								phase = -1;
								timer.cancel();
							} else {
								sizeCheck(baMain, baAry[sI]);
							}
						} else {
							sizeCheck(baMain, baAry[sI]);
						}

						// Rechecked after each catch, so conditions such as nGetCount == 4 or nNo
						// == 200 show on the next frame's checks.
						checkClear(nStage);
						 // The caught chara leaves play. The stage-50 respawn and the special last
						 // slot below turn it back on.
						 baAry[sI].bLive = false;


						// The hit-effect bitmaps are drawn offset from the star's centre, with
						// ball_ef4 nearly transparent at alpha 34.
						paintEffect.setAlpha(34);


						canvas.drawBitmap(ball_ef4, baMain.nPosx - ballR * 4,
								baMain.nPosy - ballR * 8, paintEffect);
						canvas.drawBitmap(ball_ef3, baMain.nPosx - ballR * 8,
								baMain.nPosy - ballR * 4, null);
						vib.vibrate(10);

						// In stage 50 the caught chara respawns off-screen with a new number from
						// 0 to 24. For example, with w = 480 and nPX = 2, nPosx = 480 * 12 / 10 =
						// 576. The edge checks below then set bX to false, so it moves back in.
						if (stage == 50) {

							int nPX = (int) (Math.random() * 5);
							int nPY = (int) (Math.random() * 5);

							baAry[sI].bLive = true;
							baAry[sI].nPosx = w * (nPX + 10) / 10;
							baAry[sI].nPosy = h * (nPY + 10) / 10;
							baAry[sI].nNo = (int) (Math.random() * 25);



						}	
							



						
					
						// In stages 10 and 3, any catch within the first 10 s ends the game. For
						// example, timeLeft 112000 means 8000 ms have elapsed.
						if( ( stage == 10 || stage == 3) ) {
							if(10000 > gameDuration-timeLeft){
								phase = -1;
								timer.cancel();
								}
						}

						// Undoes the removal above, so the special last slot stays in play.
						if (nStage == 12 || nStage == 1|| nStage == 2 || nStage == 3) {
							if (sI == (nCharaMax - 1)) {
								baAry[sI].bLive = true;
							}
						}

					}

					// nPosx is the left edge, so the added and subtracted radius cancel. This
					// turns right once nPosx <= 0; the third check below turns left once nPosx + 2 *
					// nBallR * sSize reaches w.
					if (baAry[sI].nPosx + nBallR * baAry[sI].sSize
							- nBallR
							* baAry[sI].sSize <= 0) {
						baAry[sI].bX = true;
					}

					// The same rule holds vertically: bY turns true at the top, and false once the
					// bottom edge reaches h, which includes the button strip.
					if (baAry[sI].nPosy + nBallR * baAry[sI].sSize
							- nBallR
							* baAry[sI].sSize <= 0) {
						baAry[sI].bY = true;
					}

					if (baAry[sI].nPosx + nBallR * baAry[sI].sSize
							+ nBallR
							* baAry[sI].sSize >= w) {
						baAry[sI].bX = false;
					}
					if (baAry[sI].nPosy + nBallR * baAry[sI].sSize
							+ nBallR
							* baAry[sI].sSize >= h) {
						baAry[sI].bY = false;
					}

				}
			}

			// Drawn centred on nPosx/nPosy, which is how the collision and bounce code treat the
			// star's position.
			canvas.drawBitmap(baMain.bmBitmap, baMain.nPosx - nBallR
					* baMain.sSize, baMain.nPosy - nBallR
					* baMain.sSize, null);

			if (readPreferenceInt("PresidentPanic", "gameEvent") == 12) {
				canvas.drawBitmap(star_san, baMain.nPosx - nBallR
						* baMain.sSize, baMain.nPosy - nBallR
						* baMain.sSize, null);
			}

			paint.setColor(Color.WHITE);
			paint.setTextSize(nBallR * 2 * 3);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setShadowLayer(2, 2, 2, Color.RED);
			// The number sits two radii below the centre, i.e. 64 px for size 4.
			canvas.drawText(String.valueOf(baMain.nNo), baMain.nPosx, baMain.nPosy
					+ nBallR * baMain.sSize * 2, paint);
			paint.setShadowLayer(0, 0, 0, Color.RED);

			float fGuide[] = new float[2];
			fGuide[0] = 0;
			fGuide[1] = 0;


			short sMin = 100;

			// Flips on every frame drawn while timeLeft is a multiple of 2000. With 40 ms steps
			// that happens every 50 ticks, alternating real numbers and "??".
			if(nStage == 2 || nStage == 3){
			 if(timeLeft % 2000 == 0){
				 if(bNoApp){
					 bNoApp = false;
				 }else{
					 bNoApp = true;
				 }
			 }
			}
				
			// Moves and draws each live chara. Steps happen per drawn frame, not per timer tick,
			// and direction comes from the bX/bY flags set by the edge checks.
			for (sI = 0; sI < nCharaMax; sI++) {
				 if (baAry[sI].bLive) {
					int nMoveX;
					if (baAry[sI].bX) {
						nMoveX = 1;
					} else {
						nMoveX = -1;
					}
					int nMoveY;
					if (baAry[sI].bY) {
						nMoveY = 1;
					} else {
						nMoveY = -1;
					}
					// This local shadows the field with the current preference value.
					int nStage = readPreferenceInt("PresidentPanic", "stage");
					if (nStage == 4) {
						// Charas stay still until the clock has moved once, so they are frozen
						// through the countdown, where timeLeft is not reduced.
						if ( gameDuration !=  timeLeft) {
							baAry[sI].nPosx += nMoveX
									* 2;
							baAry[sI].nPosy += nMoveY
									* 2;
						}
					} else if (nStage == 5) {
						if ( gameDuration !=  timeLeft) {
							baAry[sI].nPosx += nMoveX
									* 2;
							baAry[sI].nPosy += nMoveY
									* 2;
						}
					} else if (nStage == 6) {
						if ( gameDuration !=  timeLeft) {
							baAry[sI].nPosx += nMoveX
									* 3;
							baAry[sI].nPosy += nMoveY
									* 4;
						}
					} else if (nStage == 7) {
						if ( gameDuration !=  timeLeft) {
							baAry[sI].nPosx += nMoveX
									* 4;
							baAry[sI].nPosy += nMoveY
									* 2;
						}
					} else if (nStage == 8) {
						if ( gameDuration !=  timeLeft) {
							baAry[sI].nPosx += nMoveX
									* 4;
							baAry[sI].nPosy += nMoveY
									* 2;
						}
					} else if (nStage == 9) {
						if ( gameDuration !=  timeLeft) {
							baAry[sI].nPosx += nMoveX
									* 4;
							baAry[sI].nPosy += nMoveY
									* 2;
						}
					} else if (nStage == 10) {
						// In stage 10, slots from 4 up move 6 px per frame on each axis and the
						// rest move 1 px; stage 11 below splits the same way from slot 3.
						if ( gameDuration !=  timeLeft) {
							if (sI >= 4) {
								baAry[sI].nPosx += nMoveX
										* 6;
								baAry[sI].nPosy += nMoveY
										* 6;
							} else {
								baAry[sI].nPosx += nMoveX;
								baAry[sI].nPosy += nMoveY;
							}
						}
					} else if (nStage == 11) {
						if ( gameDuration !=  timeLeft) {
							if (sI >= 3) {
								baAry[sI].nPosx += nMoveX
										* 6;
								baAry[sI].nPosy += nMoveY
										* 6;
							} else {
								baAry[sI].nPosx += nMoveX;
								baAry[sI].nPosy += nMoveY;
							}
						}
					} else if (nStage == 12) {
						if ( gameDuration !=  timeLeft) {
							if (sI >= (nCharaMax - 1)) {
								baAry[sI].nPosx += nMoveX
										* 8;
								baAry[sI].nPosy += nMoveY
										* 3;
							} else {
								baAry[sI].nPosx += nMoveX;
								baAry[sI].nPosy += nMoveY;
							}
						}
					} else if (nStage == 1) {
						if ( gameDuration !=  timeLeft) {
							if (sI >= (nCharaMax - 1)) {
								baAry[sI].nPosx += nMoveX
										* 8;
								baAry[sI].nPosy += nMoveY
										* 8;
							} else {
								baAry[sI].nPosx += nMoveX
										* 3;
								baAry[sI].nPosy += nMoveY
										* 2;
							}
						}
					} else if (nStage == 2) {
						if ( gameDuration !=  timeLeft) {
							if (sI >= (nCharaMax - 1)) {
								baAry[sI].nPosx += nMoveX
										* 6;
								baAry[sI].nPosy += nMoveY
										* 7;
							} else {
								baAry[sI].nPosx += nMoveX
										* 2;
								baAry[sI].nPosy += nMoveY
										* 3;
							}
						}
					} else if (nStage == 3) {
						if ( gameDuration !=  timeLeft) {
							if (sI >= (nCharaMax - 1)) {
								baAry[sI].nPosx += nMoveX
										* 5;
								baAry[sI].nPosy += nMoveY
										* 8;
							} else {
								baAry[sI].nPosx += nMoveX
										* 3;
								baAry[sI].nPosy += nMoveY
										* 4;
							}
						}
						
						
					} else if (nStage == 13) {
						// Each frame that finds elapsed time past the next 500 ms mark adds one
						// step. For example, 1100 ms elapsed with nTimeSec 0 gives 1100 > 500, so
						// nTimeSec becomes 1. From step 8 (4 s) on, each step turns one random
						// slot to horizontal, leftward motion.
						if ( gameDuration - timeLeft > nTimeSec * 500 + 500) {
							nTimeSec++;
							if (nTimeSec >= 8) {
								// A value from 0 to 999, taken modulo 27, gives a slot from 0 to
								// 26.
								double dRan = Math.random() * 1000;
								int nRan = ((int) dRan) % 27;
								baAry[nRan].res = 1;
								baAry[nRan].bX = false;
							}
						}
						// A chara with res 0 moves 6 px vertically per frame; any other res value
						// moves it horizontally.
						if(sI!=27){
							if (baAry[sI].res == 0)
							baAry[sI].nPosy += nMoveY * 6;
							else
								baAry[sI].nPosx += nMoveX * 6;
						}
					}else if(nStage == 50){
						// Stage 50 moves slots 0-2 by (2, 3), slots 3-5 by (3, 1) and the rest by
						// (1, 3) per frame.
						if (gameDuration != timeLeft) {
						if (sI >= 0 && sI < 3) {
							baAry[sI].nPosx += nMoveX
									* 2;
							baAry[sI].nPosy += nMoveY
									* 3;
						} else if (sI >= 3 && sI < 6) {
							baAry[sI].nPosx += nMoveX
									* 3;
							baAry[sI].nPosy += nMoveY
									* 1;
						} else {
							baAry[sI].nPosx += nMoveX
									* 1;
							baAry[sI].nPosy += nMoveY
									* 3;
						}
						}
					}
					// Drawn at the top-left corner, unlike the centred main star.
					canvas.drawBitmap(baAry[sI].bmBitmap,
							baAry[sI].nPosx, baAry[sI].nPosy,
							null);

					// Overlays the stage's constellation image; the special last slot in stages
					// 12, 1, 2 and 3 gets neither the image nor a number.
					if (!(nStage == 12 || nStage == 1 || nStage == 2 || nStage == 3)) {
						drawSeiza(canvas, nStage, baAry[sI].nPosx,
								baAry[sI].nPosy, baAry[sI].sSize);
					} else {
						if (sI != (nCharaMax - 1)) {
							drawSeiza(canvas, nStage, baAry[sI].nPosx,
									baAry[sI].nPosy, baAry[sI].sSize);
						}
					}

					paint.setColor(Color.RED);
					paint.setTextSize(nBallR * baAry[sI].sSize);
					paint.setTextAlign(Paint.Align.CENTER);
					paint.setShadowLayer(2, 2, 2, Color.WHITE);
					if (!(nStage == 12 || nStage == 1 || nStage == 2 || nStage == 3)) {
						canvas.drawText(String.valueOf(baAry[sI].nNo),
								baAry[sI].nPosx, baAry[sI].nPosy, paint);
					} else {
						if (sI != (nCharaMax - 1)) {
							if (bNoApp) {
							canvas.drawText(String.valueOf(baAry[sI].nNo),
									baAry[sI].nPosx, baAry[sI].nPosy, paint);
							} else {
							canvas.drawText("??",
									baAry[sI].nPosx, baAry[sI].nPosy, paint);									
							}

						}
					}
					paint.setShadowLayer(0, 0, 0, Color.RED);

					if (sI == 0) {
						sMin = baAry[sI].sSize;
						fGuide[0] = baAry[sI].nPosx;
						fGuide[1] = baAry[sI].nPosy;
					}

					if (sMin > baAry[sI].sSize) {
						sMin = baAry[sI].sSize;
						fGuide[0] = baAry[sI].nPosx;
						fGuide[1] = baAry[sI].nPosy;
					}


				}

			}

			// In stages 8 and 9, one cloud bounces within -w..w and -h..h at 4 px per frame and is
			// drawn over the charas. It moves even during the countdown.
			if (nStage == 8) {
				if (baKumo.nPosx <= w * -1) {
					baKumo.bX = true;
				}
				if (baKumo.nPosy <= h * -1) {
					baKumo.bY = true;
				}
				if (baKumo.nPosx >= w * 1) {
					baKumo.bX = false;
				}
				if (baKumo.nPosy >= h * 1) {
					baKumo.bY = false;
				}
				if (baKumo.bX) {
					baKumo.nPosx += 4;
				} else {
					baKumo.nPosx -= 4;
				}
				if (baKumo.bY) {
					baKumo.nPosy += 4;
				} else {
					baKumo.nPosy -= 4;
				}
				canvas.drawBitmap(baKumo.bmBitmap, baKumo.nPosx, baKumo.nPosy,
						null);

			} else if (nStage == 9) {
				if (baKumo.nPosx <= w * -1) {
					baKumo.bX = true;
				}
				if (baKumo.nPosy <= h * -1) {
					baKumo.bY = true;
				}
				if (baKumo.nPosx >= w * 1) {
					baKumo.bX = false;
				}
				if (baKumo.nPosy >= h * 1) {
					baKumo.bY = false;
				}
				if (baKumo.bX) {
					baKumo.nPosx += 4;
				} else {
					baKumo.nPosx -= 4;
				}
				if (baKumo.bY) {
					baKumo.nPosy += 4;
				} else {
					baKumo.nPosy -= 4;
				}
				canvas.drawBitmap(baKumo.bmBitmap, baKumo.nPosx, baKumo.nPosy,
						null);
			}
			// Shows stage 50's running count of 100s.
			if (stage == 50) {
				paint.setColor(Color.RED);

				paint.setTextSize(h/15);
				paint.setTextAlign(Paint.Align.LEFT);
				canvas.drawText("PresidentPanic:"+String.valueOf(nPresidentPanicCnt), w * 9 / 20, h * 2 / 12, paint);

			}
			if (stage == 12|| stage == 1 || nStage == 2 || nStage == 3) {
				if (timeLeft < 60000 && timeLeft > 35000) {
					paint.setColor(Color.BLUE);
					paint.setTextSize(h / 20);
					paint.setTextAlign(Paint.Align.LEFT);
				}
				// In stage 1, a speech bubble appears beside the special last slot while between
				// 25 and 20 s remain.
				if (stage == 1 ) {
					if (timeLeft < 25000 && timeLeft > 20000) {
						canvas.drawBitmap(comment_12, baAry[nCharaMax - 1].nPosx
								+ baAry[nCharaMax - 1].sSize * nBallR * 2,
								baAry[nCharaMax - 1].nPosy - w * 2 / 3
										+ baAry[nCharaMax - 1].sSize * nBallR,
								null);
						paint.setColor(Color.BLUE);
						paint.setTextSize(h / 20);
						paint.setTextAlign(Paint.Align.LEFT);
					}
				}

			}

			// Two clouds drift in stages 10 and 11. baKumo2 moves +5 but -6, so its return trip is
			// faster.
			if (nStage == 10 || nStage == 11) {
				if (baKumo2.nPosx <= w * -1) {
					baKumo2.bX = true;
				}
				if (baKumo2.nPosy <= h * -1) {
					baKumo2.bY = true;
				}
				if (baKumo2.nPosx >= w * 1) {
					baKumo2.bX = false;
				}
				if (baKumo2.nPosy >= h * 1) {
					baKumo2.bY = false;
				}
				if (baKumo2.bX) {
					baKumo2.nPosx += 5;
				} else {
					baKumo2.nPosx -= 6;
				}
				if (baKumo2.bY) {
					baKumo2.nPosy += 5;
				} else {
					baKumo2.nPosy -= 6;
				}

				if (baKumo3.nPosx <= w * -1) {
					baKumo3.bX = true;
				}
				if (baKumo3.nPosy <= h * -1) {
					baKumo3.bY = true;
				}
				if (baKumo3.nPosx >= w * 1) {
					baKumo3.bX = false;
				}
				if (baKumo3.nPosy >= h * 1) {
					baKumo3.bY = false;
				}
				if (baKumo3.bX) {
					baKumo3.nPosx += 4;
				} else {
					baKumo3.nPosx -= 4;
				}
				if (baKumo3.bY) {
					baKumo3.nPosy += 4;

				} else {
					baKumo3.nPosy -= 4;
				}

				canvas.drawBitmap(baKumo3.bmBitmap, baKumo3.nPosx, baKumo3.nPosy,
						null);
				canvas.drawBitmap(baKumo2.bmBitmap, baKumo2.nPosx, baKumo2.nPosy,
						null);
			}
			




			if (inTheHole) {
				paint.setColor(Color.argb(180, 0, 0, 0));
				canvas.drawPath(holeCenter, paint);
			}

			// Whole seconds by integer division, e.g. 73480 ms shows 73.
			paint.setColor(Color.BLUE);
			paint.setTextSize(h / 12);
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(
					this.getResources().getString(R.string.label_timeleft)
					+ String.valueOf(timeLeft / 1000), (int) (w * 0.95), h/12, paint);
			paint.setTextSize(h / 13);
			paint.setTextAlign(Paint.Align.LEFT);

			paint.setColor(Color.WHITE);
			nAtr = baMain.sAttr; 

				if (timeLeft > fAtrTime - 500) {
					paint.setTextSize(h / 6);
					paint.setTextAlign(Paint.Align.CENTER);
					canvas.drawText(getAtr(nAtr, paint), w / 2, h / 2, paint);
				}

			// At time-up, stage 50 counts as cleared, while other stages show TIME UP. They record
			// clear = 2 and dispmode 1, and reset the stage preference to 0, which the following
			// frames then read.
			if (timeLeft <= 0) {
				if(nStage == 50){
					phase = 3;
				}else{
					paint.setShadowLayer(2, 2, 1, Color.WHITE);
					paint.setColor(Color.RED);
					paint.setTextSize(h / 6);
					paint.setTextAlign(Paint.Align.CENTER);
					canvas.drawText("TIME UP", w / 2, h / 2, paint);
					paint.setShadowLayer(0, 0, 1, Color.WHITE);
				
					writePreferenceInt("PresidentPanic", "clear", 2);
					writePreferenceInt("PresidentPanic", "dispmode", 1);
					writePreferenceInt("PresidentPanic", "stage",0);
					timer.cancel();
				}
			}
			// The banner and writes happen only on the frame that sets phase -1, since later
			// frames with phase -1 match no case of the outer switch.
			if (phase == -1) {
				paint.setShadowLayer(2, 2, 1, Color.WHITE);
				paint.setColor(Color.RED);
				paint.setTextSize(h / 6);
				paint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText("GAME", w / 3, h / 2, paint);
				paint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText("OVER", w * 2 / 3, h / 2 + h / 6, paint);
				paint.setShadowLayer(0, 0, 1, Color.WHITE);
				
				writePreferenceInt("PresidentPanic", "clear", 2);
				writePreferenceInt("PresidentPanic", "dispmode", 1);
				writePreferenceInt("PresidentPanic", "stage",0);
				
				timer.cancel();
			}
			// Countdown display. The stage title shows while tCountDown is still 5000, the rule
			// text from 4999 down to 3000, growth only from 2999 down to 1000, and a growing "GO"
			// below that.
			if (phase == 0) {

				paint.setShadowLayer(2, 2, 1, Color.BLACK);
				paint.setColor(Color.WHITE);
				paint.setTextSize(fontsize);
				paint.setTextAlign(Paint.Align.CENTER);
				// Integer division truncates toward zero, so both 0..999 and -1..-999 give 0 here.
				if (tCountDown/1000 <= 0) {
					fontsize += 5;
					canvas.drawText("GO", w/2, h / 2 + fontsize / 3, paint);
				} else {
					if (tCountDown/1000 >= 5) {
						paint.setTextSize(h / 5);
						stage = readPreferenceInt("PresidentPanic", "stage");
						// Stages 4, 10, 11, 12 and 13 skip the stage title.
						if(stage == 4||stage == 10 ||stage == 11||stage == 12||stage == 13){	
						}else{
						canvas.drawText("STAGE " + String.valueOf(readPreferenceInt("PresidentPanic", "stage")), w / 2 , h / 2 , paint);
						}
					} else if (tCountDown/1000 >= 3) {
						fontsize++;
						String strRule = getRuleString1(stage);
						canvas.drawText(strRule, w / 2, h / 2 + fontsize / 3, paint);
					} else if (tCountDown/1000 >= 1) {
						fontsize++;
					}
				}

				// The star is held at (10, 10) with no speed until play begins.
				baMain.nPosx = 10;
				baMain.nPosy = 10;
				speed_x = 0;
				speed_y = 0;
				// After 126 ticks tCountDown is -40, ending the countdown.
				if (tCountDown < 0) {
					phase = 1;
				}
				paint.setShadowLayer(0, 0, 1, Color.WHITE);

			}
			// Phase 3 stays inside the switch, so this block repeats on every later redraw; the
			// bonus guard below keeps points from being added twice.
			if (phase == 3) {
				paint.setShadowLayer(2, 2, 1, Color.WHITE);
				paint.setColor(Color.YELLOW);
				paint.setTextSize(h / 7);
				paint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText("\u2606\u2606", w / 2, h / 2 - h / 7, paint);
				canvas.drawText("\u2606MAKE\u2606", w / 2, h / 2, paint);
				canvas.drawText("\u2606100\u2606", w / 2, h / 2 + h / 7, paint);
				canvas.drawText("\u2606\u2606", w / 2, h / 2 + h * 2 / 7, paint);
				
				paint.setShadowLayer(0, 0, 1, Color.WHITE);

				// A clear stores clear = 1 and dispmode 4 and resets bosscheck. The time bonus is
				// added only on the frame that first stores clear = 1.
				boolean bFirstClear = readPreferenceInt("PresidentPanic", "clear") != 1;
				writePreferenceInt("PresidentPanic", "clear", 1);
				
				if (nStage == 50) {
				 writePreferenceInt("PresidentPanic", "dispmode", 4);
				}else{
				 writePreferenceInt("PresidentPanic", "dispmode", 4);
				}
			
				writePreferenceInt("PresidentPanic", "bosscheck", 0);
				
				stage = readPreferenceInt("PresidentPanic", "stage");
				int point = readPreferenceInt("PresidentPanic", "point");
				int hipoint = readPreferenceInt("PresidentPanic", "hipoint");
				if (bFirstClear) {
					// The bonus is (stage + 1) times whole seconds left. For example, stage 5 with
					// 73480 ms left adds 6 * 73 = 438 points, and hipoint is raised if beaten.
					point = point + ((stage + 1) * (timeLeft / 1000));
					writePreferenceInt("PresidentPanic", "point", point);
					if(hipoint<point)
						writePreferenceInt("PresidentPanic", "hipoint", point);
				}
				
				

				timer.cancel();
			}
			break;
		}
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);

		if (visibility == View.VISIBLE) {
			startTimer();
		} else {
			timer.cancel();
		}
	}

	/**
	 * Replaces any running timer, so at most one tick source drives the view.
	 */
	public void startTimer() {
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		// The Handler is bound to the calling thread's looper, so each tick's work runs on that
		// thread. Callers here are the touch and visibility callbacks.
		final Handler handler = new Handler();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				handler.post(new Runnable() {
					public void run() {
						// newPos runs before the redraw request, so onDraw sees the moved star and
						// the already-reduced clocks.
						BoardView.this.newPos();
						BoardView.this.invalidate();

						// each tick counts as 40 ms of game time
						if (BoardView.this.phase == 0) {
							tCountDown -= 40;
						}
						if (BoardView.this.phase != 0) {
							timeLeft -= 40;
						}
						if (timeLeft <= 0) {
							timer.cancel();

						}

					}
				});
			}

		}, 0, (int) (1200 / scale));
	}

	/**
	 * Folds the caught chara's number into the main number using the operation stored under
	 * "button": 0 adds, 1 subtracts, 2 multiplies, 3 divides with int truncation (7 / 2 = 3, -7 /
	 * 2 = -3). For example, main 5 and chara 3 with button 2 gives 15. Each call bumps the
	 * matching operation counter and nGetCount.
	 */
	void sizeCheck(Chara chMain, Chara chEney) {

		int nEnzan = readPreferenceInt("PresidentPanic", "button");
		int nSum = 0;
		switch (nEnzan) {
			case 0: {
				nSum = chMain.nNo + chEney.nNo;
				nCntTasu= nCntTasu +1;
			}
			break;
			case 1: {
				nSum = chMain.nNo - chEney.nNo;
				nCntHiku = nCntHiku + 1;
			}
			break;
			case 2: {
				nSum = chMain.nNo * chEney.nNo;
				nCntKakeru = nCntKakeru + 1;
			}
			break;
			case 3: {
				// If either number is 0, nSum stays 0, so the main number becomes 0 and nCntWaru
				// is not counted.
				if(chMain.nNo != 0 && chEney.nNo != 0){
				nSum = chMain.nNo / chEney.nNo;
				nCntWaru = nCntWaru + 1;
				}
			}
			break;
			// Unknown button values add, without counting an operation.
			default: {
				nSum = chMain.nNo + chEney.nNo;
			}
		}
		chMain.nNo = nSum;
		nGetCount = nGetCount + 1;
		
	}


	void changeMainBitmap() {

		baMain.bmBitmap = Bitmap.createScaledBitmap(baMain.bmBitmap, nBallR
				* baMain.sSize * 2, nBallR * baMain.sSize * 2, false);
	}




	/**
	 * Advances motion by one tick, only in phase 1. Each axis moves by a * 0.25 + v * 0.5 with a
	 * from Ball.acceler_x/y. At a wall the position is clamped and the speed is reversed at 80 %;
	 * elsewhere the speed becomes (v + a * 0.5) * 0.95. From rest with a = -100, the first step
	 * moves -25 px and leaves v = -47.5.
	 */
	void newPos() {
		switch (phase) {
		case 1: {


			// new_x/new_y with speed_x/speed_y integrate the same acceleration for a point bounded
			// by ballR, while the drawn star uses baMain and speed_x1/speed_y1 below.
			new_x += Ball.acceler_x * time * scale / 2 + speed_x * time * scale;
			new_y += Ball.acceler_y * time * scale / 2 + speed_y * time * scale;
			
			if (new_x >= w - ballR) {
				new_x = w - ballR;
				speed_x = -Math.abs(speed_x) * 0.8f;
				if (Math.abs(speed_x) > 1) {
					vib.vibrate(10);
				}
			} else if (new_x <= ballR) {
				new_x = ballR;
				speed_x = Math.abs(speed_x) * 0.8f;
				if (Math.abs(speed_x) > 1) {
					vib.vibrate(10);
				}
			} else {
				speed_x = (speed_x + Ball.acceler_x * time * scale)
						* 0.95f;
			}
			if (new_y >= h - ballR) {
				new_y = h - ballR;
				speed_y = -Math.abs(speed_y) * 0.8f;
				if (Math.abs(speed_y) > 1) {
					vib.vibrate(10);
				}
			} else if (new_y <= ballR) {
				new_y = ballR;
				speed_y = Math.abs(speed_y) * 0.8f;
				if (Math.abs(speed_y) > 1) {
					vib.vibrate(10);
				}
			} else {
				speed_y = (speed_y + Ball.acceler_y * time * scale)
						* 0.95f;
			}


			

			// sAttr 3 reverses the star's motion. sAttr 4 swaps the axes, driving x from the y
			// acceleration and speed and y from the x ones.
			if (baMain.sAttr == 3) {
				baMain.nPosx -= (Ball.acceler_x * time * scale / 2 + speed_x1
						* time * scale);
				baMain.nPosy -= (Ball.acceler_y * time * scale / 2 + speed_y1
						* time * scale);
			} else if (baMain.sAttr == 4) {
				baMain.nPosx += (Ball.acceler_y * time * scale / 2 + speed_y1
						* time * scale);
				baMain.nPosy += (Ball.acceler_x * time * scale / 2 + speed_x1
						* time * scale);
			} else {
				baMain.nPosx += (Ball.acceler_x * time * scale / 2 + speed_x1
						* time * scale);
				baMain.nPosy += (Ball.acceler_y * time * scale / 2 + speed_y1
						* time * scale);
			}
			

			// The star's centre stays within one radius of each wall, e.g. x in [32, w - 32] for
			// size 4, and a bounce faster than 1 vibrates for 20 ms.
			if (baMain.nPosx >= w - nBallR * baMain.sSize) {
				baMain.nPosx = w - nBallR * baMain.sSize;
				speed_x1 = -Math.abs(speed_x1) * 0.8f;
				if (Math.abs(speed_x1) > 1) {
					vib.vibrate(20);
				}
			} else if (baMain.nPosx <= nBallR * baMain.sSize) {
				baMain.nPosx = nBallR * baMain.sSize;
				speed_x1 = Math.abs(speed_x1) * 0.8f;
				if (Math.abs(speed_x1) > 1) {
					vib.vibrate(20);
				}
			} else {
				speed_x1 = (speed_x1 + Ball.acceler_x * time * scale)
						* 0.95f;
			}

			if (baMain.nPosy >= h - nBallR * baMain.sSize) {
				baMain.nPosy = h - nBallR * baMain.sSize;
				speed_y1 = -Math.abs(speed_y1) * 0.8f;
				if (Math.abs(speed_y1) > 1) {
					vib.vibrate(20);
				}
			} else if (baMain.nPosy <= nBallR * baMain.sSize) {
				baMain.nPosy = nBallR * baMain.sSize;
				speed_y1 = Math.abs(speed_y1) * 0.8f;
				if (Math.abs(speed_y1) > 1) {
					vib.vibrate(20);
				}
			} else {
				speed_y1 = (speed_y1 + Ball.acceler_y * time * scale)
						* 0.95f;
			}




			if (ball2_px >= w - ballR * 2) {
				ball2_cx = 1;
			}
			if (ball2_px <= 0) {
				ball2_cx = 0;
			}
			if (ball2_py >= h - ballR * 2) {
				ball2_cy = 1;
			}
			if (ball2_py <= 0) {
				ball2_cy = 0;
			}

			if (ball2_cx == 0) {
				ball2_px += 1;
			} else {
				ball2_px -= 1;
			}
			if (ball2_cy == 0) {
				ball2_py += 1;
			} else {
				ball2_py -= 1;
			}

			break;
		}
		default:
			break;
		}

	}

	void getIn() {
		speed_x = 0;
		speed_y = 0;
		new_x = w / 2;
		new_y = h / 2;
		inTheHole = true;
		if (timer != null) {
			timer.cancel();
		}
		addPoint(10);

		timer = new Timer();
		final Handler handler = new Handler();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				handler.post(new Runnable() {
					public void run() {
						BoardView.this.new_x = 0;
						BoardView.this.new_y = 0;
						BoardView.this.inTheHole = false;
						BoardView.this.startTimer();
					}
				});
			}

		}, 500);
	}

	/**
	 * Adds to the score and stores a new best in "BallScorePrefs" at once.
	 */
	void addPoint(int point) {
		score += point;
		if (score > hiScore) {
			hiScore = score;
			SharedPreferences prefs = mContext.getSharedPreferences(
					"BallScorePrefs", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("hiScore", hiScore);
			editor.commit();
		}
	}

	/**
	 * Looks the key up in the "PresidentPanic" file whatever the first argument is, returning 0
	 * for a key never written.
	 */
	public int readPreferenceInt(String Preferences, String key) {
		SharedPreferences pref = mContext.getSharedPreferences("PresidentPanic",
				Context.MODE_PRIVATE);
		return pref.getInt(key, 0);

	}

	/**
	 * commit writes synchronously before returning, and onDraw's end frames call this several
	 * times per frame.
	 */
	public void writePreferenceInt(String Preferences, String key, int value) {
		SharedPreferences pref = mContext.getSharedPreferences(Preferences,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor e = pref.edit();
		e.putInt(key, value);
		e.commit();
	}


	
	/**
	 * Fills all 30 slots, so that every slot a stage reaches holds a chara: a number from 0 to 24,
	 * size 3 and a star scaled to it, at a random place inside the play area, below its top
	 * quarter (away from the main chara's start) and above the buttons. Charas are live from the
	 * start; each stage uses its first nCharaMax. The clouds get their bitmaps.
	 */
	public void setChara(int stageNo){
		short sSize = 3;
		Bitmap bmStar = scaledBitmap(R.drawable.star, nBallR * 2 * sSize, nBallR * 2 * sSize);
		for (int i = 0; i < baAry.length; i++) {
			baAry[i] = new Chara((float) (Math.random() * (w - nBallR * 2 * sSize)),
					(float) (h / 4 + Math.random() * (h * 17 / 20 - h / 4 - nBallR * 2 * sSize)));
			baAry[i].sSize = sSize;
			baAry[i].nNo = (int) (Math.random() * 25);
			baAry[i].bmBitmap = bmStar;
		}
		baKumo.bmBitmap = kumo;
		baKumo2.bmBitmap = kumo2;
		baKumo3.bmBitmap = kumo;
	}

	// 画像を読み込んで指定の大きさにする
	Bitmap scaledBitmap(int id, int width, int height) {
		return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), id), width, height, false);
	}
	

	/**
	 * Returns the same text for every stage, since the switch has only a default branch.
	 */
	public String getRuleString1(int nStage) {
		String strRule = "test";
		
		switch (nStage) {
		default:
			break;
		}
		
		return strRule;
	}
	
	/**
	 * Maps an attribute code to its label and sets the paint colour to match. Codes outside 0 to 6
	 * give an empty label and leave the colour unchanged.
	 */
	public String getAtr(int atr, Paint paint) {
		String sAtr = "";
		switch (atr) {
		case 0:
			sAtr = "normal";
			paint.setColor(Color.WHITE);
			break;
		case 1:
			paint.setColor(Color.BLUE);
			sAtr = "Speed UP";
			break;
		case 2:
			paint.setColor(Color.GREEN);
			sAtr = "Speed Down";
			break;
		case 3:
			paint.setColor(Color.RED);
			sAtr = "Reverse";
			break;
		case 4:
			paint.setColor(Color.YELLOW);
			sAtr = "X\u21d4Y";
			break;
		case 5:
			paint.setColor(Color.MAGENTA);
			sAtr = "Move";
			break;
		case 6:
			sAtr = "";
			break;
		}
		return sAtr;
	}

	/**
	 * Gives the same labels as getAtr without touching any paint.
	 */
	public String getAtrLabel(int atr) {
		String sAtr = "";
		switch (atr) {
		case 0:
			sAtr = "normal";
			break;
		case 1:
			sAtr = "Speed UP";
			break;
		case 2:
			sAtr = "Speed Down";
			break;
		case 3:
			sAtr = "Reverse";
			break;
		case 4:
			sAtr = "X\u21d4Y";
			break;
		case 5:
			sAtr = "Move";
			break;
		case 6:
			sAtr = "";
			break;
		}
		return sAtr;
	}

	/**
	 * Draws the four operation buttons in the bottom strip at x = 0, w/4, w/2 and 3w/4. The one
	 * matching the "button" preference, which is also sizeCheck's operation index, is drawn fully
	 * opaque and the others at alpha 102. Any other value draws all four opaque. It always returns
	 * an empty string.
	 */
	public String subDrawButton(Canvas canvas) {
		int button = readPreferenceInt("PresidentPanic", "button");
		String sAtr = "";

		Paint paintON = new Paint();
		Paint paintOFF = new Paint();
		paintOFF.setAlpha(102);

		switch (button) {
		case 0:
			canvas.drawBitmap(button_p, 0, h * 17 / 20, paintON);
			canvas.drawBitmap(button_m, w * 1 / 4, h * 17 / 20, paintOFF);
			canvas.drawBitmap(button_mu, w * 2 / 4, h * 17 / 20, paintOFF);
			canvas.drawBitmap(button_d, w * 3 / 4, h * 17 / 20, paintOFF);

			break;
		case 1:
			canvas.drawBitmap(button_p, 0, h * 17 / 20, paintOFF);
			canvas.drawBitmap(button_m, w * 1 / 4, h * 17 / 20, paintON);
			canvas.drawBitmap(button_mu, w * 2 / 4, h * 17 / 20, paintOFF);
			canvas.drawBitmap(button_d, w * 3 / 4, h * 17 / 20, paintOFF);

			break;
		case 2:
			canvas.drawBitmap(button_p, 0, h * 17 / 20, paintOFF);
			canvas.drawBitmap(button_m, w * 1 / 4, h * 17 / 20, paintOFF);
			canvas.drawBitmap(button_mu, w * 2 / 4, h * 17 / 20, paintON);
			canvas.drawBitmap(button_d, w * 3 / 4, h * 17 / 20, paintOFF);

			break;
		case 3:
			canvas.drawBitmap(button_p, 0, h * 17 / 20, paintOFF);
			canvas.drawBitmap(button_m, w * 1 / 4, h * 17 / 20, paintOFF);
			canvas.drawBitmap(button_mu, w * 2 / 4, h * 17 / 20, paintOFF);
			canvas.drawBitmap(button_d, w * 3 / 4, h * 17 / 20, paintON);

			break;
		default:

			canvas.drawBitmap(button_p, 0, h * 17 / 20, null);
			canvas.drawBitmap(button_m, w * 1 / 4, h * 17 / 20, null);
			canvas.drawBitmap(button_mu, w * 2 / 4, h * 17 / 20, null);
			canvas.drawBitmap(button_d, w * 3 / 4, h * 17 / 20, null);

			break;
		}
		return sAtr;
	}
	

	/**
	 * When the stage's clear condition holds, it records the time grade and marks "stageicon<n>"
	 * as 2. It then unlocks the next stage's icon with 1, wrapping from 12 to 1. The unlock writes
	 * only over 0, so a next stage already at 2 is not lowered. It returns whether the stage was
	 * cleared.
	 */
	public Boolean checkPresidentPanic(int nStage) {
		String strStageIcon = "stageicon";
		String strStageIconNext = "stageicon";
		Boolean b;
		int nClear = subCheckPresidentPanic(nStage);
		if (nClear == 2) {
			checkValue(nStage);

			strStageIcon += String.valueOf(nStage);
			writePreferenceInt("PresidentPanic", strStageIcon, 2);
			if (nStage == 12) {
				strStageIconNext = "stageicon1";
			} else {
				strStageIconNext += String.valueOf(nStage + 1);
			}

			if (readPreferenceInt("PresidentPanic", strStageIconNext) == 0) {
				writePreferenceInt("PresidentPanic", strStageIconNext, 1);
			}

			b = true;

		} else {
			b = false;
		}

		return b;

	}

	/**
	 * Returns 2 when the stage counts as cleared and 1 otherwise. Stages 1, 5, 6, 7 and 12 need
	 * bClear; stages 2, 3, 4, 8, 9, 10, 11 and 50 always return 2, while stage 0 and any other
	 * value return 1.
	 */
	public int subCheckPresidentPanic(int nStage) {
		int nClear = 1;
		switch (nStage) {
		case 0: {
			break;
		}
		case 1: {
			if (bClear) {
				nClear = 2;
			}
			break;
		}
		case 2: {
			nClear = 2;
			break;
		}
		case 3: {
			nClear = 2;
			break;
		}
		case 4: {
			nClear = 2;
			break;
		}
		case 5: {
			if (bClear) {
				nClear = 2;
			}
			break;
		}
		case 6: {
			if (bClear) {
				nClear = 2;
			}
			break;
		}
		case 7: {
			if (bClear) {
				nClear = 2;
			}
			break;

		}
		case 8: {
			nClear = 2;
			break;
		}
		case 9: {
			nClear = 2;
			break;
		}
		case 10: {
			nClear = 2;
			break;
		}
		case 11: {
			nClear = 2;
			break;
		}
		case 12: {
			if (bClear) {
				nClear = 2;
			}
			break;
		}
		case 50: {
			nClear = 2;
			break;
		}
		}
		return nClear;
	}
	
	/**
	 * Updates bClear for the stage. Stages 1 and 7 recompute it each call as nGetCount == 4, so a
	 * fifth catch turns it off again. Stages 5, 6 and 12 only ever set it, stages 4, 8, 11 and 50
	 * set it outright, and other stages leave it alone.
	 */
	public void checkClear(int nStage) {
		switch (nStage) {
		case 0: {
			break;
		}
		case 1: {
			if (nGetCount == 4) {
				bClear = true;
			} else {
				bClear = false;
			}
						
			break;
		}
		case 4: {
			bClear = true;
			break;
		}
		case 5: {
			if (baMain.nNo == 200){
				bClear = true;
			}
			break;
		}
		case 6: {
			// The non-short-circuit & still requires all four counters to be non-zero.
			if (nCntKakeru != 0 & nCntWaru != 0 & nCntTasu != 0 & nCntHiku != 0)
				bClear = true;
			break;
		}
		case 7: {
			if (nGetCount == 4) {
				bClear = true;
			} else {
				bClear = false;
			}
			break;
		}
		case 8: {
			bClear = true;
			break;
		}
		case 11: {
			bClear = true;
			break;
		}
		case 12: {
			if (nCntKakeru != 0 & nCntWaru != 0 & nCntTasu != 0 & nCntHiku != 0)
				bClear = true;
			break;
		}
		case 50: {
			bClear = true;
			break;
		}
		}
	}
	
	/**
	 * Stores a grade of 1, 2 or 3 under "resultvalue" from the time left at clear: 1 above 56000
	 * ms, and 2 above 40000 ms for stages 1, 2, 3, 11 and 12 or above 30000 ms for stages 4 to 10.
	 * For example, 35000 ms gives 2 in stage 7 but 3 in stage 11; stages 0 and 50 write nothing.
	 */
	public void checkValue(int nStage) {

		switch (nStage) {
		case 0: {
			break;
		}
		case 1: {
			if (timeLeft > 56000) {
				writePreferenceInt("PresidentPanic", "resultvalue", 1);
			} else if (timeLeft > 40000) {
				writePreferenceInt("PresidentPanic", "resultvalue", 2);
			} else {
				writePreferenceInt("PresidentPanic", "resultvalue", 3);
			}
			break;
		}
		case 2: {
			if (timeLeft > 56000) {
				writePreferenceInt("PresidentPanic", "resultvalue", 1);
			} else if (timeLeft > 40000) {
				writePreferenceInt("PresidentPanic", "resultvalue", 2);
			} else {
				writePreferenceInt("PresidentPanic", "resultvalue", 3);
			}
			break;
		}
		case 3: {
			if (timeLeft > 56000) {
				writePreferenceInt("PresidentPanic", "resultvalue", 1);
			} else if (timeLeft > 40000) {
				writePreferenceInt("PresidentPanic", "resultvalue", 2);
			} else {
				writePreferenceInt("PresidentPanic", "resultvalue", 3);
			}
			break;
		}
		case 4: {
			if (timeLeft > 56000) {
				writePreferenceInt("PresidentPanic", "resultvalue", 1);
			} else if (timeLeft > 30000) {
				writePreferenceInt("PresidentPanic", "resultvalue", 2);
			} else {
				writePreferenceInt("PresidentPanic", "resultvalue", 3);
			}
			break;
		}
		case 5: {
			if (timeLeft > 56000) {
				writePreferenceInt("PresidentPanic", "resultvalue", 1);
			} else if (timeLeft > 30000) {
				writePreferenceInt("PresidentPanic", "resultvalue", 2);
			} else {
				writePreferenceInt("PresidentPanic", "resultvalue", 3);
			}
			break;
		}
		case 6: {
			if (timeLeft > 56000) {
				writePreferenceInt("PresidentPanic", "resultvalue", 1);
			} else if (timeLeft > 30000) {
				writePreferenceInt("PresidentPanic", "resultvalue", 2);
			} else {
				writePreferenceInt("PresidentPanic", "resultvalue", 3);
			}
			break;

		}
		case 7: {
			if (timeLeft > 56000) {
				writePreferenceInt("PresidentPanic", "resultvalue", 1);
			} else if (timeLeft > 30000) {
				writePreferenceInt("PresidentPanic", "resultvalue", 2);
			} else {
				writePreferenceInt("PresidentPanic", "resultvalue", 3);
			}
			break;
		}
		case 8: {
			if (timeLeft > 56000) {
				writePreferenceInt("PresidentPanic", "resultvalue", 1);
			} else if (timeLeft > 30000) {
				writePreferenceInt("PresidentPanic", "resultvalue", 2);
			} else {
				writePreferenceInt("PresidentPanic", "resultvalue", 3);
			}
			break;
		}
		case 9: {
			if (timeLeft > 56000) {
				writePreferenceInt("PresidentPanic", "resultvalue", 1);
			} else if (timeLeft > 30000) {
				writePreferenceInt("PresidentPanic", "resultvalue", 2);
			} else {
				writePreferenceInt("PresidentPanic", "resultvalue", 3);
			}
			break;
		}
		case 10: {
			if (timeLeft > 56000) {
				writePreferenceInt("PresidentPanic", "resultvalue", 1);
			} else if (timeLeft > 30000) {
				writePreferenceInt("PresidentPanic", "resultvalue", 2);
			} else {
				writePreferenceInt("PresidentPanic", "resultvalue", 3);
			}
			break;
		}
		case 11: {
			if (timeLeft > 56000) {
				writePreferenceInt("PresidentPanic", "resultvalue", 1);
			} else if (timeLeft > 40000) {
				writePreferenceInt("PresidentPanic", "resultvalue", 2);
			} else {
				writePreferenceInt("PresidentPanic", "resultvalue", 3);
			}
			break;
		}
		case 12: {
			if (timeLeft > 56000) {
				writePreferenceInt("PresidentPanic", "resultvalue", 1);
			} else if (timeLeft > 40000) {
				writePreferenceInt("PresidentPanic", "resultvalue", 2);
			} else {
				writePreferenceInt("PresidentPanic", "resultvalue", 3);
			}
			break;
		}
		}
	}
	
	/**
	 * Draws the stage's constellation image at a chara's top-left corner. Stage 1 with size 7, and
	 * stage 8 with any size but 3, shift it by nBallR * size / 2 on each axis (20 px for size 5).
	 * Stages without a case draw nothing.
	 */
	public void drawSeiza(Canvas canvas, int nStage, float nX, float nY,
			short nSize) {
		switch (nStage) {
		case 0: {
			break;
		}
		case 1: {
			if (nSize == 7) {
				canvas.drawBitmap(seiza_1, nBallR * nSize / 2 + nX, nBallR
						* nSize / 2 + nY, null);
			} else {
				canvas.drawBitmap(seiza_1, nX, nY, null);
			}

			break;
		}
		case 2: {
			canvas.drawBitmap(seiza_2, nX, nY, null);
			break;
		}
		case 3: {
			canvas.drawBitmap(seiza_3, nX, nY, null);
			break;
		}
		case 4: {
			canvas.drawBitmap(seiza_4, nX, nY, null);
			break;
		}
		case 5: {
			canvas.drawBitmap(seiza_5, nX, nY, null);
			break;
		}
		case 6: {
			canvas.drawBitmap(seiza_6, nX, nY, null);
			break;
		}
		case 7: {
			canvas.drawBitmap(seiza_7, nX, nY, null);
			break;
		}
		case 8: {
			if (nSize == 3) {
				canvas.drawBitmap(seiza_8, nX, nY, null);
			} else {
				canvas.drawBitmap(seiza_8, nBallR * nSize / 2 + nX, nBallR
						* nSize / 2 + nY, null);
			}
			break;
		}
		case 9: {
			canvas.drawBitmap(seiza_9, nX, nY, null);
			break;
		}
		case 10: {
			canvas.drawBitmap(seiza_10, nX, nY, null);
			break;
		}
		case 11: {
			canvas.drawBitmap(seiza_11, nX, nY, null);
			break;
		}
		case 12: {
			canvas.drawBitmap(seiza_12, nX, nY, null);
			break;
		}
		}
	}

}
