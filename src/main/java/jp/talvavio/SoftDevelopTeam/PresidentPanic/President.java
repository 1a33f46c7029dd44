package jp.talvavio.SoftDevelopTeam.PresidentPanic;

//社長、患者/幼女
/**
 * Plain data holder with no logic. Its nDrowUdTiming of 10 is the largest of the three
 * holders.
 */
public class President{

	short snBloodPressure =0;//血圧せってい
	short snBloodPressureUp =6;//低血圧
	short snBloodPressureDown =2;//高血圧
	int nDrowUdTiming =10;
	int nDrowCnt =0;
	int	nTreatment =0;//治療率
	short	nMode=1;//モード状態
	
	short snDrowNow =1;//描画タイミング
	short snDrowNow2 =1;//描画タイミング2
	
	short res1 =0;
	short res2 =0;
	
	President() {}
	
}
