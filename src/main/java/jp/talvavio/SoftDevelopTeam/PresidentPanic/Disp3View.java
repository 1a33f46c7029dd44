/*
 * Runs one play screen of a management game: a grid of up to 25 worker slots (five per row,
 * numbered row by row), a president with a pressure gauge and a mode, a visitor that walks down
 * from the door, item icons, tap effects, and a running profit held in lProfits. The constructor
 * loads bitmaps and resets all state through the set methods. Each frame, onDrowDisp3 draws
 * everything and then calls subSetting, which advances animations, books worker profit, resolves
 * visitor events, raises levels from the best profit and detects game over at zero profit. Taps
 * reach tapDisp3, which routes them by President.nMode: mode 1 taps workers, mode 2 swaps two
 * workers, mode 3 is entered and left through a button, and mode 4 ignores taps until the pressure
 * drains. Hi score, game over flag, best level and profit are kept in preferences under
 * "PresidentPanic".
 */
package jp.talvavio.SoftDevelopTeam.PresidentPanic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Vibrator;

import java.util.Random;

//-------------------------------------------------------------------
// クラス Disp3View
//-------------------------------------------------------------------
public class Disp3View extends DispViewMain {
  /**
   * Loads every sprite sheet and resets the shared game objects. setCompany must run before
   * setWorker, because subSetWorker reads Company.snLevel to choose how many worker types can
   * appear.
   */
  public Disp3View(Context context) {
    super(context);
    //ここで?しか無い変数を初期化
    mContext = context;
    // The vibrator is used in tapDisp3_1 for a 15 ms buzz on every worker a tap reaches.
    vib = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
    gnYuutai = 0;
    gnTime = 0;
    // setCompany, called below, overwrites this with 500, so a new game starts at 500.
    lProfits = 10000;
  //画像読み込み

    bmYuka1 = BitmapFactory.decodeResource(getResources(), R.drawable.yuka1);
    bmWall1 = BitmapFactory.decodeResource(getResources(), R.drawable.wall1);
    bmOffice1 = BitmapFactory.decodeResource(getResources(), R.drawable.office1);
    bmDoor1 = BitmapFactory.decodeResource(getResources(), R.drawable.door1);
    bmOfficeWorker1 = BitmapFactory.decodeResource(getResources(), R.drawable.officeworker1);
    bmNumber = BitmapFactory.decodeResource(getResources(), R.drawable.number);
    bmButton = BitmapFactory.decodeResource(getResources(), R.drawable.button1);
    bmPresident = BitmapFactory.decodeResource(getResources(), R.drawable.president);
    bmChangeWaku = BitmapFactory.decodeResource(getResources(), R.drawable.waku);
    bmGage = BitmapFactory.decodeResource(getResources(), R.drawable.gage);
    bmEffect = BitmapFactory.decodeResource(getResources(), R.drawable.effect1);
    bmEffect2 = BitmapFactory.decodeResource(getResources(), R.drawable.effect_2);
    bmChara1 = BitmapFactory.decodeResource(getResources(), R.drawable.chara1_1);
    bmJihyou = BitmapFactory.decodeResource(getResources(), R.drawable.jihyou);
    bmVisitor = BitmapFactory.decodeResource(getResources(), R.drawable.visitor);
    bmWindow = BitmapFactory.decodeResource(getResources(), R.drawable.window);
    bmChara2 = BitmapFactory.decodeResource(getResources(), R.drawable.chara2);
    bmChara3 = BitmapFactory.decodeResource(getResources(), R.drawable.chara3);
    bmManu = BitmapFactory.decodeResource(getResources(), R.drawable.manu);
    bmItem = BitmapFactory.decodeResource(getResources(), R.drawable.item);
  //各インスタンスに?をセット
    setCompany();
    setWorker();
    setPresident();
    setVisitor();
    setEffect();
    setEffect2();
    setEffect3();
    setItem();
  }
  /**
   * Resets tap, combo and level counters for a new game. Company.lProfits is only a mirror:
   * subSetting copies lProfits into it every frame, so the 500 stored in lProfits is the real
   * starting balance.
   */
  private void setCompany() {
    Company.snTap1 = 0;
    Company.snTap2 = 0;
    Company.snTapCnt = 0;
    Company.lProfits = 100;
    Company.lProfitsMax = 0;
    Company.bLive = true;
    Company.nCharaDrowCnt = 0;
    Company.snLevel = 0;
    Company.snCompanyLevel = 1;
    lProfits = 500;
    Company.bStartflag = true;
    Company.snStartDrowCount = 0;
    Company.nComboTap = 0;
    Company.nTapOK = 0;
    Company.nTapNG = 0;
    // Profit values are stored in thousands (see subTapPresident), so the stored value is
    // multiplied back. A stored 1234 gives a hi score of 1234000.
    Company.lHiScore =
      readPreferenceInt("PresidentPanic", "Profit_max", mContext) * 1000;
  }
  /**
   * Hides the visitor at the top of its path (nPosY 0). With nDrowUdTiming 10 its walk frame flips
   * every 10 frames. bFinish, bGokiAT and nDrowCnt2 are reset at the end of each visit in
   * subSetting.
   */
  private void setVisitor() {
    Visitor.bSound = false;
    Visitor.bLive = false;
    Visitor.nPosX = 0;
    Visitor.nPosY = 0;
    Visitor.nPos = 0;
    Visitor.nDrowUdTiming = 10;
    Visitor.nDrowCnt = 0;
    Visitor.nTapCnt = 0;
    Visitor.snType = 0;
    Visitor.snDrowNow = 1;
  }

  /**
   * Starts in mode 1 with zero pressure. The step sizes snBloodPressureUp and snBloodPressureDown
   * are not set here and keep whatever President holds.
   */
  private void setPresident() {
    President.snBloodPressure = 0;
    President.nDrowUdTiming = 10;
    President.nDrowCnt = 0;
    President.nTreatment = 0;
    President.nMode = 1;
  }

  /**
   * Fills all 30 slots so that subSetting and the draw loops, which index up to 24, never meet a
   * null entry.
   */
  private void setEffect() {
    for (int en = 0; en < Effect.length; en++) {
      Effect[en] = new Effect();
    }
  }

  private void setEffect2() {
    for (int en = 0; en < Effect2.length; en++) {
      Effect2[en] = new Effect();
    }
  }

  /**
   * snType 3 selects the fourth 64-pixel row of the effect sheet (y 192 to 256), which
   * subDrowEffect3 uses for the marker drawn over workers with bSabori set.
   */
  private void setEffect3() {
    for (int en = 0; en < Effect3.length; en++) {
      Effect3[en] = new Effect();
      Effect3[en].snType = 3;
    }
  }

  /**
   * All ten item slots start hidden; only setItemS turns one on.
   */
  private void setItem() {
    for (int en = 0; en < Item.length; en++) {
      Item[en] = new Item();
      Item[en].bLive = false;
    }
  }

  /**
   * Spawns one item for a type 3 visitor. Item[0].snTypeSet is the shared write cursor for all
   * slots and wraps from 5 back to 0, so this method only ever activates slots 0 to 4 and reuses
   * them in turn, overwriting any item still there.
   */
  private void setItemS() {
    if (Item[0].snTypeSet == 5) {
      Item[0].snTypeSet = 0;
    }
    Item[Item[0].snTypeSet].bLive = true;
    // dRan lies in 0 to 1000; the floating point remainder by 6 is cut to a short, giving 0 to 5.
    // For example 13.7 % 6 is 1.7, which becomes type 1, worth +300.
    double dRan = Math.random() * 1000;
    Item[Item[0].snTypeSet].snType = (short) (dRan % 6); //ランダム取得
    // The chosen nProfits is added to lProfits by setlProfitsItem each time the item's animation
    // wraps, so negative values keep draining profit while the item stays live.
    switch (Item[Item[0].snTypeSet].snType) {
    case 0:
      Item[Item[0].snTypeSet].nProfits = -500;
      break;
    case 1:
      Item[Item[0].snTypeSet].nProfits = 300;
      break;
    case 2:
      Item[Item[0].snTypeSet].nProfits = -300;
      break;
    case 3:
      Item[Item[0].snTypeSet].nProfits = 500;
      break;
    case 4:
      Item[Item[0].snTypeSet].nProfits = 1000;
      break;
    case 5:
      Item[Item[0].snTypeSet].nProfits = -500;
      break;
    default:
      Item[Item[0].snTypeSet].nProfits = -1000;
      break;
    }
    // Advanced after use, so the next call writes the following slot.
    Item[0].snTypeSet++;
  }

  //社員の初期設定
  private void setWorker() {
    for (int i = 0; i < Worker.length; i++) {
      Worker[i] = new Worker();
    }
    for (int en = 0; en < Worker.length; en++) {
      subSetWorker(Worker[en], 0);
    }
  }
  /**
   * Respawns a worker with a random type and the cost, profit, bSabori rate, motivation and sprite
   * variant for that type. The second parameter is not read by this method.
   */
  private void subSetWorker(Worker Workerset, int nType) {
    Workerset.bLive = true;
    double dRan = Math.random() * 1000;
    Workerset.nReLiveCnt = 0;
    Workerset.snMotivation = 50;
    int nRan;
    // The cast binds before %, so the integer part of dRan is reduced. The range of types grows
    // with Company.snLevel: level 0 allows 0 to 4, level 1 allows 0 to 9, up to 0 to 24 at level 4
    // and above. For dRan 437.2 at level 1, 437 % 10 gives type 7.
    if (Company.snLevel == 0) {
      nRan = (int) dRan % 5;
    } else if (Company.snLevel == 1) {
      nRan = (int) dRan % 10;
    } else if (Company.snLevel == 2) {
      nRan = (int) dRan % 15;
    } else if (Company.snLevel == 3) {
      nRan = (int) dRan % 20;
    } else {
      nRan = (int) dRan % 25;
    }

    //ファンのおまけ
    int nRanB;
    //宝くじ
    if (aryFunBonus[0] == 1) {
      nRanB = (int) dRan % 26;
      if (nRanB == 25) {
        nRan = nRanB;
      }
    }
    //フシギウツギ
    if (aryFunBonus[1] == 1) {
      nRanB = (int) dRan % 27;
      if (nRanB == 26) {
        nRan = nRanB;
      }
    }
    // snType selects the worker's sprite row and is compared across lines by the combo checks, so
    // equal types in a row, column or diagonal form a combo.
    Workerset.snType = (short) nRan;
    //画像ずらすためのSex
    switch (nRan) {
    // In every case nUnitPrice is subtracted on each profit tick, nProfits is added only while
    // bSabori is false, and nSaboriRate is the chance out of 620, per check, of bSabori being set.
    // Type 0 therefore nets 500 - 300 = +200 per tick while working and -300 while bSabori is set.
    case 0://営業部
      Workerset.nUnitPrice = 300;
      Workerset.nProfits = 500;
      Workerset.nSaboriRate = 1;
      Workerset.bSabori = false;
      Workerset.snMotivation = 100;
      // snSex picks a sprite variant; workers with value 1 are the ones affected by a type 1
      // visitor in setlProfits and subDrowEmployee.
      Workerset.snSex = 0;
      break;
    case 1:
      Workerset.nUnitPrice = 300;
      Workerset.nProfits = 500;
      Workerset.nSaboriRate = 1;
      Workerset.bSabori = false;
      Workerset.snMotivation = 100;
      Workerset.snSex = 1;
      break;
    case 2://調査部
      Workerset.nUnitPrice = 350;
      Workerset.nProfits = 700;
      Workerset.nSaboriRate = 2;
      Workerset.bSabori = false;
      Workerset.snMotivation = 100;
      Workerset.snSex = 0;
      break;
    case 3:
      Workerset.nUnitPrice = 350;
      Workerset.nProfits = 700;
      Workerset.nSaboriRate = 2;
      Workerset.bSabori = false;
      Workerset.snMotivation = 100;
      Workerset.snSex = 1;
      break;
    case 4://経理
      Workerset.nUnitPrice = 150;
      Workerset.nProfits = 400;
      Workerset.nSaboriRate = 3;
      Workerset.bSabori = false;
      Workerset.snMotivation = 100;
      Workerset.snSex = 1;
      break;
    case 5:
      Workerset.nUnitPrice = 150;
      Workerset.nProfits = 400;
      Workerset.nSaboriRate = 3;
      Workerset.bSabori = false;
      Workerset.snMotivation = 70;
      Workerset.snSex = 0;
      break;
    case 6:
      Workerset.nUnitPrice = 350;
      Workerset.nProfits = 850;
      Workerset.nSaboriRate = 2;
      Workerset.bSabori = false;
      Workerset.snMotivation = 80;
      Workerset.snSex = 1;
      break;
    case 7://企画
      Workerset.nUnitPrice = 450;
      Workerset.nProfits = 600;
      Workerset.nSaboriRate = 1;
      Workerset.bSabori = false;
      Workerset.snMotivation = 50;
      Workerset.snSex = 0;
      break;
    case 8:
      Workerset.nUnitPrice = 450;
      Workerset.nProfits = 900;
      Workerset.nSaboriRate = 2;
      Workerset.bSabori = false;
      Workerset.snMotivation = 50;
      Workerset.snSex = 0;
      break;
    case 9:
      Workerset.nUnitPrice = 250;
      Workerset.nProfits = 900;
      Workerset.nSaboriRate = 4;
      Workerset.bSabori = false;
      Workerset.snMotivation = 50;
      Workerset.snSex = 0;
      break;
    case 10://開発
      Workerset.nUnitPrice = 500;
      Workerset.nProfits = 1000;
      Workerset.nSaboriRate = 3;
      Workerset.bSabori = false;
      Workerset.snMotivation = 100;
      Workerset.snSex = 0;
      break;
    case 11:
      Workerset.nUnitPrice = 300;
      Workerset.nProfits = 1000;
      Workerset.nSaboriRate = 2;
      Workerset.bSabori = false;
      Workerset.snMotivation = 40;
      Workerset.snSex = 1;
      break;
    case 12://開発
      Workerset.nUnitPrice = 600;
      Workerset.nProfits = 1200;
      Workerset.nSaboriRate = 2;
      Workerset.bSabori = false;
      Workerset.snMotivation = 30;
      Workerset.snSex = 0;
      break;
    case 13:
      Workerset.nUnitPrice = 150;
      // A negative nProfits makes this type lose money even while working: each tick gives -700 -
      // 150 = -850.
      Workerset.nProfits = -700;
      Workerset.nSaboriRate = 1;
      Workerset.bSabori = false;
      Workerset.snMotivation = 100;
      Workerset.snSex = 0;
      break;
    case 14://事業計画
      Workerset.nUnitPrice = 650;
      Workerset.nProfits = 670;
      Workerset.nSaboriRate = 1;
      Workerset.bSabori = false;
      Workerset.snMotivation = 100;
      Workerset.snSex = 0;
      break;
    case 15:
      Workerset.nUnitPrice = 1000;
      Workerset.nProfits = 2000;
      Workerset.nSaboriRate = 2;
      Workerset.bSabori = false;
      Workerset.snMotivation = 70;
      Workerset.snSex = 1;
      break;
    case 16://研究
      Workerset.nUnitPrice = 1000;
      Workerset.nProfits = 2200;
      Workerset.nSaboriRate = 3;
      Workerset.bSabori = false;
      Workerset.snMotivation = 60;
      Workerset.snSex = 0;
      break;
    case 17:
      Workerset.nUnitPrice = 800;
      Workerset.nProfits = 1500;
      Workerset.nSaboriRate = 1;
      Workerset.bSabori = false;
      Workerset.snMotivation = 100;
      Workerset.snSex = 1;
      break;
    case 18://ブラック
      Workerset.nUnitPrice = 350;
      Workerset.nProfits = -900;
      Workerset.nSaboriRate = 1;
      Workerset.bSabori = false;
      Workerset.snMotivation = 100;
      Workerset.snSex = 2;
      break;
    case 19:
      // A negative nUnitPrice means this type adds money every tick: working gives -250 + 750 =
      // +500, and with bSabori set it gives +750.
      Workerset.nUnitPrice = -750;
      Workerset.nProfits = -250;
      Workerset.nSaboriRate = 1;
      Workerset.bSabori = false;
      Workerset.snMotivation = 100;
      Workerset.snSex = 0;
      break;
    case 20://コピー
      Workerset.nUnitPrice = 250;
      Workerset.nProfits = 500;
      Workerset.nSaboriRate = 1;
      Workerset.bSabori = false;
      Workerset.snMotivation = 100;
      Workerset.snSex = 0;
      break;
    case 21:
      Workerset.nUnitPrice = 250;
      Workerset.nProfits = 500;
      Workerset.nSaboriRate = 1;
      Workerset.bSabori = false;
      Workerset.snMotivation = 100;
      Workerset.snSex = 0;
      break;
    case 22:
      Workerset.nUnitPrice = 250;
      Workerset.nProfits = 500;
      Workerset.nSaboriRate = 1;
      Workerset.bSabori = false;
      Workerset.snMotivation = 100;
      Workerset.snSex = 0;
      break;
    case 23:
      Workerset.nUnitPrice = 250;
      Workerset.nProfits = 500;
      Workerset.nSaboriRate = 1;
      Workerset.bSabori = false;
      Workerset.snMotivation = 100;
      Workerset.snSex = 0;
      break;
    case 24:
      Workerset.nUnitPrice = 250;
      Workerset.nProfits = 500;
      Workerset.nSaboriRate = 1;
      Workerset.bSabori = false;
      Workerset.snMotivation = 100;
      Workerset.snSex = 0;
      break;
    case 25:
      // Type 25 has no cost, so each tick adds the full 1000 while working.
      Workerset.nUnitPrice = 0;
      Workerset.nProfits = 1000;
      Workerset.nSaboriRate = 1;
      Workerset.snMotivation = 10;
      Workerset.snSex = 3;
      break;
    case 26:
      // Type 26 earns ten times its profit instead of twice when part of a combo (see
      // setlProfits): 100 * 10 - 100 = +900 per tick.
      Workerset.nUnitPrice = 100;
      Workerset.nProfits = 100;
      Workerset.nSaboriRate = 1;
      Workerset.snMotivation = 100;
      Workerset.snSex = 0;
      break;
    case 27:
      break;
    default:
      Workerset.snType = 0;
      break;
    }
  }

  /**
   * Per frame entry point for this screen. Draw calls run in back-to-front order, so later calls
   * paint over earlier ones, and subSetting runs last so its updates show from the next frame.
   */
  public void onDrowDisp3(android.graphics.Canvas canvas) {
    Paint paint = new Paint();
    paint.setColor(Color.BLUE);
    paint.setTextSize(gnH / 16);
    paint.setTextAlign(Paint.Align.RIGHT);

    //画像変数がnullの時、初期化
    if (bmYuka1 == null) bmYuka1 = BitmapFactory.decodeResource(getResources(), R.drawable.yuka1);
    if (bmWall1 == null) bmWall1 = BitmapFactory.decodeResource(getResources(), R.drawable.wall1);
    if (bmOffice1 == null) {
      bmOffice1 = BitmapFactory.decodeResource(getResources(), R.drawable.office1);
      // The office image is scaled to full width and three quarters of gnH_R only on this reload
      // path.
      bmOffice1 = Bitmap.createScaledBitmap(bmOffice1, gnW * 20 / 20, gnH_R * 15 / 20, false);
    }
    if (bmDoor1 == null) bmDoor1 = BitmapFactory.decodeResource(getResources(), R.drawable.door1);
    if (bmOfficeWorker1 == null)
      bmOfficeWorker1 = BitmapFactory.decodeResource(getResources(), R.drawable.officeworker1);
    if (bmNumber == null)
      bmNumber = BitmapFactory.decodeResource(getResources(), R.drawable.number);
    // This is the only place bmDoll is loaded, so drowProfits depends on this check running first
    // in each frame.
    if (bmDoll == null)
      bmDoll = BitmapFactory.decodeResource(getResources(), R.drawable.doll);
    if (bmButton == null)
      bmButton = BitmapFactory.decodeResource(getResources(), R.drawable.button1);
    if (bmPresident == null)
      bmPresident = BitmapFactory.decodeResource(getResources(), R.drawable.president);
    if (bmChangeWaku == null)
      bmChangeWaku = BitmapFactory.decodeResource(getResources(), R.drawable.waku);
    if (bmGage == null)
      bmGage = BitmapFactory.decodeResource(getResources(), R.drawable.gage);
    if (bmEffect == null)
      bmEffect = BitmapFactory.decodeResource(getResources(), R.drawable.effect1);
    if (bmEffect2 == null)
      bmEffect2 = BitmapFactory.decodeResource(getResources(), R.drawable.effect_2);
    if (bmChara1 == null)
      bmChara1 = BitmapFactory.decodeResource(getResources(), R.drawable.chara1);
    if (bmChara2 == null)
      bmChara2 = BitmapFactory.decodeResource(getResources(), R.drawable.chara2);
    if (bmChara3 == null)
      bmChara3 = BitmapFactory.decodeResource(getResources(), R.drawable.chara3);
    if (bmJihyou == null)
      bmJihyou = BitmapFactory.decodeResource(getResources(), R.drawable.jihyou);
    if (bmWindow == null)
      bmWindow = BitmapFactory.decodeResource(getResources(), R.drawable.window);
    if (bmManu == null)
      bmManu = BitmapFactory.decodeResource(getResources(), R.drawable.manu);

    //描画
    drowYuka(canvas);
    drowWall(canvas);
    drowWindow(canvas);
    drowManu(canvas);
    drowDoor(canvas);
    drowProfits(canvas);
    drowButton(canvas);
    drowGage(canvas);
    drowCombo(canvas);
    drowVisitor(canvas);
    drowItem(canvas);
    drowPresident(canvas);
    drowChangeWaku(canvas);

    //カウントによって切り替わるやつは
    if (ngCount % 5 == 0) {
      if (ngE == 2) {
        ngE = 0;
      } else {
        ngE++;
      }
      ngCount = 0;
    }
    ngCount++;

    //社員
    subDrowEmployee(canvas, ngE);
    subDrowEmployeeCombo(canvas);
    //事情
    subDrowJihyou(canvas, ngE);
    subDrowEffect(canvas, ngE);
    subDrowEffect2(canvas, ngE);
    subDrowEffect3(canvas, ngE);

    drowCharacter(canvas);
    drowCharacter2(canvas);
    // State changes for the next frame happen only after everything has been drawn.
    subSetting();
  }

  //DRAWのに?つけるやつ
  private void subSetting() {
    int k;
    for (k = 0; k < 25; k++) {
      // An empty slot counts frames and respawns after 300. Slots beyond the current level are
      // forced dead again later in this method, so they keep cycling without appearing.
      if (Worker[k].bLive == false) {
        Worker[k].nReLiveCnt++;
        if (Worker[k].nReLiveCnt >= 300) {
          subSetWorker(Worker[k], 1);
        }
        continue;
      }
      // A worker whose motivation falls to 0 or below still finishes this frame's update and is
      // skipped from the next frame on.
      if (Worker[k].snMotivation <= 0) {
        Worker[k].bLive = false;
      }
      //画像カウント
      Worker[k].nDrowCnt++;
      // When a worker's own frame counter expires, checkSabori and setlProfits run. Both scan all
      // 25 slots, so they run once for every live worker whose counter expires in the same frame.
      if (Worker[k].nDrowUdTiming <= Worker[k].nDrowCnt) {
        Worker[k].nDrowCnt = 0;
        checkSabori();
        setlProfits();
        // Motivation recovers by 1 per cycle, up to 100.
        if (Worker[k].snMotivation < 100) {
          Worker[k].snMotivation++;
        }
        // The sprite column toggles between 0 and an active frame: 1 while working, 2 while
        // bSabori is set.
        if (Worker[k].snDrowType == 0) {
          if (Worker[k].bSabori == true) {
            Worker[k].snDrowType = 2;
          } else {
            Worker[k].snDrowType = 1;
          }
        } else {
          Worker[k].snDrowType = 0;
        }
      }
    }
    // Combo flags are rebuilt every frame from the updated states; setlProfits reads them.
    setWorkerCombo();
    //こっからプレジデント
    //画像カウント
    President.nDrowCnt++;
    if (President.nDrowUdTiming <= President.nDrowCnt) {
      //血圧を下げる
      if (President.nMode == 4) {
        President.snBloodPressure =
        (short) (President.snBloodPressure - (President.snBloodPressureDown * 2));
        if (President.snBloodPressure < 10) {
          President.nMode = 1;
        }
      } else {
        if (President.snBloodPressure > 0) {
          President.snBloodPressure =
            (short) (President.snBloodPressure - President.snBloodPressureDown);
        }
      }
      //画像カウント
      President.nDrowCnt = 0;
      // The president frame alternates 0 and 1, and each switch to 1 adds one to snCommentDCnt,
      // which selects the text page shown by drowManu.
      if (President.snDrowNow2 == 0) {
        President.snDrowNow2 = 1;
        Company.snCommentDCnt++;
      } else {
        President.snDrowNow2 = 0;
      }
    }
    // nComboTapVisit rises on each tap that clears bSabori and is reset by any tap on a working
    // worker, so four such taps in a row call the visitor. A new random type 0 to 3 and the
    // arrival sound are chosen only if no visitor is already live.
    if (Company.nComboTapVisit > 3) {
      Company.nComboTapVisit = 0;
      if (Visitor.bLive == false) {
        double dRan = Math.random() * 1000;
        Visitor.snType = (short) (dRan % 4); //ランダム取得
        Visitor.bSound = false;
        _Sound.PlaySound(6);
      }
      Visitor.bLive = true;
    }
    //来客が降りてくる
    if (Visitor.bLive) {
      // The walk frame stops flipping once the visit's event has been resolved (bFinish).
      if (Visitor.bFinish == false) {
        //画像カウント
        Visitor.nDrowCnt++;
        if (Visitor.nDrowUdTiming <= Visitor.nDrowCnt) {
          Visitor.nDrowCnt = 0;
          if (Visitor.snDrowNow == 0) {
            Visitor.snDrowNow = 1;
          } else {
            Visitor.snDrowNow = 0;
          }
        }
      }
      //来客は降りて真ん中らへんで待つ
      if (Visitor.nPosY < gnW * 5 / 20 && Visitor.bGokiAT == false) {
        Visitor.nPosY++;
      } else {
        Visitor.nDrowCnt2++;
        if (Visitor.nDrowUdTiming * 4 <= Visitor.nDrowCnt2) {
          Visitor.nDrowCnt2 = 0;
          Visitor.bFinish = false;
          Visitor.bLive = false;
          Visitor.nDrowCnt = 0;
          Visitor.snDrowNow = 1;
          Visitor.nPosX = 0;
          Visitor.nPosY = 0;
          Visitor.bGokiAT = false;
        } else if (Visitor.bFinish == false) {
          //アクシデント発動
          if (Visitor.snType == 2) {
            Visitor.snDrowNow = 2;
            if (Visitor.bSound == false) {
              _Sound.PlaySound(5);
              Visitor.bSound = true;
              for (int i = 0; i < 25; i++) {
                if (Worker[i].bLive) {
                  Effect2[i].snType = 1;
                  Effect2[i].bLive = true;
                  Worker[i].bSabori = false;
                }
              }
            }
          } else if (Visitor.snType == 0) {
            boolean bFlag = checkSaboriR();
            Company.bCharflag = true;
            if (bFlag == false) {
              //鉄拳
              Visitor.snDrowNow = 3;
              Company.snCharType = 1;
              lProfits -= lProfits * 1 / 5;
              _Sound.PlaySound(1);
            } else {
              //給料ｩｩ
              Visitor.snDrowNow = 2;
              Company.snCharType = 0;
              lProfits += lProfits * 1 / 5;
              _Sound.PlaySound(0);
            }
          } else if (Visitor.snType == 1) {
            if (Visitor.bGokiAT) {
              Visitor.snDrowNow = 3;
              _Sound.PlaySound(0);
            }
          } else if (Visitor.snType == 3) {
            Visitor.snDrowNow = 2;
            setItemS();
            _Sound.PlaySound(0);
          }
          Visitor.bFinish = true;
        }
      }
    }

    // Each live item steps through frames 0, 1, 2. Its counter must exceed nDrowUdTiming, so with
    // a timing of 10 a step takes 12 frames. Each wrap from frame 2 to 0 calls setlProfitsItem,
    // which adds the value of every live item. Items are never hidden here.
    for (k = 0; k < 10; k++) {
      if (Item[k].bLive) {
        if (Item[k].nDrowCnt > Item[k].nDrowUdTiming) {
          Item[k].nDrowCnt = 0;
          if (Item[k].snDrowNow == 2) {
            Item[k].snDrowNow = 0;
            setlProfitsItem();
          } else {
            Item[k].snDrowNow++;
          }
        } else {
          Item[k].nDrowCnt++;
        }
      }
    }
    // Effects play frames 0 to 4 and hide themselves after the last. All three arrays advance for
    // the 25 grid slots every frame whether live or not, so a newly shown effect starts at
    // whatever frame its slot holds.
    for (k = 0; k < 25; k++) {
      Effect[k].nDrowCnt++;
      if (Effect[k].nDrowUdTiming <= Effect[k].nDrowCnt) {
        Effect[k].nDrowCnt = 0;
        if (Effect[k].snDrowNow < 4) {
          Effect[k].snDrowNow++;
        } else {
          Effect[k].snDrowNow = 0;
          Effect[k].bLive = false;
        }
      }
      Effect2[k].nDrowCnt++;
      if (Effect2[k].nDrowUdTiming <= Effect2[k].nDrowCnt) {
        Effect2[k].nDrowCnt = 0;
        if (Effect2[k].snDrowNow < 4) {
          Effect2[k].snDrowNow++;
        } else {
          Effect2[k].snDrowNow = 0;
          Effect2[k].bLive = false;
        }
      }
      Effect3[k].nDrowCnt++;
      if (Effect3[k].nDrowUdTiming <= Effect3[k].nDrowCnt) {
        Effect3[k].nDrowCnt = 0;
        if (Effect3[k].snDrowNow < 4) {
          Effect3[k].snDrowNow++;
        } else {
          Effect3[k].snDrowNow = 0;
          Effect3[k].bLive = false;
        }
      }
    }
    // lProfitsMax only rises, so levels set from it never fall back while a game runs.
    if (Company.lProfitsMax < lProfits) {
      Company.lProfitsMax = lProfits;
    }
    // The first matching band wins. The bands up to 4000000 set snCompanyLevel, the number of
    // active rows. Bands from 4000000 up only change snLevel, which widens the worker types and
    // switches the sprite rows, and leave snCompanyLevel as it was.
    if (Company.lProfitsMax >= 200000 && Company.lProfitsMax < 1500000) {
      Company.snCompanyLevel = 2;
    } else if (Company.lProfitsMax >= 1500000 && Company.lProfitsMax < 2000000) {
      Company.snCompanyLevel = 3;
    } else if (Company.lProfitsMax >= 2000000 && Company.lProfitsMax < 3000000) {
      Company.snCompanyLevel = 4;
    } else if (Company.lProfitsMax >= 300000 && Company.lProfitsMax < 4000000) {
      Company.snCompanyLevel = 5;
    } else if (Company.lProfitsMax >= 4000000 && Company.lProfitsMax < 7000000) {
      Company.snLevel = 1;
    } else if (Company.lProfitsMax >= 7000000 && Company.lProfitsMax < 9000000) {
      Company.snLevel = 2;
    } else if (Company.lProfitsMax >= 9000000 && Company.lProfitsMax < 12000000) {
      Company.snLevel = 3;
    } else if (Company.lProfitsMax >= 12000000 && Company.lProfitsMax < 15000000) {
      Company.snLevel = 4;
    } else if (Company.lProfitsMax >= 12000000) {
      Company.snLevel = 4;
    }
    // bYuT is true while the current profit beats the stored hi score; drowButton then draws the
    // blinking button.
    if (Company.lHiScore < lProfits) {
      Company.bYuT = true;
    } else {
      Company.bYuT = false;
    }

    if (Company.bYuT) {
      //YouToubeボタンの描画カウント
      if (Company.nYTDrowCnt < Company.nYTDrowUdTiming) {
        Company.nYTDrowCnt = Company.nYTDrowCnt + 1;
      } else {
        Company.nYTDrowCnt = 0;
        if (Company.nYTDrowType == 0) {
          Company.nYTDrowType = 1;
        } else {
          Company.nYTDrowType = 0;
        }
      }
    }

    // Applies the row count each frame: snCompanyLevel 1 leaves slots 0 to 4 alone and kills the
    // rest. Each higher level forces the five slots of its newest row live every frame and kills
    // the slots after it. For example, level 3 forces 10 to 14 live and 15 to 24 dead.
    for (short i = 0; i < 25; i++) {
      if (Company.snCompanyLevel == 1) {
        if (i >= 5) {
          Worker[i].bLive = false;
        }
      } else if (Company.snCompanyLevel == 2) {
        if (i >= 5 && i < 10) {
          Worker[i].bLive = true;
        }
        if (i >= 10) {
          Worker[i].bLive = false;
        }
      } else if (Company.snCompanyLevel == 3) {
        if (i >= 10 && i < 15) {
          Worker[i].bLive = true;
        }
        if (i >= 15) {
          Worker[i].bLive = false;
        }
      } else if (Company.snCompanyLevel == 4) {
        if (i >= 15 && i < 20) {
          Worker[i].bLive = true;
        }
        if (i >= 20) {
          Worker[i].bLive = false;
        }
      } else {
        if (i >= 20 && i < 25) {
          Worker[i].bLive = true;
        }
      }
      Worker[k].bLive = false;
    }

    // Profit never goes below 0 here, and setlProfits and setlProfitsItem return at once when it
    // is 0, so reaching 0 ends the game until the reset in tapDisp3.
    Company.lProfits = lProfits;
    if (Company.lProfits <= 0) {
      Company.bLive = false;
      Company.nCharaDrowCnt++;

      // The game over flag and the best snLevel are written after more than 20 dead frames. The
      // counter is then reset, so these writes repeat every 21 frames while the game stays over.
      // tapDisp3 waits for this flag before allowing a reset.
      if (Company.nCharaDrowCnt > 20) {
        Company.nCharaDrowCnt = 0;
        writePreferenceInt("PresidentPanic", "gameover", 1, mContext);
        if (Company.snLevel > readPreferenceInt("PresidentPanic", "company_snlevel", mContext)) {
          writePreferenceInt("PresidentPanic", "company_snlevel", Company.snLevel, mContext);
        }
      }
    }
  }

  /**
   * Clears every combo flag first, so a line that stops qualifying loses its bonus on the same
   * frame. A worker can then be marked by its row, its column and a diagonal.
   */
  public void setWorkerCombo() {
    for (int k = 0; k < 25; k++) {
      Worker[k].snCombo = 0;
    }
    setWorkerCombo_yoko();
    setWorkerCombo_tate();
    setWorkerCombo_naname();
  }

  //社員コンボのセット
  //ComboかどうかのsnCombo付け
  public void setWorkerCombo_yoko() {
    for (int i = 0; i < 5; i++) {
      setWorkerCombo_yoko_sub(i);
    }
  }

  /**
   * Cnt is a row index; row Cnt covers slots Cnt * 5 to Cnt * 5 + 4, so row 2 is slots 10 to 14.
   */
  public void setWorkerCombo_yoko_sub(int Cnt) {
    int nCnt = Cnt * 5;
    if (Worker[nCnt].bLive == true && Worker[nCnt + 1].bLive == true && Worker[nCnt + 2].bLive == true &&
      Worker[nCnt + 3].bLive == true && Worker[nCnt + 4].bLive == true) {
      if (Worker[nCnt].bSabori == false && Worker[nCnt + 1].bSabori == false && Worker[nCnt + 2].bSabori == false &&
        Worker[nCnt + 3].bSabori == false && Worker[nCnt + 4].bSabori == false) {
        if (Worker[nCnt].snType == Worker[nCnt + 1].snType && Worker[nCnt + 1].snType == Worker[nCnt + 2].snType &&
          Worker[nCnt + 2].snType == Worker[nCnt + 3].snType && Worker[nCnt + 3].snType == Worker[nCnt + 4].snType) {
          Worker[nCnt].snCombo = 1;
          Worker[nCnt + 1].snCombo = 1;
          Worker[nCnt + 2].snCombo = 1;
          Worker[nCnt + 3].snCombo = 1;
          Worker[nCnt + 4].snCombo = 1;
        }
      }
    }
  }

  public void setWorkerCombo_tate() {
    for (int i = 0; i < 5; i++) {
      setWorkerCombo_tate_sub(i);
    }
  }

  /**
   * nCnt is a column index; column 3 covers slots 3, 8, 13, 18 and 23.
   */
  public void setWorkerCombo_tate_sub(int nCnt) {
    if (Worker[nCnt].bLive == true && Worker[nCnt + 5].bLive == true && Worker[nCnt + 10].bLive == true &&
      Worker[nCnt + 15].bLive == true && Worker[nCnt + 20].bLive == true) {
      if (Worker[nCnt].bSabori == false && Worker[nCnt + 5].bSabori == false && Worker[nCnt + 10].bSabori == false &&
        Worker[nCnt + 15].bSabori == false && Worker[nCnt + 20].bSabori == false) {
        if (Worker[nCnt].snType == Worker[nCnt + 5].snType && Worker[nCnt + 5].snType == Worker[nCnt + 10].snType &&
          Worker[nCnt + 10].snType == Worker[nCnt + 15].snType && Worker[nCnt + 15].snType == Worker[nCnt + 20].snType) {
          Worker[nCnt].snCombo = 1;
          Worker[nCnt + 5].snCombo = 1;
          Worker[nCnt + 10].snCombo = 1;
          Worker[nCnt + 15].snCombo = 1;
          Worker[nCnt + 20].snCombo = 1;
        }
      }
    }
  }

  /**
   * The first check covers the main diagonal 0, 6, 12, 18, 24.
   */
  public void setWorkerCombo_naname() {
    int nCnt = 0;
    if (Worker[nCnt].bLive == true && Worker[nCnt + 6].bLive == true && Worker[nCnt + 12].bLive == true &&
      Worker[nCnt + 18].bLive == true && Worker[nCnt + 24].bLive == true) {
      if (Worker[nCnt].bSabori == false && Worker[nCnt + 6].bSabori == false && Worker[nCnt + 12].bSabori == false &&
        Worker[nCnt + 18].bSabori == false && Worker[nCnt + 24].bSabori == false) {
        if (Worker[nCnt].snType == Worker[nCnt + 6].snType && Worker[nCnt + 6].snType == Worker[nCnt + 12].snType &&
          Worker[nCnt + 12].snType == Worker[nCnt + 18].snType && Worker[nCnt + 18].snType == Worker[nCnt + 24].snType) {
          Worker[nCnt].snCombo = 1;
          Worker[nCnt + 6].snCombo = 1;
          Worker[nCnt + 12].snCombo = 1;
          Worker[nCnt + 18].snCombo = 1;
          Worker[nCnt + 24].snCombo = 1;
        }
      }
    }
    // With nCnt 4, the multiples 4, 8, 12, 16 and 20 form the other diagonal.
    nCnt = 4;
    if (Worker[nCnt].bLive == true && Worker[nCnt * 2].bLive == true && Worker[nCnt * 3].bLive == true &&
      Worker[nCnt * 4].bLive == true && Worker[nCnt * 5].bLive == true) {
      if (Worker[nCnt].bSabori == false && Worker[nCnt * 2].bSabori == false && Worker[nCnt * 3].bSabori == false &&
        Worker[nCnt * 4].bSabori == false && Worker[nCnt * 5].bSabori == false) {
        if (Worker[nCnt].snType == Worker[nCnt * 2].snType && Worker[nCnt * 2].snType == Worker[nCnt * 3].snType &&
          Worker[nCnt * 3].snType == Worker[nCnt * 4].snType && Worker[nCnt * 4].snType == Worker[nCnt * 5].snType) {
          Worker[nCnt].snCombo = 1;
          Worker[nCnt * 2].snCombo = 1;
          Worker[nCnt * 3].snCombo = 1;
          Worker[nCnt * 4].snCombo = 1;
          Worker[nCnt * 5].snCombo = 1;
        }
      }
    }
  }

  //来客が来る前のサボりチェック
  public boolean checkSaboriR() {
    boolean bSabori ;
    int nSa = 0;
    int nMaji = 0;
    for (int k = 0; k < 25; k++) {
      if (Worker[k].bLive == true) {
        if (Worker[k].bSabori == true) {
          nSa++;
        } else {
          nMaji++;
        }
      }
    }
    if (nSa < nMaji) {
      bSabori = true;
    } else {
      bSabori = false;
    }
    return bSabori;
  }

  //サボりチェック
  public void checkSabori() {
    for (int k = 0; k < 25; k++) {
      Random rand = new Random();
      int nRand = rand.nextInt(620);
      if (Worker[k].bSabori == false) {
        switch (Worker[k].nSaboriRate) {
        case 1: {
          if (nRand == 1) {
            Worker[k].bSabori = true;
          }
          break;
        }
        case 2: {
          if (nRand == 1 || nRand == 2) {
            Worker[k].bSabori = true;
          }
          break;
        }
        case 3: {
          if (nRand == 1 || nRand == 2 || nRand == 3) {
            Worker[k].bSabori = true;
          }
          break;
        }
        case 4: {
          if (nRand == 1 || nRand == 2 || nRand == 3 || nRand == 4) {
            Worker[k].bSabori = true;
          }
          break;
        }
        case 5: {
          if (nRand == 1 || nRand == 2 || nRand == 3 || nRand == 4 || nRand == 5) {
            Worker[k].bSabori = true;
          }
          break;
        }
        default: {
          if (nRand == 1) {
            Worker[k].bSabori = true;
          }
          break;
        }
        }
      }
    }
  }

  //社員描画
  public void subDrowEmployeeCombo(Canvas canvas) {
    int k = 0;
    short nRetuCnt = Company.snCompanyLevel;
    for (int i = 0; i < nRetuCnt; i++) {
      for (int j = 0; j < 5; j++) {
        if (Worker[k].bLive == false) {
          k++;
          continue;
        }
        if (Worker[k].snCombo == 0) {
          k++;
          continue;
        }

        // The highlight loops through four 32-pixel frames at y 128 of the effect sheet. A frame
        // is held until the counter passes its own index, so the hold grows with the index: frame
        // 1 shows for 2 draws and frame 3 for 4.
        if (Worker[k].snComboDCnt > Worker[k].snComboDT) {
          if (Worker[k].snComboDT >= 3) {
            Worker[k].snComboDT = 0;
          } else {
            Worker[k].snComboDT++;
          }
          Worker[k].snComboDCnt = 0;
        }
        Worker[k].snComboDCnt++;

        //After Effectっぽく描画
        canvas.drawBitmap(bmEffect,
          new Rect(Worker[k].snComboDT * 32, 128, Worker[k].snComboDT * 32 + 32, 175),
          new Rect(gnW * (j * 3 + 3) / 20, gnH_R * (i * 4 + 4) / 20,
            gnW * (j * 3 + 3) / 20 + gnW * 2 / 20, gnH_R * (i * 4 + 4) / 20 + gnH_R * 3 / 20),
          null);
        k++;
      }
    }
  }

  /**
   * Source cells are 32 by 48. The row is snType * 48 and the column is snDrowType * 32 + snLevel
   * * 96 + 96, so each snLevel has its own block of three frames. For snLevel 1, snDrowType 2 and
   * type 5, the source is x 256 to 288 and y 240 to 288.
   */
  public void subDrowEmployee(Canvas canvas, int ngE) {
    int k = 0;
    short nRetuCnt = Company.snCompanyLevel;
    for (int i = 0; i < nRetuCnt; i++) {
      for (int j = 0; j < 5; j++) {
        if (Worker[k].bLive == false) {
          k++;
          continue;
        }
        // The leftmost column (x 0 to 32) is kept for snSex 1 workers while an untapped type 1
        // visitor is present; setlProfits also stops their earnings then.
        if (Visitor.bLive && Visitor.snType == 1 && Visitor.bGokiAT == false && Worker[k].snSex == 1) {
          canvas.drawBitmap(bmOfficeWorker1,
            new Rect(0, Worker[k].snType * 48, 32, Worker[k].snType * 48 + 48),
            new Rect(gnW * (j * 3 + 3) / 20, gnH_R * (i * 4 + 4) / 20,
              gnW * (j * 3 + 3) / 20 + gnW * 2 / 20, gnH_R * (i * 4 + 4) / 20 + gnH_R * 3 / 20),
            null);
        } else {
          canvas.drawBitmap(bmOfficeWorker1,
            new Rect(Worker[k].snDrowType * 32 + Company.snLevel * 96 + 96, Worker[k].snType * 48,
              Worker[k].snDrowType * 32 + 32 + Company.snLevel * 96 + 96, Worker[k].snType * 48 + 48),
            new Rect(gnW * (j * 3 + 3) / 20, gnH_R * (i * 4 + 4) / 20,
              gnW * (j * 3 + 3) / 20 + gnW * 2 / 20, gnH_R * (i * 4 + 4) / 20 + gnH_R * 3 / 20),
            null);
        }
        k++;
      }
    }
  }

  /**
   * The source column is snDrowNow - 1 and the row is snType, picked by whoever started the
   * effect. The cell starts one twentieth above the worker cell, so it is four twentieths tall.
   */
  public void subDrowEffect(Canvas canvas, int ngE) {
    int k = 0;
    for (int i = 0; i < 5; i++) {
      for (int j = 0; j < 5; j++) {
        if (Effect[k].bLive == true) {
          canvas.drawBitmap(bmEffect,
            new Rect((Effect[k].snDrowNow - 1) * 32, Effect[k].snType * 64,
              (Effect[k].snDrowNow - 1) * 32 + 32, Effect[k].snType * 64 + 64),
            new Rect(gnW * (j * 3 + 3) / 20, gnH_R * (i * 4 + 3) / 20,
              gnW * (j * 3 + 3) / 20 + gnW * 2 / 20, gnH_R * (i * 4 + 4) / 20 + gnH_R * 3 / 20),
            null);
        }
        k++;
      }
    }
  }

  public void subDrowEffect2(Canvas canvas, int ngE) {
    int k = 0;
    for (int i = 0; i < 5; i++) {
      for (int j = 0; j < 5; j++) {
        if (Effect2[k].bLive == true) {
          canvas.drawBitmap(bmEffect,
            new Rect((Effect2[k].snDrowNow - 1) * 32, Effect2[k].snType * 64,
              (Effect2[k].snDrowNow - 1) * 32 + 32, Effect2[k].snType * 64 + 64),
            new Rect(gnW * (j * 3 + 3) / 20, gnH_R * (i * 4 + 3) / 20,
              gnW * (j * 3 + 3) / 20 + gnW * 2 / 20, gnH_R * (i * 4 + 4) / 20 + gnH_R * 3 / 20),
            null);
        }
        k++;
      }
    }
  }
  /**
   * Runs only at snLevel 0 or 1, and draws over every live worker with bSabori set, using
   * Effect3's frame counter whatever that effect's own bLive is.
   */
  public void subDrowEffect3(Canvas canvas, int ngE) {
    if (Company.snLevel == 0 || Company.snLevel == 1) {
      int k = 0;
      for (int i = 0; i < 5; i++) {
        for (int j = 0; j < 5; j++) {
          if (Worker[k].bLive && Worker[k].bSabori) {
            canvas.drawBitmap(bmEffect,
              new Rect((Effect3[k].snDrowNow - 1) * 32, Effect3[k].snType * 64,
                (Effect3[k].snDrowNow - 1) * 32 + 32, Effect3[k].snType * 64 + 64),
              new Rect(gnW * (j * 3 + 3) / 20, gnH_R * (i * 4 + 3) / 20,
                gnW * (j * 3 + 3) / 20 + gnW * 2 / 20, gnH_R * (i * 4 + 4) / 20 + gnH_R * 3 / 20),
              null);
          }
          k++;
        }
      }
    }
  }
  /**
   * Marks empty slots within the active rows with the first 32 by 48 cell of bmJihyou.
   */
  public void subDrowJihyou(Canvas canvas, int ngE) {
    short nRetuCnt =  Company.snCompanyLevel;
    int k = 0;
    for (int i = 0; i < nRetuCnt; ++i) {
      for (int j = 0; j < 5; ++j) {
        if (Worker[k].bLive == false) {
          canvas.drawBitmap(bmJihyou,
            new Rect(0, 0, 32, 48),
            new Rect(gnW * (j * 3 + 3) / 20, gnH_R * (i * 4 + 4) / 20,
              gnW * (j * 3 + 3) / 20 + gnW * 2 / 20, gnH_R * (i * 4 + 4) / 20 + gnH_R * 3 / 20),
            null);
        }
        k++;
      }
    }
  }

  //タッチ情報による処理
  public void tapDisp3(int nTapPlace) {
    int nTapMode = President.nMode;
    //ゲームオーバーの場合、リセット
    if (Company.bLive == false) {
      if (readPreferenceInt("PresidentPanic", "gameover", mContext) == 1) {
        gnDispMode = 1;
        Company.bLive = true;
        writePreferenceInt("PresidentPanic", "gameover", 0, mContext);
        writePreferenceInt("PresidentPanic", "yuutai", 0, mContext);
        setCompany();
        setWorker();
        setPresident();
        setEffect();
        setEffect2();
        setEffect3();
        setItem();
      }
    } else {
      //タッチした座標による動き
      switch (nTapMode) {
      case 1: {
        tapDisp3_1(nTapPlace);
        subTapPresident(nTapPlace);
        break;
      }
      case 2: {
        subTapPresident(nTapPlace);
        tapDisp3_2(nTapPlace);
        break;
      }
      case 3: {
        subTapPresident(nTapPlace);
      }

      }
      // The visitor check runs after the mode branch in every mode; it does nothing in mode 4.
      tapDisp3_3(nTapPlace);
    }
  }

  /**
   * subTapWorker returns a 1-based slot number, or 0 when the tap missed every slot. Blocked in
   * mode 4 and when the tapped slot is empty, so pressure only rises when a live worker is hit.
   */
  public void tapDisp3_1(int nTapPlace) {
    int nTapWorker = subTapWorker(nTapPlace);
    if (President.nMode == 4) {
      return;
    }
    if (nTapWorker == 0) {
      return;
    }

    if (Worker[nTapWorker - 1].bLive == false) {
      return;
    }
    //血圧に応じてタップ範囲を決める
    setTapWorker(nTapWorker);
    for (int i = 0; i < 10; i++) {
      nTapWorker = aryTapWorker[i];
      if (nTapWorker == 0) {
        break;
      }
      if (Worker[nTapWorker - 1].bLive == false) {
        continue;
      }

      // Clearing bSabori costs 10 motivation and counts toward the combo and the visitor call;
      // tapping a working worker costs 30 and resets both counters. One tap can do both: for the
      // list 1, 2, 6, with only slot 1 flagged, the combo rises by 1 and is then reset by slot 2.
      if (Worker[nTapWorker - 1].bSabori == true) {
        //サボってる人だった場合
        Worker[nTapWorker - 1].bSabori = false;
        Worker[nTapWorker - 1].snMotivation = (short) (Worker[nTapWorker - 1].snMotivation - 10);
        Company.nComboTap++;
        Company.nComboTapVisit++;
        Company.nTapOK++;

        int ni = Worker[nTapWorker - 1].snType;
        //写真集の更新
        writePreferenceInt("PresidentPanic", "chara_" + ni, 1, mContext);

      } else {
        Worker[nTapWorker - 1].snMotivation = (short) (Worker[nTapWorker - 1].snMotivation - 30);
        Company.nComboTap = 0;
        Company.nComboTapVisit = 0;
        Company.nTapNG++;
      }
      // Each reached worker gets the effect row 0 burst, a vibration and a sound, whatever its
      // state.
      Effect[nTapWorker - 1].snType = 0;
      Effect[nTapWorker - 1].bLive = true;
      vib.vibrate(15);
      _Sound.PlaySound(3);
    }
    // Pressure rises once per tap, however many workers it reached. Passing 100 clamps it to 100
    // and enters mode 4, which blocks worker taps until subSetting drains it below 10.
    President.snBloodPressure = (short) (President.snBloodPressure + President.snBloodPressureUp);
    if (President.snBloodPressure > 100) {
      President.snBloodPressure = 100;
      President.nMode = 4;
      _Sound.PlaySound(7);
    }
  }

  /**
   * Tapping the visitor's current position sets bGokiAT, which stops its walk in subSetting and
   * switches a type 1 visitor to its tapped frame.
   */
  public void tapDisp3_3(int nTapPlace) {
    if (Visitor.bLive && President.nMode != 4) {
      int nVisitorPlace = getVisitorPlace();
      if (nVisitorPlace == nTapPlace) {
        Visitor.bGokiAT = true;
      }
    }
  }

  /**
   * Converts a point inside the visitor's drawn rectangle into a tap code: x is gnW * 37 / 40, the
   * middle of its 35/40 to 39/40 span, and y follows nPosY. Returns 0 while no visitor is live.
   */
  public int getVisitorPlace() {
    int nVisitorPlace = 0;
    if (Visitor.bLive) {
      nVisitorPlace = getTapPlace_(
        gnW * 35 / 40 + gnW * 2 / 40,
        Visitor.nPosY + gnH_R * 1 / 20 + gnH_R * 4 / 40);
    }
    return nVisitorPlace;
  }

  //血圧に応じてタップで巻き込む社員を格納（0で終端）
  public void setTapWorker(int nTapWorker) {
    // Ensures the last entry is always a terminator, whatever an earlier, longer list left there.
    aryTapWorker[9] = 0;
    // Pressure 51 to 80: the tapped slot plus its orthogonal neighbours, without wrapping across
    // rows. Slot 5 gives 4, 5, 10 and slot 7 gives 2, 6, 7, 8, 12.
    if (President.snBloodPressure > 50 && President.snBloodPressure <= 80) {
      switch (nTapWorker) {
      case 1: {
        aryTapWorker[0] = 1;
        aryTapWorker[1] = 2;
        aryTapWorker[2] = 6;
        aryTapWorker[3] = 0;
        break;
      }
      case 2: {
        aryTapWorker[0] = 1;
        aryTapWorker[1] = 2;
        aryTapWorker[2] = 3;
        aryTapWorker[3] = 7;
        aryTapWorker[4] = 0;
        break;
      }
      case 3: {
        aryTapWorker[0] = 2;
        aryTapWorker[1] = 3;
        aryTapWorker[2] = 4;
        aryTapWorker[3] = 8;
        aryTapWorker[4] = 0;
        break;
      }
      case 4: {
        aryTapWorker[0] = 3;
        aryTapWorker[1] = 4;
        aryTapWorker[2] = 5;
        aryTapWorker[3] = 9;
        aryTapWorker[4] = 0;
        break;
      }
      case 5: {
        aryTapWorker[0] = 4;
        aryTapWorker[1] = 5;
        aryTapWorker[2] = 10;
        aryTapWorker[3] = 0;
        break;
      }
      case 6: {
        aryTapWorker[0] = 1;
        aryTapWorker[1] = 6;
        aryTapWorker[2] = 7;
        aryTapWorker[3] = 11;
        aryTapWorker[4] = 0;
        break;
      }
      case 7: {
        aryTapWorker[0] = 2;
        aryTapWorker[1] = 6;
        aryTapWorker[2] = 7;
        aryTapWorker[3] = 8;
        aryTapWorker[4] = 12;
        aryTapWorker[5] = 0;
        break;
      }
      case 8: {
        aryTapWorker[0] = 3;
        aryTapWorker[1] = 7;
        aryTapWorker[2] = 8;
        aryTapWorker[3] = 9;
        aryTapWorker[4] = 13;
        aryTapWorker[5] = 0;
        break;
      }
      case 9: {
        aryTapWorker[0] = 4;
        aryTapWorker[1] = 8;
        aryTapWorker[2] = 9;
        aryTapWorker[3] = 10;
        aryTapWorker[4] = 14;
        aryTapWorker[5] = 0;
        break;
      }
      case 10: {
        aryTapWorker[0] = 5;
        aryTapWorker[1] = 9;
        aryTapWorker[2] = 10;
        aryTapWorker[3] = 15;
        aryTapWorker[4] = 0;
        break;
      }
      case 11: {
        aryTapWorker[0] = 6;
        aryTapWorker[1] = 11;
        aryTapWorker[2] = 12;
        aryTapWorker[3] = 16;
        aryTapWorker[4] = 0;
        break;
      }
      case 12: {
        aryTapWorker[0] = 7;
        aryTapWorker[1] = 11;
        aryTapWorker[2] = 12;
        aryTapWorker[3] = 13;
        aryTapWorker[4] = 17;
        aryTapWorker[5] = 0;
        break;
      }
      case 13: {
        aryTapWorker[0] = 8;
        aryTapWorker[1] = 12;
        aryTapWorker[2] = 13;
        aryTapWorker[3] = 14;
        aryTapWorker[4] = 18;
        aryTapWorker[5] = 0;
        break;
      }
      case 14: {
        aryTapWorker[0] = 9;
        aryTapWorker[1] = 13;
        aryTapWorker[2] = 14;
        aryTapWorker[3] = 15;
        aryTapWorker[4] = 19;
        aryTapWorker[5] = 0;
        break;
      }
      case 15: {
        aryTapWorker[0] = 10;
        aryTapWorker[1] = 14;
        aryTapWorker[2] = 15;
        aryTapWorker[3] = 20;
        aryTapWorker[4] = 0;
        break;
      }
      case 16: {
        aryTapWorker[0] = 11;
        aryTapWorker[1] = 16;
        aryTapWorker[2] = 17;
        aryTapWorker[3] = 21;
        aryTapWorker[4] = 0;
        break;
      }
      case 17: {
        aryTapWorker[0] = 12;
        aryTapWorker[1] = 16;
        aryTapWorker[2] = 17;
        aryTapWorker[3] = 18;
        aryTapWorker[4] = 22;
        aryTapWorker[5] = 0;
        break;
      }
      case 18: {
        aryTapWorker[0] = 13;
        aryTapWorker[1] = 17;
        aryTapWorker[2] = 18;
        aryTapWorker[3] = 19;
        aryTapWorker[4] = 23;
        aryTapWorker[5] = 0;
        break;
      }
      case 19: {
        aryTapWorker[0] = 14;
        aryTapWorker[1] = 18;
        aryTapWorker[2] = 19;
        aryTapWorker[3] = 20;
        aryTapWorker[4] = 24;
        aryTapWorker[5] = 0;
        break;
      }
      case 20: {
        aryTapWorker[0] = 15;
        aryTapWorker[1] = 19;
        aryTapWorker[2] = 20;
        aryTapWorker[3] = 25;
        aryTapWorker[4] = 0;
        break;
      }
      case 21: {
        aryTapWorker[0] = 16;
        aryTapWorker[1] = 21;
        aryTapWorker[2] = 22;
        aryTapWorker[3] = 0;
        break;
      }
      case 22: {
        aryTapWorker[0] = 17;
        aryTapWorker[1] = 21;
        aryTapWorker[2] = 22;
        aryTapWorker[3] = 23;
        aryTapWorker[4] = 0;
        break;
      }
      case 23: {
        aryTapWorker[0] = 18;
        aryTapWorker[1] = 22;
        aryTapWorker[2] = 23;
        aryTapWorker[3] = 24;
        aryTapWorker[4] = 0;
        break;
      }
      case 24: {
        aryTapWorker[0] = 19;
        aryTapWorker[1] = 23;
        aryTapWorker[2] = 24;
        aryTapWorker[3] = 25;
        aryTapWorker[4] = 0;
        break;
      }
      case 25: {
        aryTapWorker[0] = 20;
        aryTapWorker[1] = 24;
        aryTapWorker[2] = 25;
        aryTapWorker[3] = 0;
        break;
      }
      default: {
        aryTapWorker[0] = 0;
        break;
      }
      }
    } else if (President.snBloodPressure > 80 && President.snBloodPressure <= 100) {
      switch (nTapWorker) {
      case 1: {
        aryTapWorker[0] = 1;
        aryTapWorker[1] = 2;
        aryTapWorker[2] = 6;
        aryTapWorker[3] = 7;
        aryTapWorker[4] = 0;
        break;
      }
      case 2: {
        aryTapWorker[0] = 1;
        aryTapWorker[1] = 2;
        aryTapWorker[2] = 3;
        aryTapWorker[3] = 6;
        aryTapWorker[4] = 7;
        aryTapWorker[5] = 8;
        aryTapWorker[6] = 0;
        break;
      }
      case 3: {
        aryTapWorker[0] = 2;
        aryTapWorker[1] = 3;
        aryTapWorker[2] = 4;
        aryTapWorker[3] = 7;
        aryTapWorker[4] = 8;
        aryTapWorker[5] = 9;
        aryTapWorker[6] = 0;
        break;
      }
      case 4: {
        aryTapWorker[0] = 3;
        aryTapWorker[1] = 4;
        aryTapWorker[2] = 5;
        aryTapWorker[3] = 8;
        aryTapWorker[4] = 9;
        aryTapWorker[5] = 10;
        aryTapWorker[6] = 0;
        break;
      }
      case 5: {
        aryTapWorker[0] = 4;
        aryTapWorker[1] = 5;
        aryTapWorker[2] = 9;
        aryTapWorker[3] = 10;
        aryTapWorker[4] = 0;
        break;
      }
      case 6: {
        aryTapWorker[0] = 1;
        aryTapWorker[1] = 2;
        aryTapWorker[2] = 6;
        aryTapWorker[3] = 7;
        aryTapWorker[4] = 11;
        aryTapWorker[5] = 12;
        aryTapWorker[6] = 0;
        break;
      }
      case 7: {
        aryTapWorker[0] = 1;
        aryTapWorker[1] = 2;
        aryTapWorker[2] = 3;
        aryTapWorker[3] = 6;
        aryTapWorker[4] = 7;
        aryTapWorker[5] = 8;
        aryTapWorker[6] = 11;
        aryTapWorker[7] = 12;
        aryTapWorker[8] = 13;
        aryTapWorker[9] = 0;
        break;
      }
      case 8: {
        aryTapWorker[0] = 2;
        aryTapWorker[1] = 3;
        aryTapWorker[2] = 4;
        aryTapWorker[3] = 7;
        aryTapWorker[4] = 8;
        aryTapWorker[5] = 9;
        aryTapWorker[6] = 12;
        aryTapWorker[7] = 13;
        aryTapWorker[8] = 14;
        aryTapWorker[9] = 0;
        break;
      }
      case 9: {
        aryTapWorker[0] = 3;
        aryTapWorker[1] = 4;
        aryTapWorker[2] = 5;
        aryTapWorker[3] = 8;
        aryTapWorker[4] = 9;
        aryTapWorker[5] = 10;
        aryTapWorker[6] = 13;
        aryTapWorker[7] = 14;
        aryTapWorker[8] = 15;
        aryTapWorker[9] = 0;
        break;
      }
      case 10: {
        aryTapWorker[0] = 4;
        aryTapWorker[1] = 5;
        aryTapWorker[2] = 9;
        aryTapWorker[3] = 10;
        aryTapWorker[4] = 14;
        aryTapWorker[5] = 15;
        aryTapWorker[6] = 0;
        break;
      }
      case 11: {
        aryTapWorker[0] = 6;
        aryTapWorker[1] = 7;
        aryTapWorker[2] = 11;
        aryTapWorker[3] = 12;
        aryTapWorker[4] = 16;
        aryTapWorker[5] = 17;
        aryTapWorker[6] = 0;
        break;
      }
      case 12: {
        aryTapWorker[0] = 6;
        aryTapWorker[1] = 7;
        aryTapWorker[2] = 8;
        aryTapWorker[3] = 11;
        aryTapWorker[4] = 12;
        aryTapWorker[5] = 13;
        aryTapWorker[6] = 16;
        aryTapWorker[7] = 17;
        aryTapWorker[8] = 18;
        aryTapWorker[9] = 0;
        break;
      }
      case 13: {
        aryTapWorker[0] = 7;
        aryTapWorker[1] = 8;
        aryTapWorker[2] = 9;
        aryTapWorker[3] = 12;
        aryTapWorker[4] = 13;
        aryTapWorker[5] = 14;
        aryTapWorker[6] = 17;
        aryTapWorker[7] = 18;
        aryTapWorker[8] = 19;
        aryTapWorker[9] = 0;
        break;
      }
      case 14: {
        aryTapWorker[0] = 8;
        aryTapWorker[1] = 9;
        aryTapWorker[2] = 10;
        aryTapWorker[3] = 13;
        aryTapWorker[4] = 14;
        aryTapWorker[5] = 15;
        aryTapWorker[6] = 18;
        aryTapWorker[7] = 19;
        aryTapWorker[8] = 20;
        aryTapWorker[9] = 0;
        break;
      }
      case 15: {
        aryTapWorker[0] = 9;
        aryTapWorker[1] = 10;
        aryTapWorker[2] = 14;
        aryTapWorker[3] = 15;
        aryTapWorker[4] = 19;
        aryTapWorker[5] = 20;
        aryTapWorker[6] = 0;
        break;
      }
      case 16: {
        aryTapWorker[0] = 11;
        aryTapWorker[1] = 12;
        aryTapWorker[2] = 16;
        aryTapWorker[3] = 17;
        aryTapWorker[4] = 21;
        aryTapWorker[5] = 22;
        aryTapWorker[6] = 0;
        break;
      }
      case 17: {
        aryTapWorker[0] = 11;
        aryTapWorker[1] = 12;
        aryTapWorker[2] = 13;
        aryTapWorker[3] = 16;
        aryTapWorker[4] = 17;
        aryTapWorker[5] = 18;
        aryTapWorker[6] = 21;
        aryTapWorker[7] = 22;
        aryTapWorker[8] = 23;
        aryTapWorker[9] = 0;
        break;
      }
      case 18: {
        aryTapWorker[0] = 12;
        aryTapWorker[1] = 13;
        aryTapWorker[2] = 14;
        aryTapWorker[3] = 17;
        aryTapWorker[4] = 18;
        aryTapWorker[5] = 19;
        aryTapWorker[6] = 22;
        aryTapWorker[7] = 23;
        aryTapWorker[8] = 24;
        aryTapWorker[9] = 0;
        break;
      }
      case 19: {
        aryTapWorker[0] = 13;
        aryTapWorker[1] = 14;
        aryTapWorker[2] = 15;
        aryTapWorker[3] = 18;
        aryTapWorker[4] = 19;
        aryTapWorker[5] = 20;
        aryTapWorker[6] = 23;
        aryTapWorker[7] = 24;
        aryTapWorker[8] = 25;
        aryTapWorker[9] = 0;
        break;
      }
      case 20: {
        aryTapWorker[0] = 14;
        aryTapWorker[1] = 15;
        aryTapWorker[2] = 19;
        aryTapWorker[3] = 20;
        aryTapWorker[4] = 24;
        aryTapWorker[5] = 25;
        aryTapWorker[6] = 0;
        break;
      }
      case 21: {
        aryTapWorker[0] = 16;
        aryTapWorker[1] = 17;
        aryTapWorker[2] = 21;
        aryTapWorker[3] = 22;
        aryTapWorker[4] = 0;
        break;
      }
      case 22: {
        aryTapWorker[0] = 16;
        aryTapWorker[1] = 17;
        aryTapWorker[2] = 18;
        aryTapWorker[3] = 21;
        aryTapWorker[4] = 22;
        aryTapWorker[5] = 23;
        aryTapWorker[6] = 0;
        break;
      }
      case 23: {
        aryTapWorker[0] = 17;
        aryTapWorker[1] = 18;
        aryTapWorker[2] = 19;
        aryTapWorker[3] = 22;
        aryTapWorker[4] = 23;
        aryTapWorker[5] = 24;
        aryTapWorker[6] = 0;
        break;
      }
      case 24: {
        aryTapWorker[0] = 18;
        aryTapWorker[1] = 19;
        aryTapWorker[2] = 20;
        aryTapWorker[3] = 23;
        aryTapWorker[4] = 24;
        aryTapWorker[5] = 25;
        aryTapWorker[6] = 0;
        break;
      }
      case 25: {
        aryTapWorker[0] = 19;
        aryTapWorker[1] = 20;
        aryTapWorker[2] = 24;
        aryTapWorker[3] = 25;
        aryTapWorker[4] = 0;
        break;
      }
      default: {
        aryTapWorker[0] = 0;
        break;
      }
      }
    } else {
      // Pressure of 50 or less reaches only the tapped worker.
      aryTapWorker[0] = nTapWorker;
      aryTapWorker[1] = 0;
    }
  }

  /**
   * Two taps on workers swap them. The first stores the slot and sets bSelect, which
   * drowChangeWaku outlines; the second calls changeWorker and clears the state. Taps that miss
   * every worker return early and keep the selection. Tapping the same slot twice swaps it with
   * itself and only clears the outline.
   */
  public void tapDisp3_2(int nTapPlace) {
    int nTapWorker = subTapWorker(nTapPlace);
    if (nTapWorker <= 0) {
      return;
    }
    //1回目のタップ
    if (Company.snTapCnt == 0) {
      Company.snTap1 = (short) nTapWorker;
      Company.snTapCnt = 1;
      Worker[nTapWorker - 1].bSelect = true;
    } else if (Company.snTapCnt == 1) {
      //2回目のタップで入れ替え
      Company.snTap2 = (short) nTapWorker;
      Company.snTapCnt = 2;
      changeWorker(Company.snTap1, Company.snTap2);
      Company.snTap1 = 0;
      Company.snTap2 = 0;
      Company.snTapCnt = 0;
    } else {
      Company.snTap1 = 0;
      Company.snTap2 = 0;
      Company.snTapCnt = 0;
      return;
    }
  }

  /**
   * Worker.clone() gives a shallow copy of the array, so the swap exchanges object references
   * through slot 29, which sits outside the 25 grid slots. Everything a worker holds (type,
   * bSabori, counters) moves with it; for slots 3 and 8, the objects at index 2 and 7 trade places
   * and slot 29 keeps a reference to the first.
   */
  public void changeWorker(short snTap1, short snTap2) {
    //Worker2つをテンポラリとかで交換
    Worker[29] = Worker.clone()[snTap1 - 1];
    Worker[snTap1 - 1] = Worker.clone()[snTap2 - 1];
    Worker[snTap2 - 1] = Worker.clone()[29];
    Worker[snTap1 - 1].bSelect = false;
    Worker[snTap2 - 1].bSelect = false;
  }

//ボタンタップ時の処理
  public int subTapPresident(int nTapPlace) {
    int nPresident = 0;
    //ゲームモードの設定
    if (President.nMode == 3) {
      // The cast applies before the division, and the value is stored in thousands: 1234567 is
      // stored as 1234, matching the * 1000 in setCompany.
      writePreferenceInt("PresidentPanic", "Profit", (int) lProfits / 1000, mContext);
      if (Company.snLevel > readPreferenceInt("PresidentPanic", "company_snlevel", mContext)) {
        writePreferenceInt("PresidentPanic", "company_snlevel", Company.snLevel, mContext);
      }
    }
    // These 36 codes form the mode button, which toggles between modes 1 and 2 and leaves mode 3
    // for mode 1. Every press clears the yuutai flag.
    if (nTapPlace == 2505 || nTapPlace == 2605 || nTapPlace == 2705 || nTapPlace == 2805 ||
      nTapPlace == 2506 || nTapPlace == 2606 || nTapPlace == 2706 || nTapPlace == 2806 ||
      nTapPlace == 2507 || nTapPlace == 2607 || nTapPlace == 2707 || nTapPlace == 2807 ||
      nTapPlace == 2508 || nTapPlace == 2608 || nTapPlace == 2708 || nTapPlace == 2808 ||
      nTapPlace == 2509 || nTapPlace == 2609 || nTapPlace == 2709 || nTapPlace == 2809 ||
      nTapPlace == 2510 || nTapPlace == 2610 || nTapPlace == 2710 || nTapPlace == 2810 ||
      nTapPlace == 2511 || nTapPlace == 2611 || nTapPlace == 2711 || nTapPlace == 2811 ||
      nTapPlace == 2512 || nTapPlace == 2612 || nTapPlace == 2712 || nTapPlace == 2812 ||
      nTapPlace == 2513 || nTapPlace == 2613 || nTapPlace == 2713 || nTapPlace == 2813) {
      nPresident = 99;
      if (President.nMode == 1) {
        President.nMode = 2;
      } else if (President.nMode == 2) {
        President.nMode = 1;
      } else {
        President.nMode = 1;
      }
      writePreferenceInt("PresidentPanic", "yuutai", 0, mContext);
      gnYuutai = 0;
      _Sound.PlaySound(2);
    }
    // These 12 codes form the second button. Outside mode 3 it saves the profit, sets the yuutai
    // flag, enters mode 3 and starts the Ranking activity; in mode 3 it clears the flag and
    // returns to mode 1.
    if (nTapPlace == 2501 || nTapPlace == 2601 || nTapPlace == 2701 || nTapPlace == 2801 ||
      nTapPlace == 2502 || nTapPlace == 2602 || nTapPlace == 2702 || nTapPlace == 2802 ||
      nTapPlace == 2503 || nTapPlace == 2603 || nTapPlace == 2703 || nTapPlace == 2803) {
      if (President.nMode == 3) {
        nPresident = 99;
        writePreferenceInt("PresidentPanic", "yuutai", 0, mContext);
        gnYuutai = 0;
        President.nMode = 1;
      } else {
        nPresident = 99;
        writePreferenceInt("PresidentPanic", "yuutai", 1, mContext);
        writePreferenceInt("PresidentPanic", "Profit", (int) lProfits / 1000, mContext);
        gnYuutai = 1;
        President.nMode = 3;
        mContext.startActivity(new Intent(mContext, Ranking.class));
      }

      if (Company.snLevel > readPreferenceInt("PresidentPanic", "company_snlevel", mContext)) {
        writePreferenceInt("PresidentPanic", "company_snlevel", Company.snLevel, mContext);
      }
      _Sound.PlaySound(2);
    }
    return nPresident;
  }

  /**
   * Maps a tap code to a 1-based worker slot, with six codes per slot; any other code returns 0.
   * Slot numbers follow the row-by-row order of the draw loops.
   */
  public int subTapWorker(int nTapPlace) {
    int nTapWorker = 0;
    if (nTapPlace == 504 || nTapPlace == 505 || nTapPlace == 604 || nTapPlace == 605 || nTapPlace == 704 || nTapPlace == 705) {
      //タッチ座標が一致したらこの if はtrue。nWorkerには？代入される
      nTapWorker = 1;
    } else if (nTapPlace == 507 || nTapPlace == 508 || nTapPlace == 607 || nTapPlace == 608 || nTapPlace == 707 || nTapPlace == 708) {
      nTapWorker = 2;
    } else if (nTapPlace == 510 || nTapPlace == 511 || nTapPlace == 610 || nTapPlace == 611 || nTapPlace == 710 || nTapPlace == 711) {
      nTapWorker = 3;
    } else if (nTapPlace == 513 || nTapPlace == 514 || nTapPlace == 613 || nTapPlace == 614 || nTapPlace == 713 || nTapPlace == 714) {
      nTapWorker = 4;
    } else if (nTapPlace == 516 || nTapPlace == 517 || nTapPlace == 616 || nTapPlace == 617 || nTapPlace == 716 || nTapPlace == 717) {
      nTapWorker = 5;
    } else if (nTapPlace == 904 || nTapPlace == 905 || nTapPlace == 1004 || nTapPlace == 1005 || nTapPlace == 1104 || nTapPlace == 1105) {
      nTapWorker = 6;
    } else if (nTapPlace == 907 || nTapPlace == 908 || nTapPlace == 1007 || nTapPlace == 1008 || nTapPlace == 1107 || nTapPlace == 1108) {
      nTapWorker = 7;
    } else if (nTapPlace == 910 || nTapPlace == 911 || nTapPlace == 1010 || nTapPlace == 1011 || nTapPlace == 1110 || nTapPlace == 1111) {
      nTapWorker = 8;
    } else if (nTapPlace == 913 || nTapPlace == 914 || nTapPlace == 1013 || nTapPlace == 1014 || nTapPlace == 1113 || nTapPlace == 1114) {
      nTapWorker = 9;
    } else if (nTapPlace == 916 || nTapPlace == 917 || nTapPlace == 1016 || nTapPlace == 1017 || nTapPlace == 1116 || nTapPlace == 1117) {
      nTapWorker = 10;
    } else if (nTapPlace == 1304 || nTapPlace == 1305 || nTapPlace == 1404 || nTapPlace == 1405 || nTapPlace == 1504 || nTapPlace == 1505) {
      nTapWorker = 11;
    } else if (nTapPlace == 1307 || nTapPlace == 1308 || nTapPlace == 1407 || nTapPlace == 1408 || nTapPlace == 1507 || nTapPlace == 1508) {
      nTapWorker = 12;
    } else if (nTapPlace == 1310 || nTapPlace == 1311 || nTapPlace == 1410 || nTapPlace == 1411 || nTapPlace == 1510 || nTapPlace == 1511) {
      nTapWorker = 13;
    } else if (nTapPlace == 1313 || nTapPlace == 1314 || nTapPlace == 1413 || nTapPlace == 1414 || nTapPlace == 1513 || nTapPlace == 1514) {
      nTapWorker = 14;
    } else if (nTapPlace == 1316 || nTapPlace == 1317 || nTapPlace == 1416 || nTapPlace == 1417 || nTapPlace == 1516 || nTapPlace == 1517) {
      nTapWorker = 15;
    } else if (nTapPlace == 1704 || nTapPlace == 1705 || nTapPlace == 1804 || nTapPlace == 1805 || nTapPlace == 1904 || nTapPlace == 1905) {
      nTapWorker = 16;
    } else if (nTapPlace == 1707 || nTapPlace == 1708 || nTapPlace == 1807 || nTapPlace == 1808 || nTapPlace == 1907 || nTapPlace == 1908) {
      nTapWorker = 17;
    } else if (nTapPlace == 1710 || nTapPlace == 1711 || nTapPlace == 1810 || nTapPlace == 1811 || nTapPlace == 1910 || nTapPlace == 1911) {
      nTapWorker = 18;
    } else if (nTapPlace == 1713 || nTapPlace == 1714 || nTapPlace == 1813 || nTapPlace == 1814 || nTapPlace == 1913 || nTapPlace == 1914) {
      nTapWorker = 19;
    } else if (nTapPlace == 1716 || nTapPlace == 1717 || nTapPlace == 1816 || nTapPlace == 1817 || nTapPlace == 1916 || nTapPlace == 1917) {
      nTapWorker = 20;
    } else if (nTapPlace == 2104 || nTapPlace == 2105 || nTapPlace == 2204 || nTapPlace == 2205 || nTapPlace == 2304 || nTapPlace == 2305) {
      nTapWorker = 21;
    } else if (nTapPlace == 2107 || nTapPlace == 2108 || nTapPlace == 2207 || nTapPlace == 2208 || nTapPlace == 2307 || nTapPlace == 2308) {
      nTapWorker = 22;
    } else if (nTapPlace == 2110 || nTapPlace == 2111 || nTapPlace == 2210 || nTapPlace == 2211 || nTapPlace == 2310 || nTapPlace == 2311) {
      nTapWorker = 23;
    } else if (nTapPlace == 2113 || nTapPlace == 2114 || nTapPlace == 2213 || nTapPlace == 2214 || nTapPlace == 2313 || nTapPlace == 2314) {
      nTapWorker = 24;
    } else if (nTapPlace == 2116 || nTapPlace == 2117 || nTapPlace == 2216 || nTapPlace == 2217 || nTapPlace == 2316 || nTapPlace == 2317) {
      nTapWorker = 25;
    }
    return nTapWorker;
  }

  //描画
  public void drowYuka(Canvas canvas) {
    for (int nYukaX = 0; nYukaX < 20; nYukaX++) {
      for (int nYukaY = 0; nYukaY < 20; nYukaY++) {
        canvas.drawBitmap(bmYuka1, new Rect(0, Company.snLevel * 16, 16, Company.snLevel * 16 + 16),
          new Rect(nYukaX * 159, nYukaY * 159, (nYukaX + 1) * 159, (nYukaY + 1) * 159), null);
        if (gnH < nYukaY * 159) {
          break;
        }
        if (gnW < nYukaX * 159) {
          break;
        }
      }
    }
  }

  /**
   * Wall tiles are gnW / 10 wide across the top three twentieths. Tile 10 starts exactly at gnW
   * and tile 11 is the first to start beyond it, so 12 tiles are drawn before the loop breaks.
   */
  public void drowWall(Canvas canvas) {
    for (int nWallX = 0; nWallX < 20; nWallX++) {
      canvas.drawBitmap(bmWall1, new Rect(0, Company.snLevel * 32, 32, Company.snLevel * 32 + 32),
        new Rect(gnW * nWallX / 10, 0, gnW / 10 + gnW * nWallX / 10, gnH_R * 3 / 20), null);
      if (gnW < gnW * nWallX / 10) {
        break;
      }
    }
  }

  /**
   * The window strip's source row follows snLevel, 48 pixels per level.
   */
  public void drowWindow(Canvas canvas) {
    canvas.drawBitmap(bmWindow, new Rect(0, Company.snLevel * 48, 255, Company.snLevel * 48 + 48),
      new Rect(gnW * 1 / 20, gnH_R * 1 / 40, gnW * 15 / 20, gnH_R * 5 / 40), null);
  }

  /**
   * From snCompanyLevel 4 up, the panel is hidden and snCommentDCnt is held at 0. Below that, the
   * page follows snCommentDCnt in groups of five: 1 to 5 shows page 1 and 12 shows page 3. At 0,
   * or past 30, nothing is drawn and the count restarts from 0.
   */
  public void drowManu(Canvas canvas) {
    if (Company.snCompanyLevel >= 4) {
      Company.snCommentDCnt = 0;
    } else {
      canvas.drawBitmap(bmManu, new Rect(0, 0, 191, 143),
        new Rect(gnW * 1 / 20, gnH_R * 27 / 40, gnW * 19 / 20, gnH_R * 46 / 40), null);
      Paint paint = new Paint();
      paint.setTextAlign(Paint.Align.LEFT);
      paint.setColor(Color.BLUE);
      paint.setShadowLayer(5, 5, 5, Color.GRAY);
      paint.setTextSize(gnW * 2 / 40);
      paint.setTextAlign(Paint.Align.LEFT);

      if (Company.snCommentDCnt > 0 && Company.snCommentDCnt <= 5) {
        canvas.drawText(getResources().getString(R.string.comment_1_1), gnW * 2 / 40, gnH_R * 29 / 40, paint);
        canvas.drawText(getResources().getString(R.string.comment_1_2), gnW * 2 / 40, gnH_R * 31 / 40, paint);
        canvas.drawText(getResources().getString(R.string.comment_1_3), gnW * 2 / 40, gnH_R * 33 / 40, paint);
        canvas.drawText(getResources().getString(R.string.comment_1_4), gnW * 2 / 40, gnH_R * 35 / 40, paint);
        canvas.drawText(getResources().getString(R.string.comment_1_5), gnW * 2 / 40, gnH_R * 37 / 40, paint);
      } else if (Company.snCommentDCnt > 5 && Company.snCommentDCnt <= 10) {
        canvas.drawText(getResources().getString(R.string.comment_2_1), gnW * 2 / 40, gnH_R * 29 / 40, paint);
        canvas.drawText(getResources().getString(R.string.comment_2_2), gnW * 2 / 40, gnH_R * 31 / 40, paint);
        canvas.drawText(getResources().getString(R.string.comment_2_3), gnW * 2 / 40, gnH_R * 33 / 40, paint);
        canvas.drawText(getResources().getString(R.string.comment_2_4), gnW * 2 / 40, gnH_R * 35 / 40, paint);
        canvas.drawText(getResources().getString(R.string.comment_2_5), gnW * 2 / 40, gnH_R * 37 / 40, paint);
      } else if (Company.snCommentDCnt > 10 && Company.snCommentDCnt <= 15) {
        canvas.drawText(getResources().getString(R.string.comment_3_1), gnW * 2 / 40, gnH_R * 29 / 40, paint);
        canvas.drawText(getResources().getString(R.string.comment_3_2), gnW * 2 / 40, gnH_R * 31 / 40, paint);
        canvas.drawText(getResources().getString(R.string.comment_3_3), gnW * 2 / 40, gnH_R * 33 / 40, paint);
        canvas.drawText(getResources().getString(R.string.comment_3_4), gnW * 2 / 40, gnH_R * 35 / 40, paint);
        canvas.drawText(getResources().getString(R.string.comment_3_5), gnW * 2 / 40, gnH_R * 37 / 40, paint);
      } else if (Company.snCommentDCnt > 15 && Company.snCommentDCnt <= 20) {
        canvas.drawText(getResources().getString(R.string.comment_4_1), gnW * 2 / 40, gnH_R * 29 / 40, paint);
        canvas.drawText(getResources().getString(R.string.comment_4_2), gnW * 2 / 40, gnH_R * 31 / 40, paint);
        canvas.drawText(getResources().getString(R.string.comment_4_3), gnW * 2 / 40, gnH_R * 33 / 40, paint);
        canvas.drawText(getResources().getString(R.string.comment_4_4), gnW * 2 / 40, gnH_R * 35 / 40, paint);
        canvas.drawText(getResources().getString(R.string.comment_4_5), gnW * 2 / 40, gnH_R * 37 / 40, paint);
      } else if (Company.snCommentDCnt > 20 && Company.snCommentDCnt <= 25) {
        canvas.drawText(getResources().getString(R.string.comment_5_1), gnW * 2 / 40, gnH_R * 29 / 40, paint);
        canvas.drawText(getResources().getString(R.string.comment_5_2), gnW * 2 / 40, gnH_R * 31 / 40, paint);
        canvas.drawText(getResources().getString(R.string.comment_5_3), gnW * 2 / 40, gnH_R * 33 / 40, paint);
        canvas.drawText(getResources().getString(R.string.comment_5_4), gnW * 2 / 40, gnH_R * 35 / 40, paint);
        canvas.drawText(getResources().getString(R.string.comment_5_5), gnW * 2 / 40, gnH_R * 37 / 40, paint);
        canvas.drawText(getResources().getString(R.string.comment_5_6), gnW * 2 / 40, gnH_R * 39 / 40, paint);
      } else if (Company.snCommentDCnt > 25 && Company.snCommentDCnt <= 30) {
        canvas.drawText(getResources().getString(R.string.comment_6_1), gnW * 2 / 40, gnH_R * 29 / 40, paint);
        canvas.drawText(getResources().getString(R.string.comment_6_2), gnW * 2 / 40, gnH_R * 31 / 40, paint);
        canvas.drawText(getResources().getString(R.string.comment_6_3), gnW * 2 / 40, gnH_R * 33 / 40, paint);
        canvas.drawText(getResources().getString(R.string.comment_6_4), gnW * 2 / 40, gnH_R * 35 / 40, paint);
        canvas.drawText(getResources().getString(R.string.comment_6_5), gnW * 2 / 40, gnH_R * 37 / 40, paint);
        canvas.drawText(getResources().getString(R.string.comment_6_6), gnW * 2 / 40, gnH_R * 39 / 40, paint);
      } else {
        Company.snCommentDCnt = 0;
      }
    }
  }

  public void drowDoor(Canvas canvas) {
    canvas.drawBitmap(bmDoor1, new Rect(0, Company.snLevel * 48 + 0, 64, Company.snLevel * 48 + 48),
      new Rect(gnW * 16 / 20, 0, gnW * 19 / 20, gnH_R * 3 / 20), null);
  }

  /**
   * Shows profit in thousands, right-aligned in ten digit slots with unused leading slots drawn as
   * 0. lNum must have at most ten digits, or the slot index goes negative. For 1234567, lNum is
   * 1234 and slots 6 to 9 hold 1, 2, 3, 4.
   */
  public void drowProfits(Canvas canvas) {
    short num = 0;
    short[] aryNum = new short[10];
    long lNum = lProfits / 1000;
    String strNum = String.valueOf(lNum);
    int len = strNum.length(); //桁数
    int aryLengh = aryNum.length;
    short i;
    for (i = 0; i < len; ++i) {
      // Characters other than digits leave num at its previous value.
      if (strNum.charAt(i) == '0') {
        num = 0;
      } else if (strNum.charAt(i) == '1') {
        num = 1;
      } else if (strNum.charAt(i) == '2') {
        num = 2;
      } else if (strNum.charAt(i) == '3') {
        num = 3;
      } else if (strNum.charAt(i) == '4') {
        num = 4;
      } else if (strNum.charAt(i) == '5') {
        num = 5;
      } else if (strNum.charAt(i) == '6') {
        num = 6;
      } else if (strNum.charAt(i) == '7') {
        num = 7;
      } else if (strNum.charAt(i) == '8') {
        num = 8;
      } else if (strNum.charAt(i) == '9') {
        num = 9;
      }
      aryNum[aryLengh - len + i] = num;
    }
    short nNum;
    //数字描画
    for (i = 0; i < aryLengh; ++i) {
      nNum = aryNum[i];
      canvas.drawBitmap(bmNumber, new Rect(nNum * 8, 16, nNum * 8 + 8, 33),
        new Rect(gnW * 2 / 40 + gnW * i * 2 / 40, gnH_R * 2 / 20, gnW * 4 / 40 + gnW * i * 2 / 40, gnH_R * 8 / 40), null);
    }
    //下3桁の0
    for (i = (short) aryLengh; i < aryLengh + 3; ++i) {
      canvas.drawBitmap(bmNumber, new Rect(0, 0, 8, 16),
        new Rect(gnW * 2 / 40 + gnW * i * 2 / 40, gnH_R * 8 / 60, gnW * 4 / 40 + gnW * i * 2 / 40, gnH_R * 11 / 60), null);
    }
    // Cell 10 of the digit row is drawn over slots 0, 3, 6 and 9.
    for (i = 0; i < aryLengh; ++i) {
      if (i % 3 == 0) {
        nNum = 10;
        canvas.drawBitmap(bmNumber, new Rect(nNum * 8, 16, nNum * 8 + 8, 33),
          new Rect(gnW * 2 / 40 + gnW * i * 2 / 40, gnH_R * 2 / 20, gnW * 4 / 40 + gnW * i * 2 / 40, gnH_R * 8 / 40), null);
      }
    }
    //人形描画
    canvas.drawBitmap(bmDoll, new Rect(0, 0, 16, 16),
      new Rect(gnW * 3 / 40 * 0, gnH_R * 2 / 20, gnW * 2 / 40, gnH_R * 7 / 40), null);
  }

  /**
   * Shows the current combo count left-aligned from gnW * 33 / 40. Each digit steps 1/40 but is
   * drawn 2/40 wide, so neighbours overlap. An int has at most ten digits, which fits the array.
   */
  public void drowCombo(Canvas canvas) {
    short num = 0;
    short aryNum[] = new short[10];
    long lNum = Company.nComboTap;
    String strNum = String.valueOf(lNum);
    int len = strNum.length(); //桁数
    short i;
    for (i = 0; i < len; ++i) {
      if (strNum.charAt(i) == '0') {
        num = 0;
      } else if (strNum.charAt(i) == '1') {
        num = 1;
      } else if (strNum.charAt(i) == '2') {
        num = 2;
      } else if (strNum.charAt(i) == '3') {
        num = 3;
      } else if (strNum.charAt(i) == '4') {
        num = 4;
      } else if (strNum.charAt(i) == '5') {
        num = 5;
      } else if (strNum.charAt(i) == '6') {
        num = 6;
      } else if (strNum.charAt(i) == '7') {
        num = 7;
      } else if (strNum.charAt(i) == '8') {
        num = 8;
      } else if (strNum.charAt(i) == '9') {
        num = 9;
      }
      aryNum[i] = num;
    }

    for (i = 0; i < len; ++i) {
      short nNum = aryNum[i];
      canvas.drawBitmap(bmNumber, new Rect(nNum * 8, 16, nNum * 8 + 8, 33),
        new Rect(gnW * 33 / 40 + gnW * i * 1 / 40, gnH_R * 50 / 40, gnW * 35 / 40 + gnW * i * 1 / 40, gnH_R * 54 / 40), null);
    }
    //安定的！ ってチャラ２の
    canvas.drawBitmap(bmChara2, new Rect(0, 0, 63, 31),
      new Rect(gnW * 47 / 80, gnH_R * 99 / 80, gnW * 64 / 80, gnH_R * 107 / 80), null);
  }

  /**
   * One profit tick over all live workers: working workers add nProfits (twice that in a combo,
   * ten times for type 26 in a combo) and pay nUnitPrice; flagged workers only pay. A type 8
   * worker in a combo adds 1800 - 450 = 1350. Hitting 0 stops the loop, and a maintenance charge
   * of nMaintenanceCost times snLevel follows, which is 0 at level 0.
   */
  public void setlProfits() {
    if (lProfits == 0) {
      return;
    }
    for (int i = 0; i < 25; i++) {
      if (Worker[i].bLive == false) {
        continue;
      }
      // While an untapped type 1 visitor is present, snSex 1 workers pay their cost and earn
      // nothing.
      if (Visitor.bLive && Visitor.bGokiAT == false && Visitor.snType == 1 && Worker[i].snSex == 1) {
        lProfits = lProfits - Worker[i].nUnitPrice;
        continue;
      }
      if (Worker[i].bSabori == false) {
        if (Worker[i].snCombo == 1) {
          if (Worker[i].snType == 26) {
            lProfits = lProfits + (Worker[i].nProfits * 10) - Worker[i].nUnitPrice;
          } else {
            lProfits = lProfits + (Worker[i].nProfits * 2) - Worker[i].nUnitPrice;
          }
        } else {
          lProfits = lProfits + Worker[i].nProfits - Worker[i].nUnitPrice;
        }
      } else {
        lProfits = lProfits - Worker[i].nUnitPrice;
      }
      if (lProfits < 0) {
        lProfits = 0;
        break;
      }
    }
    lProfits = lProfits - (Company.nMaintenanceCost * Company.snLevel);
    if (lProfits < 0) {
      lProfits = 0;
    }
  }

  /**
   * Adds the value of every live item once per call; negative items can push profit to 0, which is
   * then final (see subSetting).
   */
  public void setlProfitsItem() {
    if (lProfits == 0) {
      return;
    }
    for (int i = 0; i < 10; i++) {
      if (Item[i].bLive == false) {
        continue;
      }
      lProfits = lProfits + Item[i].nProfits;
      if (lProfits < 0) {
        lProfits = 0;
        break;
      }
    }
  }

  /**
   * Hidden in mode 4. The main button's source row is (nMode - 1) * 32. The left button shows the
   * mode 3 row at y 128; otherwise it shows the y 96 row, which blinks between two 48-pixel
   * columns with a banner from bmEffect2 while bYuT is set.
   */
  public void drowButton(Canvas canvas) {
    if (President.nMode != 4) {
      canvas.drawBitmap(bmButton, new Rect(0, 0 + (President.nMode - 1) * 32, 48, 0 + (President.nMode - 1) * 32 + 32),
        new Rect(gnW * 4 / 20, gnH_R * 25 / 20, gnW * 7 / 20, gnH_R * 27 / 20), null);
      if (President.nMode == 3) {
        canvas.drawBitmap(bmButton, new Rect(0, 0 + (President.nMode + 1) * 32, 48, 0 + (President.nMode + 1) * 32 + 32),
          new Rect(gnW * 1 / 40, gnH_R * 25 / 20, gnW * 7 / 40, gnH_R * 27 / 20), null);
      } else if (Company.bYuT) {
        canvas.drawBitmap(bmButton,
          new Rect(Company.nYTDrowType * 48 + 0, 96, Company.nYTDrowType * 48 + 48, 128),
          new Rect(gnW * 1 / 40, gnH_R * 25 / 20, gnW * 7 / 40, gnH_R * 27 / 20), null);
        canvas.drawBitmap(bmEffect2,
          new Rect(Company.nYTDrowType * 64 + 0, 0, Company.nYTDrowType * 64 + 63, 31),
          new Rect(gnW * 2 / 40, gnH_R * 2 / 40, gnW * 12 / 40, gnH_R * 5 / 40), null);
      } else {
        canvas.drawBitmap(bmButton, new Rect(0, 96, 48, 128),
          new Rect(gnW * 1 / 40, gnH_R * 25 / 20, gnW * 7 / 40, gnH_R * 27 / 20), null);
      }
    }
  }

  /**
   * Draws the fill, then the frame over it. Pressure 50 takes source x 0 to 55 and fills half of
   * the 4/20 to 17/20 span.
   */
  public void drowGage(Canvas canvas) {
    canvas.drawBitmap(bmGage, new Rect(0, 16, President.snBloodPressure * 110 / 100, 32),
      new Rect(gnW * 4 / 20, gnH_R * 23 / 20,
        gnW * 4 / 20 + ((gnW * 17 / 20) - (gnW * 4 / 20)) * President.snBloodPressure / 100, gnH_R * 24 / 20), null);
    canvas.drawBitmap(bmGage, new Rect(0, 0, 110, 16),
      new Rect(gnW * 4 / 20, gnH_R * 23 / 20, gnW * 17 / 20, gnH_R * 24 / 20), null);
  }

  /**
   * The sheet column is the visitor's frame (0 to 3) and the row is its type, 32 by 48 per cell;
   * the sprite moves down with nPosY.
   */
  public void drowVisitor(Canvas canvas) {
    if (Visitor.bLive) {
      canvas.drawBitmap(bmVisitor,
        new Rect(Visitor.snDrowNow * 32 + 0, Visitor.snType * 48 + 0, Visitor.snDrowNow * 32 + 32, Visitor.snType * 48 + 48),
        new Rect(gnW * 35 / 40, gnH_R * 1 / 20 + Visitor.nPosY, gnW * 39 / 40, gnH_R * 4 / 20 + Visitor.nPosY), null);
    }
  }

  /**
   * The column is the two-frame animation and the row is nMode - 1, so each of the four modes has
   * its own 64 by 48 row.
   */
  public void drowPresident(Canvas canvas) {
    canvas.drawBitmap(bmPresident,
      new Rect(President.snDrowNow2 * 64 + 0, (President.nMode - 1) * 48 + 0, President.snDrowNow2 * 64 + 64, (President.nMode - 1) * 48 + 48),
      new Rect(gnW * 8 / 20, gnH_R * 24 / 20, gnW * 12 / 20, gnH_R * 27 / 20), null);
  }

  /**
   * Live items stack down the left edge, slot i at gnH_R * (10 + 5i) / 40.
   */
  public void drowItem(Canvas canvas) {
    for (int i = 0; i < 10; i++) {
      if (Item[i].bLive) {
        canvas.drawBitmap(bmItem,
          new Rect(Item[i].snDrowNow * 32 + 0, Item[i].snType * 32 + 0, Item[i].snDrowNow * 32 + 32, Item[i].snType * 32 + 32),
          new Rect(gnW * 1 / 40, gnH_R * 10 / 40 + gnH_R * i * 5 / 40, gnW * 5 / 40, gnH_R * 14 / 40 + gnH_R * i * 5 / 40), null);
      }
    }
  }

  /**
   * Only in mode 2: outlines live workers with bSelect set, using the same cell geometry as the
   * worker sprites.
   */
  public void drowChangeWaku(Canvas canvas) {
    int k = 0;
    if (President.nMode == 2) {
      for (int i = 0; i < 5; i++) {
        for (int j = 0; j < 5; j++) {
          if (Worker[k].bLive && Worker[k].bSelect) {
            canvas.drawBitmap(bmChangeWaku,
              new Rect(0, 0, 32, 48),
              new Rect(gnW * (j * 3 + 3) / 20, gnH_R * (i * 4 + 4) / 20,
                gnW * (j * 3 + 3) / 20 + gnW * 2 / 20, gnH_R * (i * 4 + 4) / 20 + gnH_R * 3 / 20),
              null);
          }
          k++;
        }
      }
    }
  }

  /**
   * Three 255 by 95 bands of bmChara1: mode 3 uses y 96, game over uses y 0, and the start banner
   * uses y 192, shown for snStartDrowCountTM + 1 frames and then turned off.
   */
  public void drowCharacter(Canvas canvas) {
    if (President.nMode == 3) {
      canvas.drawBitmap(bmChara1, new Rect(0, 96, 255, 191),
        new Rect(gnW * 1 / 20, gnH_R * 12 / 20, gnW * 19 / 20, gnH_R * 18 / 20), null);
    }
    //終了
    if (Company.bLive == false) {
      canvas.drawBitmap(bmChara1, new Rect(0, 0, 255, 95),
        new Rect(gnW * 1 / 20, gnH_R * 12 / 20, gnW * 19 / 20, gnH_R * 18 / 20), null);
    }
    if (Company.bStartflag) {
      if (Company.snStartDrowCount <= Company.snStartDrowCountTM) {
        Company.snStartDrowCount++;
        canvas.drawBitmap(bmChara1, new Rect(0, 192, 255, 287),
          new Rect(gnW * 1 / 20, gnH_R * 12 / 20, gnW * 19 / 20, gnH_R * 18 / 20), null);
      } else {
        Company.bStartflag = false;
        Company.snStartDrowCount = 0;
      }
    }

  }

  //来客が来た時のポップアップ
  public void drowCharacter2(Canvas canvas) {
    if (Company.bCharflag) {
      if (Company.snCharDrowCount <= Company.snCharDrowCountTM) {
        Company.snCharDrowCount++;
        canvas.drawBitmap(bmChara3,
          new Rect(Company.snCharDrowCount2 * 63 + 0, Company.snCharType * 31 + 0, Company.snCharDrowCount2 * 63 + 63, Company.snCharType * 31 + 31),
          new Rect(gnW * 7 / 40, gnH_R * 4 / 40, gnW * 18 / 40, gnH_R * 8 / 40), null);
      } else {
        Company.snCharDrowCount2++;
        Company.snCharDrowCount = 0;
      }
      if (Company.snCharDrowCount2 >= 2) {
        Company.bCharflag = false;
        Company.snCharDrowCount = 0;
        Company.snCharDrowCount2 = 0;
      }
    }
  }

  //ファンのおまけ設定を読み込む
  void setFanBonus() {
    aryFunBonus[0] = readPreferenceInt("PresidentPanic", "funCoroPaku", mContext);
    aryFunBonus[1] = readPreferenceInt("PresidentPanic", "funEncounter", mContext);
  }

  /**
   * Used for preference reads and writes, the vibrator service and starting the Ranking activity.
   */
  Context mContext;
  Vibrator vib;
  //画像
  Bitmap bmDoll;
  Bitmap bmYuka1;  //床
  Bitmap bmWall1;  //壁
  Bitmap bmOffice1;//部屋
  Bitmap bmDoor1;   //ドア
  Bitmap bmOfficeWorker1; //社員
  Bitmap bmNumber;
  Bitmap bmButton;
  Bitmap bmPresident;
  Bitmap bmChangeWaku;
  Bitmap bmGage;
  Bitmap bmEffect;
  Bitmap bmEffect2;
  Bitmap bmChara1;
  Bitmap bmJihyou;
  Bitmap bmVisitor;
  Bitmap bmWindow;
  Bitmap bmChara2; //チャラ
  Bitmap bmChara3; //来客が来た時のキャラ達
  Bitmap bmManu;
  Bitmap bmItem;
  //宣言
  int gnAlpha = 0;
  /**
   * Mirrors the stored yuutai flag: 1 when the mode 3 button entered mode 3, 0 otherwise.
   */
  int gnYuutai = 0;
  //各一覧
  Worker[] Worker = new Worker[30];
  /**
   * Each effect array is indexed by grid slot; only the first 25 entries are stepped and drawn.
   */
  Effect[] Effect = new Effect[30];
  Effect[] Effect2 = new Effect[30];
  Effect[] Effect3 = new Effect[30];
  /**
   * Item[0].snTypeSet doubles as the spawn cursor for setItemS.
   */
  Item[] Item = new Item[10];
  President President = new President();
  Company Company = new Company();
  Visitor Visitor = new Visitor();

  //選択された順番に選ばれた社員を格納
  int[] aryTapWorker = new int[10];
  int[] aryFunBonus = new int[5];

  /**
   * The live balance read and written by every profit rule; subSetting copies it to
   * Company.lProfits each frame.
   */
  long lProfits = 10000;
  /**
   * Sound indices used here run from 0 to 7, for example 3 for a worker tap and 7 for entering
   * mode 4.
   */
  Sound _Sound = Sound.getInstance();
}
