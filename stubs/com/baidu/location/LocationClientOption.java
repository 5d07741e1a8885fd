package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's options; only the GPS choice changes what the stand-in
 * client reads.
 */
public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	boolean openGps;

	public void setLocationMode(LocationMode mode) {
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
	}

	public void setNeedDeviceDirect(boolean needDeviceDirect) {
	}
}
