/*
 * Actor that draws a non-negative integer from a strip of ten equal-width digit glyphs ordered 0
 * to 9 from left to right. draw splits the value into digits in a reused buffer. It then draws
 * each digit by moving the shared region onto that glyph's slot and placing it according to
 * alignMode. A negative value is made positive in place the first time it is drawn.
 */
package app.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class NumberLabel extends Actor {
private TextureRegion digitRegion;
private int value, digitWidth, digitHeight, alignMode;
private byte[] digitBuffer;

public NumberLabel(TextureRegion font, int align, String name) {
	super(name);
	digitRegion = font;
	// Example: a 200-pixel strip gives 20-pixel digits; the digit height is the full region
	// height.
	digitWidth = font.getRegionWidth() / 10;
	digitHeight = font.getRegionHeight();
	alignMode = align;
}

/**
 * Length of the decimal text, which counts a minus sign for a negative value that has not been
 * drawn yet.
 */
public float getTextWidth() {
	return String.valueOf(value).length() * digitWidth;
}

public void setValue(int value) {
	this.value = value;
}

@Override
public void draw(SpriteBatch batch, float parentAlpha) {
	// The stored value loses its sign for later calls too; Math.abs(Integer.MIN_VALUE) stays
	// negative, so the loop below counts one digit and the range check skips it.
	if (value < 0) {
		value = Math.abs(value);
	}
	byte digits = 1;
	int temp = value;
	// Example: 305 makes temp go 30 then 3, so digits ends at 3.
	while (temp > 9) {
		temp /= 10;
		digits++;
	}
	int remaining = value;
	if (digitBuffer == null) {
		digitBuffer = new byte[10];
	}
	if (digits > digitBuffer.length) {
		digitBuffer = new byte[digitBuffer.length * 2];
	}
	int index = digits - 1;
	// Fills the buffer from the end, so 305 becomes 3, 0, 5 from index 0.
	for (int i = 0; i < digits; i++) {
		byte digit = (byte) (remaining % 10);
		remaining /= 10;
		digitBuffer[index--] = digit;
	}
	batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
	for (int i = 0; i < digits; i++) {
		byte digit = digitBuffer[i];
		if (digit < 0 || digit > 9) {
			continue;
		}
		// 1: centred on x, 8: starting at x, 16: ending at x
		switch (alignMode) {
		case 1:
			// setRegion changes the region passed to the constructor, so any other holder of that
			// region sees the last digit's bounds.
			digitRegion.setRegion(digit * digitWidth, 0, digitWidth, digitHeight);
			if (scaleX == 1 && scaleY == 1 && rotation == 0) {
				// Example: three 20-pixel digits centred at x=100 are drawn at 70, 90 and 110.
				batch.draw(digitRegion, x - (digitWidth * digits) / 2 + digitWidth * i, y);
			} else {
				batch.draw(digitRegion, x - (digitWidth * digits) / 2 + digitWidth * i, y, originX, originY, digitWidth,
						digitHeight, scaleX, scaleY, rotation);
			}
			break;
		case 8:
			digitRegion.setRegion(digit * digitWidth, 0, digitWidth, digitHeight);
			if (scaleX == 1 && scaleY == 1 && rotation == 0) {
				batch.draw(digitRegion, x + digitWidth * i, y);
			} else {
				batch.draw(digitRegion, x + digitWidth * i, y, originX, originY, digitWidth, digitHeight, scaleX, scaleY,
						rotation);
			}
			break;
		case 16:
			digitRegion.setRegion(digit * digitWidth, 0, digitWidth, digitHeight);
			if (scaleX == 1 && scaleY == 1 && rotation == 0) {
				// Example: three 20-pixel digits ending at x=100 are drawn at 40, 60 and 80.
				batch.draw(digitRegion, x - (digits - i) * digitWidth, y);
			} else {
				batch.draw(digitRegion, x - (digits - i) * digitWidth, y, originX, originY, digitWidth, digitHeight,
						scaleX, scaleY, rotation);
			}
			break;
		}
	}
}

@Override
public Actor hit(float x, float y) {
	return null;
}
}
