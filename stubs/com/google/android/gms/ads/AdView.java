// Stand-in for the ad SDK, which no reachable registry serves: the banner is a plain view that
// the layout shows as a solid strip, and it loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {

		super(context, attrs);

	}

	public void loadAd(AdRequest request) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}

}
