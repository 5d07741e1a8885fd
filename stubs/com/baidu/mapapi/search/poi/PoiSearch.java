/*
 * Answers come from the fixed rows of PoiTable, not from Baidu's servers as with the SDK, so only
 * those places can be found. A city or nearby search takes at most pageCapacity rows in table
 * order, and a nearby search keeps only rows within radius metres by great-circle distance.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu POI search (a server): a small working search over PoiTable. A keyword
 * matches a name or an address; answers reach the listener on the main thread, as the SDK's do.
 */
public class PoiSearch {

	private static final double EARTH_RADIUS_METRES = 6371000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/** Drops answers not yet delivered and lets go of the listener. */
	public void destroy() {
		handler.removeCallbacksAndMessages(null);
		listener = null;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (PoiInfo poi : allPois()) {
			if (found.size() < option.pageCapacity && poi.city.equals(option.city)
					&& matches(poi, option.keyword)) {
				found.add(poi);
			}
		}
		answer(new PoiResult(found));
		return true;
	}

	public boolean searchNearby(PoiNearbySearchOption option) {
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (PoiInfo poi : allPois()) {
			if (found.size() < option.pageCapacity && matches(poi, option.keyword)
					&& distance(option.location, poi.location) <= option.radius) {
				found.add(poi);
			}
		}
		answer(new PoiResult(found));
		return true;
	}

	public boolean searchPoiDetail(PoiDetailSearchOption option) {
		PoiInfo detail = null;
		for (PoiInfo poi : allPois()) {
			if (poi.uid.equals(option.uid)) {
				detail = poi;
			}
		}
		final PoiDetailResult result = new PoiDetailResult(detail);
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetPoiDetailResult(result);
			}
		});
		return true;
	}

	private void answer(final PoiResult result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetPoiResult(result);
			}
		});
	}

	private static boolean matches(PoiInfo poi, String keyword) {
		return keyword != null && (poi.name.contains(keyword) || poi.address.contains(keyword));
	}

	/** Great-circle distance in metres. */
	static double distance(LatLng a, LatLng b) {
		double lat1 = Math.toRadians(a.latitude);
		double lat2 = Math.toRadians(b.latitude);
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(b.longitude - a.longitude);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(h));
	}

	private static List<PoiInfo> allPois() {
		List<PoiInfo> pois = new ArrayList<PoiInfo>();
		for (String row : PoiTable.ROWS) {
			String[] field = row.split(",");
			PoiInfo poi = new PoiInfo();
			poi.name = field[0];
			poi.address = field[1];
			poi.city = field[2];
			poi.location = new LatLng(Double.parseDouble(field[3]), Double.parseDouble(field[4]));
			poi.uid = field[5];
			pois.add(poi);
		}
		return pois;
	}
}
