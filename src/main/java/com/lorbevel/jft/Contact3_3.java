/*
 * Shows a compass that updates only while the screen is in front. onResume registers for
 * orientation events and onPause unregisters, so onSensorChanged, which rotates the dial and
 * writes the heading, runs only between them. The options menu adds a help item that opens
 * Compasshelp, and Up or Back finishes.
 */
package com.lorbevel.jft;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Compass: while in front it listens to the orientation sensor, shows the heading in degrees and
 * turns the dial so that its north points north.
 */
public class Contact3_3 extends Activity implements SensorEventListener {

	/**
	 * Fetched in onCreate, which the lifecycle runs before the first onResume, so both onResume
	 * and onPause can rely on it.
	 */
	private SensorManager mSensorManager;
	private ImageView compassdial;
	private TextView compassdegree;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact3_3);
		compassdial = (ImageView) findViewById(R.id.compassdial);
		compassdegree = (TextView) findViewById(R.id.compassdegree);
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 注册方向传感器
		mSensorManager.registerListener(this,
				mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	protected void onPause() {
		// Unregistering before super.onPause stops events from touching views once paused. Each
		// onResume registers again, so registrations stay paired.
		mSensorManager.unregisterListener(this);
		super.onPause();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// values[0]: 手机朝向与正北的夹角，0-360
		float degree = event.values[0];
		// The dial turns opposite to the heading. With the phone facing east (90), the dial
		// rotates by -90, which keeps its north pointing at true north.
		compassdial.setRotation(-degree);
		// Rounding can reach 360: for example 359.6 rounds to 360, and % 360 turns that into 0.
		// The text therefore stays within 0 to 359.
		compassdegree.setText(Math.round(degree) % 360 + "°");
	}

	/**
	 * Accuracy changes are ignored; only the values are used.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// Inflates the menu that holds the help item handled in onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.topcompass, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		case R.id.compasshelptop:
			// 帮助说明内容
			startActivity(new Intent(this, Compasshelp.class));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity. The method returns false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}
}
