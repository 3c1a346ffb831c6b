/*
 * Stand-in for the ad SDK's Ad, which is not rebuilt here: there is no ad service. It holds only
 * what ResultActivity uses.
 */
package com.google.ads;

public interface Ad {
}
