// Stand-in for the ad SDK, which no reachable registry serves: loading finishes on the main thread
// after loadAd returns, and show() opens a plain dialog that stands for the ad.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private final Context context;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {

		this.context = context;

	}

	public void setAdUnitId(String id) {
	}

	public void setAdListener(AdListener listener) {

		this.listener = listener;

	}

	public void loadAd(AdRequest request) {

		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				loaded = true;
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});

	}

	public boolean isLoaded() {

		return loaded;

	}

	public void show() {

		new AlertDialog.Builder(context).setMessage("Ad").setPositiveButton("Close", null).show();

	}

}
