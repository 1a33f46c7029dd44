/*
 * Stand-in for the AdMaker SDK's banner view: ad services are not rebuilt here. A plain view that
 * keeps an empty banner place and loads nothing.
 */
package jp.co.nobot.libAdMaker;

import android.app.Activity;
import android.view.View;

public class libAdMaker extends View {
	public String siteId;
	public String zoneId;

	public libAdMaker(Activity activity) {
		super(activity);
	}

	public void setUrl(String url) {
	}

	public void start() {
	}

	public void stop() {
	}

	public void destroy() {
	}
}
