/*
 * Plain data holder for one effect: type, live flag, draw counters and timing.
 */
package jp.talvavio.SoftDevelopTeam.PresidentPanic;

//エフェクト
public class Effect {
	short snType =0;//エフェクトタイプ
	boolean bLive=false;
	int nDrowUdTiming =2;
	int nDrowCnt =0;
	short snDrowNow =1;//描画タイミング
	
	short res1 =0;
	short res2 =0;
	
	Effect() {}
	
}
