/*
 * Launch screen: on creation it gives itself to the Sound singleton so the effects load, then
 * shows a TitleView.
 */
package jp.talvavio.SoftDevelopTeam.PresidentPanic;

import android.app.Activity;
import android.os.Bundle;

// タイトル(起動画面)
public class Title extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 効果音にコンテキストを渡す
		Sound.getInstance().setContext(this);
		setContentView(new TitleView(this));
	}
}
