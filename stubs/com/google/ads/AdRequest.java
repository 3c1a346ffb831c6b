/*
 * Stand-in for the ad SDK's AdRequest, which is not rebuilt here: there is no ad service. It holds
 * only the members that ResultActivity calls.
 */
package com.google.ads;

public class AdRequest {

	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	/** Why an ad did not come. The stand-in always hands its ad on, so it names no reason. */
	public enum ErrorCode {
	}

	public AdRequest() {
	}

	/** There is no ad server to tell, so the device is not sent anywhere. */
	public AdRequest addTestDevice(String testDevice) {
		return this;
	}
}
