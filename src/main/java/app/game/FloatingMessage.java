/*
 * Scene2d actor for a popup that shows either an icon or a number. MessageManager drives it by
 * calling update once per frame. Rising popups move up one pixel whenever GameUtils.isEveryNth(2)
 * holds and begin a 0.8 s fade at update 30. Other popups stay still and fade over 1 s from update
 * 70. When the fade completes, a listener hides the actor, and MessageManager then removes it.
 */
package app.game;

import app.util.GameUtils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;

public class FloatingMessage extends Actor {
private TextureRegion icon;
private NumberLabel numLabel;
private float timePassed;
private boolean rising;

public FloatingMessage(TextureRegion region, String name, boolean rising) {
	super(name);
	icon = region;
	this.rising = rising;
}

public FloatingMessage(String name, int textNumber, TextureRegion font, boolean rising) {
	super(name);
	// Alignment 1 centres the digits on x.
	numLabel = new NumberLabel(font, 1, "num");
	numLabel.setValue(textNumber);
	this.rising = rising;
}

public void update() {
	if (rising) {
		// timePassed counts update calls, not seconds; because it only grows by one, the equality
		// test starts the fade once.
		if (timePassed == 30) {
			action(FadeOut.$(0.8f).setCompletionListener(new PopupHideOnFadeDone(this)));
		}
		if (GameUtils.isEveryNth(2)) {
			y += 1;
		}
	} else {
		if (timePassed == 70) {
			action(FadeOut.$(1.0f).setCompletionListener(new PopupHideOnFadeEnd(this)));
		}
	}
	timePassed++;
}

@Override
public void draw(SpriteBatch batch, float parentAlpha) {
	if (numLabel != null) {
		numLabel.x = x;
		numLabel.y = y;
		numLabel.draw(batch, parentAlpha);
	} else {
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// The icon is centred on (x, y).
		batch.draw(icon, x - icon.getRegionWidth() / 2, y - icon.getRegionHeight() / 2);
	}
}

/**
 * Returning null means the popup never takes touches.
 */
@Override
public Actor hit(float x, float y) {
	return null;
}
}
