package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's sample overlay helper: a marker for each POI of a search result, and
 * a tap on one of those markers reaching onPoiClick with the POI's index.
 */
public class PoiOverlay implements BaiduMap.OnMarkerClickListener {

	private final BaiduMap baiduMap;
	private final List<Marker> markers = new ArrayList<Marker>();
	private PoiResult poiResult;

	public PoiOverlay(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	public void setData(PoiResult poiResult) {
		this.poiResult = poiResult;
	}

	public PoiResult getPoiResult() {
		return poiResult;
	}

	public void addToMap() {
		for (PoiInfo poi : poiResult.getAllPoi()) {
			markers.add(baiduMap.addMarker(poi.location, poi.name));
		}
	}

	/** Centres the map on the middle of the markers' span. */
	public void zoomToSpan() {
		if (markers.isEmpty()) {
			return;
		}
		double north = -90, south = 90, east = -180, west = 180;
		for (Marker marker : markers) {
			LatLng p = marker.getPosition();
			north = Math.max(north, p.latitude);
			south = Math.min(south, p.latitude);
			east = Math.max(east, p.longitude);
			west = Math.min(west, p.longitude);
		}
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(
				new LatLng((north + south) / 2, (east + west) / 2)));
	}

	public boolean onPoiClick(int index) {
		return false;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		int index = markers.indexOf(marker);
		return index >= 0 && onPoiClick(index);
	}
}
