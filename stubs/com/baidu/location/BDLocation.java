package com.baidu.location;

import android.location.Location;

/**
 * Stand-in for the Baidu location SDK's fix: the platform's Location, read back in degrees and
 * metres.
 */
public class BDLocation {

	private final Location location;

	public BDLocation(Location location) {
		this.location = location;
	}

	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}

	public float getRadius() {
		return location.getAccuracy();
	}
}
