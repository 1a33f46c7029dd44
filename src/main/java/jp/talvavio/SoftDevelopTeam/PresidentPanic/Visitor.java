/*
 * Bundles mutable state for one visitor with no behavior: flags, screen coordinates, drawing and
 * tap counters, and a type code, each starting at its declared value.
 */
package jp.talvavio.SoftDevelopTeam.PresidentPanic;

//--------------------------------------------------------------------
public class Visitor {
	boolean bLive = false;				// 取引先の有無
	boolean bGokiAT = false;			// 豪鬼になる？
	boolean bSound = false;				// ブルブル来てる
	boolean bFinish = false;			// 返事済み（複数同時に来るのを防ぐ）
	int nPosX = 0;						// 描画するX座標＠画面
	int nPosY = 0;						// 描画するY座標＠画面
	int nPos = 0;						// 画面上の位置

	int nDrowUdTiming = 30;
	int nDrowCnt = 0;
	int nDrowCnt2 = 0;
	int nTapCnt = 0;					// タップカウント

	short  snType = 0;					// 取引先の種類（0:なし）
	short  snDrowNow = 1;
	short 	res1 = 0;
	short 	res2 = 0;

	// コンストラクタ
	Visitor() {
	}
}
