// Stand-in for libGDX 0.9.x scene2d.ui Slider: a value set by touching/dragging across its width.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Slider extends Actor {
	final float min, max, steps;
	float value;
	ValueChangedListener listener;

	public interface ValueChangedListener {
		public void changed(Slider slider, float value);
	}

	/**
	 * The skin is ignored, unlike libGDX, whose Slider takes its look and size from the skin's
	 * style.
	 */
	public Slider(float min, float max, float steps, Skin skin) {
		this.min = min;
		this.max = max;
		this.steps = steps;
		value = min;
		height = 20;
	}

	public void setValue(float value) {
		this.value = value;
	}

	public void setValueChangedListener(ValueChangedListener listener) {
		this.listener = listener;
	}

	public boolean touchDown(float x, float y, int pointer) {
		calculateValue(x);
		return true;
	}

	public void touchDragged(float x, float y, int pointer) {
		calculateValue(x);
	}

	void calculateValue(float x) {
		float v = min + Math.round((max - min) * Math.max(0, Math.min(1, x / width)) / steps) * steps;
		v = Math.min(max, v);
		if (v == value) return;
		value = v;
		if (listener != null) listener.changed(this, v);
	}
}
