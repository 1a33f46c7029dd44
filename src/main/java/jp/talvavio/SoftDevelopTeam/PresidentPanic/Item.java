package jp.talvavio.SoftDevelopTeam.PresidentPanic;

//カルテ(アイテムクラス)
/**
 * Plain data holder with no logic. It starts with bLive false and nDrowUdTiming 5.
 */
public class Item {
	//カルテ
	boolean bLive=false;
	int nProfits=0;//利益
	int nPosX =0;
	int nPosY =0;
	int nDrowUdTiming =5;
	int nDrowCnt =0;	//描画カウント
	int nDrowCnt2 =0;	//描画カウント２
	short snType =0;//アイテムタイプ
	short snDrowNow =1;//描画タイミング
	short snTypeSet =0;//アイテムタイプ
	
	short res1 =0;
	short res2 =0;
	
	Item() {}
	
}
