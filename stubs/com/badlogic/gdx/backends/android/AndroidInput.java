// Stand-in for libGDX 0.9.x AndroidInput: owns the game View; its touches and keys go synchronously
// to the current InputProcessor, the accelerometer is read from the Activity's SensorManager.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

public class AndroidInput implements Input, SensorEventListener {
	final AndroidApplication app;
	final View view;
	final SensorManager sensors;
	InputProcessor processor;
	boolean catchBack, catchMenu, touched, justTouched;
	int x, y, frameX, frameY;
	float accelX, accelY;

	AndroidInput(AndroidApplication app) {
		this.app = app;
		sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		view = new View(app) {
			public boolean onTouchEvent(MotionEvent event) {
				return onTouch(event);
			}

			public boolean onKeyDown(int keyCode, KeyEvent event) {
				if (processor != null) processor.keyDown(keyCode);
				return true;
			}

			public boolean onKeyUp(int keyCode, KeyEvent event) {
				boolean handled = processor != null && processor.keyUp(keyCode);
				// Back finishes the activity unless it is caught or the processor handles it.
				// libGDX ignores the processor's answer and leaves an uncaught Back to Android.
				if (keyCode == Keys.BACK && !catchBack && !handled) AndroidInput.this.app.finish();
				return true;
			}
		};
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	boolean onTouch(MotionEvent event) {
		x = (int) event.getX();
		y = (int) event.getY();
		// Only one pointer is followed, and each event reaches the processor at once on the UI
		// thread. libGDX tracks several pointers and queues events until the next frame.
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touched = justTouched = true;
			frameX = x;
			frameY = y;
			if (processor != null) processor.touchDown(x, y, 0, 0);
			break;
		case MotionEvent.ACTION_MOVE:
			if (processor != null) processor.touchDragged(x, y, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touched = false;
			if (processor != null) processor.touchUp(x, y, 0, 0);
			break;
		}
		return true;
	}

	/** Called after each render(): justTouched and the deltas are per frame. */
	void endFrame() {
		justTouched = false;
		frameX = x;
		frameY = y;
	}

	void registerSensor() {
		if (sensors != null) sensors.registerListener(this, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}

	void unregisterSensor() {
		if (sensors != null) sensors.unregisterListener(this);
	}

	public void onSensorChanged(SensorEvent event) {
		accelX = event.values[0];
		accelY = event.values[1];
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	public void setCatchBackKey(boolean catchBack) {
		this.catchBack = catchBack;
	}

	public void setCatchMenuKey(boolean catchMenu) {
		this.catchMenu = catchMenu;
	}

	public boolean justTouched() {
		return justTouched;
	}

	public boolean isTouched() {
		return touched;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getDeltaX() {
		return x - frameX;
	}

	public int getDeltaY() {
		return y - frameY;
	}

	public float getAccelerometerX() {
		return accelX;
	}

	public float getAccelerometerY() {
		return accelY;
	}

	public void vibrate(int milliseconds) {
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) vibrator.vibrate(milliseconds);
	}
}
