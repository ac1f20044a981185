/*
 * Banner actor that starts at x=480 and moves left 20 units per update until its right edge
 * reaches 480, or 520 for a language prefix other than "en/". After that it counts 40 more updates
 * and starts a 1 s fade with a BannerHideOnFadeEnd completion listener. MessageManager calls
 * update and removes the banner once it is invisible.
 */
package app.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;

public class ScrollBanner extends Actor {
private TextureRegion icon;

private float timePassed;

public ScrollBanner(TextureRegion banner) {
	icon = banner;
x=480;
y=500;
}

public void update() {
  int margin=GameSettings.languagePrefix.equals("en/")?0:40;
	// Example: a 300-wide banner with the "en/" prefix stops once x is 180 or less, which takes 15
	// steps from 480.
	if (x>margin+(480-icon.getRegionWidth())) {
		x -= 20;
	} else if (timePassed == 40) {
		action(FadeOut.$(1.0f).setCompletionListener(new BannerHideOnFadeEnd(this)));
		// The counter is raised here as well, so it moves past 40 and the fade starts only once.
		timePassed++;
	} else {
		timePassed++;
	}
}

@Override
public void draw(SpriteBatch batch, float parentAlpha) {
	batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
	// The left edge is drawn at x and the vertical centre at y.
	batch.draw(icon, x, y - icon.getRegionHeight() / 2);
}

@Override
public Actor hit(float x, float y) {
	return null;
}
}
