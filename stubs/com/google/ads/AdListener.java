/*
 * Stand-in for the ad SDK's AdListener, which is not rebuilt here: there is no ad service. It holds
 * the five callbacks that ResultActivity implements.
 */
package com.google.ads;

public interface AdListener {

	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode);

	void onPresentScreen(Ad ad);

	void onDismissScreen(Ad ad);

	void onLeaveApplication(Ad ad);
}
