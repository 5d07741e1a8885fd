/*
 * Drives the camera flash either as a steady torch or as a repeating SOS blink, with both buttons
 * placed according to the screen height. Clicks arrive on the UI thread, flip the ONOFF and
 * SOSONOFF flags and swap drawables. SOS mode starts a background thread that keeps calling
 * flashLightON and flashLightOFF for as long as SOSONOFF stays true. Each on/off pair opens and
 * then releases the camera, so the camera field is non-null only between those two calls. Leaving
 * through the up arrow or the back key clears both flags and switches the torch off before
 * finishing.
 */
package com.lorbevel.jft;

import android.app.ActionBar;
import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

/**
 * Screen with a torch toggle and an SOS blinker. The two modes exclude each other: each click
 * handler refuses to start while the other mode's flag is set, and the torch also while the
 * blink thread is still finishing its last cycle.
 */
public class Contact3_4 extends Activity {

	private ImageButton flashLight;
	private ImageButton sos;

	private boolean flashcamONOFF = false;
	private boolean ONOFF = false;
	/**
	 * Read by the blink thread on every loop pass; it is volatile so that a clear made on the UI
	 * thread becomes visible to that thread.
	 */
	private volatile boolean SOSONOFF = false;
	/**
	 * Kept so the torch handler can check whether the last blink cycle is still running after SOS
	 * was switched off.
	 */
	private Thread sosThread;
	private Camera camera;
	private RelativeLayout home;
	/**
	 * Time of the last accepted SOS click in ms. It starts at 0, so the first click always passes
	 * the debounce.
	 */
	private long lastClickTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact3_4);

		flashLight = (ImageButton) findViewById(R.id.flashLight);
		sos = (ImageButton) findViewById(R.id.sos);
		home = (RelativeLayout) findViewById(R.id.home);
		
		DisplayMetrics dm = getResources().getDisplayMetrics(); 
	    float density = dm.density; // 屏幕密度（0.75 / 1.0 / 1.5）    
	    int screenHeight = dm.heightPixels; // 屏幕高（像素，如：800p） 
	    RelativeLayout.LayoutParams paramsLight = (RelativeLayout.LayoutParams) flashLight.getLayoutParams();// 取控件flashLight当前的布局参数
        
        RelativeLayout.LayoutParams paramsSOS = (RelativeLayout.LayoutParams) sos.getLayoutParams();// 取控件sos当前的布局参数
        
        // Integer math multiplies before dividing. On an 800-pixel-high screen the torch button
        // sits 4000/11 = 363 px from the top and the SOS button 4000/7 = 571 px.
        paramsLight.setMargins(0, screenHeight*5/11, 0, 0);
        paramsSOS.setMargins(0, screenHeight*5/7, 0, 0);
        
        flashLight.setLayoutParams(paramsLight);
        sos.setLayoutParams(paramsSOS);

		flashLight.setOnClickListener(flashLightopenOnClickListener);

		sos.setOnClickListener(sosOnClickListener);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		ActionBar actionBar = getActionBar();
		// Shows the up arrow, whose clicks arrive in onOptionsItemSelected as android.R.id.home.
		actionBar.setDisplayHomeAsUpEnabled(true); 
		return true;
	}

	private View.OnClickListener flashLightopenOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				// SOSONOFF alone is not enough: after SOS is switched off, the thread may still be
				// inside its 600/300 ms cycle holding the camera, so the torch waits until that
				// thread has ended.
				if (!SOSONOFF && (sosThread == null || !sosThread.isAlive())) {
					if (ONOFF) {
						ONOFF = false;
						Log.i("tag", "~~~~~~~~~~~关闭闪光灯~~~~~~~~~~~");
						flashLightOFF();
						home.setBackgroundDrawable(getResources().getDrawable(R.drawable.flash_background));
						flashLight.setBackgroundDrawable(getResources().getDrawable(R.drawable.flash_light_off));
					} else {
						Log.i("tag", "~~~~~~~~~~~打开闪光灯~~~~~~~~~~~");
						flashLightON();
						// Set only after flashLightON returns. If opening the camera throws, the
						// catch skips this line and the drawables, and the torch stays marked off.
						ONOFF = true;
						home.setBackgroundDrawable(getResources().getDrawable(R.drawable.flash_background_on));
						flashLight.setBackgroundDrawable(getResources().getDrawable(R.drawable.flash_light_on));
					}
				} else {
					Toast.makeText(Contact3_4.this, "请关闭SOS在使用手电", Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private View.OnClickListener sosOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			long time = System.currentTimeMillis();
			long timeD = time - lastClickTime;
			// Rejects clicks less than 1200 ms after the last accepted one. A zero or negative gap
			// is let through, and rejected clicks don't update lastClickTime.
			if ((0L < timeD) && (timeD < 1200L)) {
				Toast.makeText(Contact3_4.this, "请不要过于频繁的开关此功能", Toast.LENGTH_SHORT).show();
			} else {
				lastClickTime = time;
				if (!ONOFF) {
					if (SOSONOFF) {
						// This only clears the flag. The thread notices at its next loop check, so
						// the flash can stay lit for up to 600 ms more and the thread can run for
						// about 900 ms more.
						SOSONOFF = false;
						sos.setBackgroundDrawable(getResources().getDrawable(R.drawable.flash_sos_off));
						home.setBackgroundDrawable(getResources().getDrawable(R.drawable.flash_background));
					} else {
						// Turning SOS back on needs 1200 ms after the off click, which is longer
						// than the 900 ms of sleeping left in the previous thread's last cycle.
						SOSONOFF = true;
						sos.setBackgroundDrawable(getResources().getDrawable(R.drawable.flash_sos_on));
						flashLight.setBackgroundDrawable(getResources().getDrawable(R.drawable.flash_light_off));

						home.setBackgroundDrawable(getResources().getDrawable(R.drawable.flash_background_on));
						// 闪烁直到SOS被关闭：亮600ms，灭300ms
						sosThread = new Thread(new Runnable() {
							public void run() {
								while (SOSONOFF) {
									flashLightON();
									try {
										Thread.sleep(600);
									} catch (Exception e) {
										System.out.println("exception:" + e.getMessage());
									}
									flashLightOFF();
									try {
										Thread.sleep(300);
									} catch (Exception e) {
										System.out.println("exception:" + e.getMessage());
									}
								}
							}
						});
						sosThread.start();
					}
				} else {
					Toast.makeText(Contact3_4.this, "请关闭手电在使用SOS功能", Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	/**
	 * Opens the camera anew on every call, so each call must be paired with flashLightOFF before
	 * the next one. Preview is started before the flash mode is set to torch.
	 */
	private void flashLightON() {
		flashcamONOFF = true;
		camera = Camera.open();
		camera.startPreview();
		Camera.Parameters localParameters = camera.getParameters();
		localParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
		camera.setParameters(localParameters);
	}

	/**
	 * Precondition: the camera was opened by flashLightON. Nulling the field after release makes
	 * the next flashLightON open the camera again.
	 */
	private void flashLightOFF() {
		this.flashcamONOFF = false;
		Camera.Parameters localParameters = camera.getParameters();
		localParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		this.camera.setParameters(localParameters);
		this.camera.release();
		this.camera = null;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// 处理返回逻辑
		case android.R.id.home:
			// Clearing the flag stops the blink thread after its current cycle. The torch is
			// switched off only when it is on, because flashLightOFF needs an open camera.
			SOSONOFF = false;
			if (ONOFF) {
				ONOFF = false;
				flashLightOFF();
			}
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	@Override	
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same shutdown as the up arrow. The method returns false for every key, back included, so
		// no key is reported as handled here.
		if (keyCode == KeyEvent.KEYCODE_BACK){
            if (SOSONOFF) {
            	SOSONOFF = false;
            }
            
            if (ONOFF) {
            	ONOFF = false;
				flashLightOFF();
            }
            finish();
        }
        return false;

    }
	
}
