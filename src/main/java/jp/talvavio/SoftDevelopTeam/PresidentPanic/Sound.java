/*
 * Loads and plays the game's sound effects through one shared instance. setContext loads each raw
 * resource of aryRes into a new SoundPool and stores the returned id at the same index in
 * arySoundId. PlaySound then plays an effect by that index while bIsSound is on. setContext must
 * run first, since soundPool stays null until then.
 */
package jp.talvavio.SoftDevelopTeam.PresidentPanic;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

// 効果音(シングルトン)
public class Sound {

	// 効果音番号ごとのraw
	static final int[] aryRes = {
		R.raw.ok_01,			// 0:ボタン、良い知らせ
		R.raw.battle_01,		// 1:来客の鉄拳
		R.raw.answer_01,		// 2:社長のボタン
		R.raw.koro_01,			// 3:社員タップ
		R.raw.ng_01,			// 4
		R.raw.thunder_01,		// 5:全員起こす
		R.raw.door_01,			// 6:来客
		R.raw.presi_down_01		// 7:社長ダウン
	};

	private static final Sound _Sound = new Sound();

	boolean bIsSound = true;	// サウンドON/OFF
	SoundPool soundPool;
	int[] arySoundId = new int[aryRes.length];

	private Sound() {
	}

	public static Sound getInstance() {
		return _Sound;
	}

	// コンテキストを受け取り効果音を読み込む
	public void setContext(Context context) {
		// The old pool is released before a new one is built, so calling this again, as every
		// Title creation does, leaves no second pool loaded.
		if (soundPool != null) {
			soundPool.release();
		}
		soundPool = new SoundPool(aryRes.length, AudioManager.STREAM_MUSIC, 0);
		for (int i = 0; i < aryRes.length; i++) {
			arySoundId[i] = soundPool.load(context, aryRes[i], 1);
		}
	}

	// 効果音再生(サウンドONの時のみ)
	public void PlaySound(int nSound) {
		if (bIsSound) {
			soundPool.play(arySoundId[nSound], 1.0f, 1.0f, 0, 0, 1.0f);
		}
	}
}
