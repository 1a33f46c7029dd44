package jp.talvavio.SoftDevelopTeam.PresidentPanic;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helper: an activity on the 480x800 screen, touched and drawn as a person would see it. */
class Screen<A extends Activity> {
	final ActivityController<A> controller;
	final A activity;
	final List<String> texts = new ArrayList<String>();

	Screen(Class<A> type) {
		controller = Robolectric.buildActivity(type).setup();
		activity = controller.get();
	}

	static Screen<Title> title() {
		Sound.getInstance().bIsSound = true;
		return new Screen<Title>(Title.class);
	}

	TitleView titleView() {
		return (TitleView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	// from the logo to the menu
	void menu() {
		frame();
		titleView().setgnTime(2000);
		frame();
	}

	void tap(float x, float y) {
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	// taps the middle of a DispViewMain cell code (row * 100 + column): 24 x 24 px cells on 480x800
	void tapCell(int code) {
		tap((code % 100 - 1) * 24 + 12, (code / 100 - 1) * 24 + 12);
	}

	// draws one frame and keeps the texts that it wrote
	Bitmap frame() {
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		texts.clear();
		activity.getWindow().getDecorView().draw(new Canvas(bitmap) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
				super.drawText(text, x, y, paint);
			}
		});
		return bitmap;
	}

	// stops the view's timer thread, which would tick on into the next test
	void stop() {
		if (activity instanceof Title && titleView().timer != null) {
			titleView().timer.cancel();
		}
	}

	// the game's preferences, also before an activity opens
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("PresidentPanic", Context.MODE_PRIVATE);
	}

	int pref(String key) {
		return prefs().getInt(key, -1);
	}
}
