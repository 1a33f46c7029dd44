/*
 * Plain holder for one character's state: a float position with getters and setters, an attribute,
 * a size, a live flag, a sign flag per axis and its image. The constructor sets only the position
 * and res.
 */
package jp.talvavio.SoftDevelopTeam.PresidentPanic;

import android.graphics.Bitmap;

public class Chara {
	 float nPosx = 0;		//　キャラクターのX座標
	 float nPosy = 0;		//　キャラクターのY座標
	 short sAttr = 0;		//　キャラクターの属性
	 short sSize = 1;		//　キャラクターの大きさ
	 boolean bLive = true;	//　キャラクターのライブフラグ
	 boolean bX = true;		//　キャラクターのX座標の正負
	 boolean bY = true;		//　キャラクターのY座標の正負
	 Bitmap bmBitmap;		//　キャラクターイメージ
	 short res =0;
	 int nNo = 0;
	 // コンストラクタ
	 Chara(float x, float y) {
		   nPosx = x;
		   nPosy = y;
		   res = 0;
	   }
	 // setメソッド
	 void setnPosx(float nPosx) {
		   this.nPosx = nPosx;
	   }
	 void setnPosy(float nPosy) {
		   this.nPosy = nPosy;
	   }
	 // getメソッド
	 float getnPosx() {
		   return this.nPosx;
	   }
	 float getnPosy() {
		   return this.nPosy;
	   }
}
