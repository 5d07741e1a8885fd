/*
 * Baidu map screen combining live positioning, keyword searches for points of interest and a map
 * or satellite toggle. onCreate initializes the SDK before the layout and starts a location client
 * whose callbacks store the latest coordinates in latitudeA and longitudeB and move the camera on
 * the first fix. The "dizhi" extra picks the start mode: "no" just shows the user's position, and
 * any other value runs a city search for that text and suppresses the first-fix camera move.
 * Buttons 1 to 3 run nearby searches around the stored coordinates. All search results go to
 * poiListener, which draws markers, and tapping a marker asks for details that are shown in a
 * toast.
 */
package com.lorbevel.jft;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

//基本地图例子


public class Contact3_2 extends Activity{
	
	//layout里的控件
	private Button Mapbut0,Mapbut1,Mapbut2,Mapbut3,Mapbut4;

	 MapView mMapView;
	 BaiduMap mBaiduMap;
 	 /**
 	  * Created in onCreate and stopped and unregistered in onDestroy.
 	  */
 	 public LocationClient mLocClient = null;
 	 /**
 	  * Created once with the field, so the same instance that is registered in onCreate can be
 	  * unregistered in onDestroy.
 	  */
 	 public MyLocationListenner myListener = new MyLocationListenner();
 	 
 	BitmapDescriptor mCurrentMarker;
 	private LocationClientOption.LocationMode mCurrentMode;
 	/**
 	 * While true, the next location callback moves the camera to the fix and then clears the flag.
 	 * Mapbut0 sets it again to recenter.
 	 */
 	boolean isFirstLoc = true;// 是否首次定位

 	private PoiSearch mPoiSearch;
 	
 	/**
 	 * Both stay null until the first location callback. Until then the nearby-search buttons
 	 * only ask for a fix.
 	 */
 	private Double latitudeA;
 	/**
 	 * Written in the same callback as latitudeA, so hasFix only checks latitudeA.
 	 */
 	private Double longitudeB;
 	
 	private int weixing=0; //0为普通地图，1为卫星地图
 	/**
 	 * Radius given to every nearby search from buttons 1 to 3.
 	 */
 	private int banjing=2000;//搜索设置半径
 	
 	/**
 	 * Holds the "dizhi" intent extra; "no" means no address search is pending.
 	 */
 	private String dizhi="no";
 	
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 //在使用SDK各组件之前初始化context信息，传入ApplicationContext
		 //注意该方法要再setContentView方法之前实现
		 SDKInitializer.initialize(getApplicationContext());
		 setContentView(R.layout.contact3_2);
		 
		//layout里的控件赋值
		 Mapbut0=(Button)findViewById(R.id.mapbut0);
		 Mapbut1=(Button)findViewById(R.id.mapbut1);
		 Mapbut2=(Button)findViewById(R.id.mapbut2);
		 Mapbut3=(Button)findViewById(R.id.mapbut3);
		 Mapbut4=(Button)findViewById(R.id.mapbut4);
		 //layout里的控件监听
		 Mapbut0.setOnClickListener(new Mapbut0Click());
		 Mapbut1.setOnClickListener(new Mapbut1Click());
		 Mapbut2.setOnClickListener(new Mapbut2Click());
		 Mapbut3.setOnClickListener(new Mapbut3Click());
		 Mapbut4.setOnClickListener(new Mapbut4Click());
		 
		 // The result is not used here; the call only shows the hint toast when there is no active
		 // network.
		 isNetworkAvailable();
		 
		//定位模式
		mCurrentMode = LocationClientOption.LocationMode.Hight_Accuracy;
		 // 获取地图控件引用  
		 mMapView = (MapView) findViewById(R.id.bmapView);
		 mBaiduMap = mMapView.getMap();
		  //定位初始化
		  mLocClient = new LocationClient(this);
		  mLocClient.registerLocationListener(myListener);
		  LocationClientOption option = new LocationClientOption();

			option.setLocationMode(mCurrentMode);// 设置定位模式
			option.setOpenGps(true);//是否打开GPS
			option.setCoorType("bd09ll");//设置返回值的坐标类型。
			// With a 1000 ms interval, callbacks keep arriving and the stored coordinates stay
			// recent.
			option.setScanSpan(1000);//设置发起定位请求的间隔，单位毫秒
			option.setIsNeedAddress(true);//是否需要地址信息
			option.setNeedDeviceDirect(true);//设置是否需要手机方向信息 
			mLocClient.setLocOption(option);

			mLocClient.start();
			
		 // 对地图状态进行更新
		 // 更新地图状态
         LatLng cenpt = new LatLng(39.133, 117.205);//地图经纬度
         MapStatus mMapStatus = new MapStatus.Builder()
         .target(cenpt)   //目标点
         .zoom(18)    //缩放级别
         .build();
         MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                 .newMapStatus(mMapStatus);
         mBaiduMap.setMapStatus(mMapStatusUpdate);
         
         // The location layer starts off and is turned on in both branches below.
         mBaiduMap.setMyLocationEnabled(false);//启动就为false

         mPoiSearch = PoiSearch.newInstance();
         // The listener is set before the address search further down can be sent.
         mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
         
         //从上个layout跳转到地图选择的定位
         Intent intent = getIntent();
         Bundle myBundle = intent.getExtras();
    	 dizhi=myBundle.getString("dizhi");
    	 if("no".equals(dizhi)){
    		 mBaiduMap.setMyLocationEnabled(true);
    	 }else{
    		 // Clearing the flag stops the first location fix from panning the camera away from
    		 // the search results.
    		 isFirstLoc = false;
    		// 定位初始化
    		 mLocClient.start();
    		 
    	  //开启定位图层
    	   mBaiduMap.setMyLocationEnabled(true);
    	 
    	 //搜索dizhi位置
        mPoiSearch.searchInCity(
        		(new PoiCitySearchOption()) 
        		.city("天津")  //搜索的城市
        		.keyword(dizhi) //搜索的关键字
        		.pageCapacity(2));//每次返回的数量
     
    	 }
    	 
         
	}	 
	
	//菜单接口
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The up arrow is handled as android.R.id.home below.
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.topmap, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		case R.id.maphelptop:
			// 帮助说明内容
			Intent intent = new Intent(this, Maphelp.class);
			startActivity(intent);			
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * getActiveNetworkInfo returns null when no network is active. In that case a hint is shown
	 * and false is returned.
	 */
	public boolean isNetworkAvailable() {    
        Context context=getApplicationContext();    
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）    
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);    
        // 获取网络连接管理的对象    
        NetworkInfo mNetworkInfo = connectivity.getActiveNetworkInfo();    
        if (mNetworkInfo == null) {    
            Toast.makeText(context, "快速准确使用地图功能请打开GPS和网络连接。", Toast.LENGTH_SHORT).show();    
            return false;    
        }  
        return true;    
    }   
	 @Override  
	    public boolean onKeyDown(int keyCode, KeyEvent event) {  
	        // Back finishes the activity directly; the method returns false for every key.
	        if(keyCode == KeyEvent.KEYCODE_BACK){  
	            finish();  
	        }  
	        return false;  
	    }  

	//实现定位回调
		public class MyLocationListenner implements BDLocationListener {

			@Override
			public void onReceiveLocation(BDLocation location) {

				// Also drops callbacks arriving after onDestroy has set mMapView to null.
				if(location==null || mMapView==null)
					return;
				MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        // These are the coordinates that buttons 1 to 3 search around, and they are replaced on
        // every callback.
        latitudeA=location.getLatitude();
        longitudeB=location.getLongitude();
        

        LatLng ll = new LatLng(location.getLatitude(),
                location.getLongitude());
        
        // Only the first fix after isFirstLoc is set pans the camera; later fixes only move the
        // location marker.
        if (isFirstLoc) {
        	
        	isFirstLoc = false;
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
            mBaiduMap.animateMapStatus(u);
        }
        
		 
		}

             public void onReceivePoi(BDLocation poiLocation) {
			}
        }

		
 

		@Override
		protected void onPause() {
			// The map view has to receive the activity's pause and resume to manage its own
			// rendering.
			mMapView.onPause();
			super.onPause();
		}

		@Override
		protected void onResume() {
			mMapView.onResume();
			super.onResume();
		}

		@Override
		protected void onDestroy() {
			// Location is stopped and the listener and POI search let go before the map view is
			// destroyed. Nulling mMapView makes the listener's guard ignore any later callback.
			mLocClient.stop();
			mLocClient.unRegisterLocationListener(myListener);
			mPoiSearch.destroy();
		
			// 关闭定位图层
         mBaiduMap.setMyLocationEnabled(false);
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        mMapView = null;
			super.onDestroy();
		}
		
		
		private class Mapbut0Click implements View.OnClickListener{

			@Override
			public void onClick(View v) {
				// Resetting dizhi and setting isFirstLoc again makes the next fix pan the camera
				// back to the user.
				dizhi="no";
				mBaiduMap.setMyLocationEnabled(true);
				isFirstLoc = true;
				mLocClient.start();
				mLocClient.requestLocation();
				
			}
			
		}
		
		/** False, with the GPS hint shown, until the first location callback has come. */
		private boolean hasFix() {
			if (latitudeA == null) {
				Toast.makeText(this, "快速准确使用地图功能请打开GPS和网络连接。", Toast.LENGTH_SHORT).show();
			}
			return latitudeA != null;
		}
		
		private class Mapbut1Click implements View.OnClickListener{

			@Override
			public void onClick(View v) {

				// Asks for a new fix, but the search below uses the coordinates already stored,
				// because the new fix arrives later through the callback.
				mLocClient.requestLocation();
				if (!hasFix()) {
					return;
				}
		        // Results reach poiListener.onGetPoiResult, which replaces any markers on the map.
		        mPoiSearch.searchNearby(
		        		(new PoiNearbySearchOption()) 
		        		.keyword("公园") //搜索的关键字
		        		.location(new LatLng(latitudeA, longitudeB))//搜索中心点
		        		.radius(banjing));//搜索距离
				
			}
			
		}
		
		private class Mapbut2Click implements View.OnClickListener{

			@Override
			public void onClick(View v) {

				mLocClient.requestLocation();
				if (!hasFix()) {
					return;
				}
		        mPoiSearch.searchNearby(
		        		(new PoiNearbySearchOption()) 
		        		.keyword("地下停车场") //搜索的关键字
		        		.location(new LatLng(latitudeA, longitudeB))//搜索中心点
		        		.radius(banjing));//搜索距离
				
			}
		}
		
		private class Mapbut3Click implements View.OnClickListener{

			@Override
			public void onClick(View v) {
				mLocClient.requestLocation();
				if (!hasFix()) {
					return;
				}
		        mPoiSearch.searchNearby(
		        		(new PoiNearbySearchOption()) 
		        		.keyword("医院") //搜索的关键字
		        		.location(new LatLng(latitudeA, longitudeB))//搜索中心点
		        		.radius(banjing));//搜索距离
				
			}
		}
		
		private class Mapbut4Click implements View.OnClickListener{

			@Override
			public void onClick(View v) {
				// weixing tracks the current map type, and the button text changes to match the
				// mode just chosen.
				if(weixing==0){
					mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
					Mapbut4.setText("卫星");
					weixing=1;
					
				}
				else{
					mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
					Mapbut4.setText("地图");
					weixing=0;
				}
			}
		}
		
		
		/**
		 * poi组件监听
		 * */	
		OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener(){
 	     
			// Marker taps go to onPoiClick, which looks up the tapped entry in the current result
			// and requests its details by uid. The answer arrives in onGetPoiDetailResult.
			private class MyPoiOverlay extends PoiOverlay {

				public MyPoiOverlay(BaiduMap baiduMap) {
					super(baiduMap);
				}

				@Override
				public boolean onPoiClick(int index) {
					super.onPoiClick(index);
					PoiInfo poi = getPoiResult().getAllPoi().get(index);
					mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(poi.uid));
					return true;
				}
			}

			@Override
			public void onGetPoiDetailResult(PoiDetailResult result) {
				// Any error code other than NO_ERROR gets a short not-found toast; otherwise the
				// name and address are shown in a long toast.
				if (result.error != SearchResult.ERRORNO.NO_ERROR) {
					Toast.makeText(Contact3_2.this, "抱歉，未能找到。", Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(Contact3_2.this,
							result.getName() + ": " + result.getAddress(), Toast.LENGTH_LONG)
							.show();
				}
			}

			

			@Override
			public void onGetPoiResult(PoiResult result) {
				// A null result or RESULT_NOT_FOUND shows a toast. Any other error code passes
				// both checks and leaves the map unchanged.
				if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
					Toast.makeText(Contact3_2.this, "未能找到。", Toast.LENGTH_LONG).show();
					return;
				}
				if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					// Clearing removes the previous search's markers before the new overlay is
					// added.
					mBaiduMap.clear();
					PoiOverlay overlay = new MyPoiOverlay(mBaiduMap);
					// Registering the overlay as the marker listener is what routes taps to
					// MyPoiOverlay.onPoiClick.
					mBaiduMap.setOnMarkerClickListener(overlay);
					overlay.setData(result);
					overlay.addToMap();
					// Fits the camera so that every returned marker is in view.
					overlay.zoomToSpan();
					return;
				}
				
				
				
			}
		};
		
		
	 
	 
}
