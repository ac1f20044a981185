// Stand-in for libGDX 0.9.x AndroidApplication: the Activity that hosts the game view and drives
// the ApplicationListener from the main looper, one render() every 30 ms.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GLCommon;

public class AndroidApplication extends Activity implements Application, Graphics, Files {
	ApplicationListener listener;
	AndroidInput input;
	Audio audio;
	Handler handler;
	boolean running;
	int width, height, fps, frames;
	float deltaTime;
	long lastFrame, fpsStart;

	final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			deltaTime = (now - lastFrame) / 1000f;
			lastFrame = now;
			frames++;
			if (now - fpsStart >= 1000) {
				fps = frames;
				frames = 0;
				fpsStart = now;
			}
			listener.render();
			input.endFrame();
			if (running) handler.postDelayed(this, 30);
		}
	};

	public View initializeForView(ApplicationListener listener, boolean useGL20) {
		this.listener = listener;
		handler = new Handler(Looper.getMainLooper());
		input = new AndroidInput(this);
		audio = new Audio();
		Gdx.app = this;
		Gdx.graphics = this;
		Gdx.files = this;
		Gdx.input = input;
		Gdx.audio = audio;
		Gdx.gl = new GLCommon();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels;
		// create and resize run at once on this thread, and a plain View is returned. libGDX
		// instead returns a GL surface view and calls them from its GL thread once the surface
		// exists.
		listener.create();
		listener.resize(width, height);
		startLoop();
		return input.view;
	}

	void startLoop() {
		if (running) return;
		running = true;
		lastFrame = fpsStart = SystemClock.uptimeMillis();
		input.registerSensor();
		handler.postDelayed(frame, 30);
	}

	protected void onPause() {
		super.onPause();
		running = false;
		handler.removeCallbacks(frame);
		input.unregisterSensor();
		listener.pause();
	}

	protected void onResume() {
		super.onResume();
		listener.resume();
		startLoop();
	}

	protected void onDestroy() {
		super.onDestroy();
		listener.dispose();
	}

	public Preferences getPreferences(String name) {
		return new AndroidPreferences(getSharedPreferences(name, MODE_PRIVATE));
	}

	public ApplicationType getType() {
		return ApplicationType.Android;
	}

	public void exit() {
		// finish runs directly here; libGDX posts it to its handler.
		finish();
	}

	public void log(String tag, String message) {
		Log.i(tag, message);
	}

	public Audio getAudio() {
		return audio;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public float getDeltaTime() {
		return deltaTime;
	}

	public int getFramesPerSecond() {
		return fps;
	}

	public FileHandle internal(String path) {
		return new FileHandle(getAssets(), path);
	}
}
