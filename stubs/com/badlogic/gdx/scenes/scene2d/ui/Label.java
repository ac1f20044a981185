// Stand-in for libGDX 0.9.x scene2d.ui Label: a one-line text sized from its BitmapFont; draws nothing.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Label extends Actor {
	final LabelStyle style;
	String text;

	public static class LabelStyle {
		public BitmapFont font;
		public Color fontColor;

		public LabelStyle(BitmapFont font, Color fontColor) {
			this.font = font;
			this.fontColor = fontColor;
		}
	}

	public Label(String text, LabelStyle style, String name) {
		super(name);
		this.style = style;
		setText(text);
	}

	public void setText(String text) {
		this.text = text;
		width = getPrefWidth();
		height = style.font.getLineHeight();
	}

	public float getPrefWidth() {
		return style.font.getWidth(text);
	}
}
