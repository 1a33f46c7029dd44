package jp.talvavio.SoftDevelopTeam.PresidentPanic;

/**
 * Holds one company's game state, and the constructor leaves all the initial values shown here.
 * The short fields can hold at most 32767.
 */
public class Company {
	 short snTap1 = 0;//　左タップの回数
	 short snTap2  = 0;//　右タップの回数
	 short snTapCnt = 0;//　タップの総回数
	 long lProfits = 0;//　会社の利益を格納する変数
	 long lProfitsMax = 0;//　会社の最大所有金を管理する変数
	 short snLevel = 0;
	 short snCommentDCnt = 0; // コメント吹き出し出現カウンター
	 short snDrowType = 0; // ニード画像のタイプ
	 boolean bSabori = false; // サボフラグ
	 short snWorkerLevel = 1;	// 社長レベル(敵レベル)
	 short snCompanyLevel = 1; 	// 会社レベル(自分レベル)
	boolean bLive = true; // 会社が生きているか
	int nDrowUdTiming = 10; // ニード画像更新タイミング
	int nDrowCnt = 0;		// 　ニード画像のカウンタ
	int nCharaDrowCnt = 0;  // キャラ(AA)のカウンタ
	short snDrowNow = 1;	//	描写中のニード画像
	int	nMaintenanceCost = 1300;		//会社維持費用
	int nProfits = 500;			//１回クリック当たりの利益
	int	nSaboriRate = 1;			//サボリ率
	short snMotivation = 100;		//やる気
	long nComboTap = 0;		//連続TAP回数
	long nComboTapVisit = 0;//訪問時ボーナス用TAP回数
	long nTapOK = 0;				//タップできるタイミングの時にタップした回数
	long nTapNG = 0;				//タップできないタイミングの時にタップした回数
	boolean bYuT = false;		// ユウツー起こすか
	int nYTDrowUdTiming = 10;	//	ユウツーの画像
	int nYTDrowCnt = 0;		//	ユウツーのカウンタ
	int nYTDrowType = 0;		//	ユウツーの踊り画像タイプ
	long	lHiScore = 0;
	boolean	bStartflag = true;  //ロゴを表示するか
	short	snStartDrowCount = 0;  //ロゴを視認するためのカウント
	short	snStartDrowCountTM = 15;  //ロゴを視認するための時間指定用(仮)
	boolean bCharflag = false;		//キャラを表示するか？
	short	snCharDrowCount = 0;  //画像描写回数カウンタ
	short	snCharDrowCount2 = 0;  //画像描写回数カウンタ(とりあえず)
	short	snCharDrowCountTM = 15;  //画像描写回数カウンタタイムロス
	short	snCharType = 0;				//キャラ画像タイプ(AA用)
	
	short res1 =0;
	short res2 =0;
	 Company() {
	    }
}
