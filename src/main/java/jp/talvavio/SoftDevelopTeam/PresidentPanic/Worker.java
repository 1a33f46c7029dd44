package jp.talvavio.SoftDevelopTeam.PresidentPanic;

//--------------------------------------------------------------------
public class Worker {
	short  snType = 0;					// 0:運営 1:ない表 2:テクノ男 3:てれっぱー 4:じわ☆ソ
	short  snDrowType = 0;				
	boolean bSabori = false;			// サボり？
	short  snWorkerLevel = 1;			//従業員のレベル
	/**
	 * Defaults to true, unlike Visitor.bLive, so a newly created worker already counts as joined.
	 */
	boolean bLive = true;				// 自機の有無（加入ずみかどうか）
	int nDrowUdTiming = 12;
	int nDrowCnt = 0;
	short snDrowNow = 1;
	int nUnitPrice = 250;
	int nProfits = 500;
	int nSaboriRate = 1;				//サボる確率

	short snMotivation = 100; //モチベーション
	short snSex = 0; //性別

	short snStatus = 0; //従業員の状態

	int nReLiveCnt = 0; //再就職カウント

	boolean bSelect = false; //選択中

	short snCombo = 0; //コンボ回数
	short snComboDT = 30;
	short snComboDCnt = 0;


	short res1 = 0;
	short res2 = 0;

	// コンストラクタ
	Worker() {
	}
}
