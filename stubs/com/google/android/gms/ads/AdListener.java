// Stand-in for the ad SDK, which no reachable registry serves: the callback an interstitial calls.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

}
