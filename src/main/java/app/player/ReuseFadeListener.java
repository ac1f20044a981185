package app.player;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

class ReuseFadeListener implements OnActionCompleted {
	final FadingSprite sprite;

	ReuseFadeListener(FadingSprite sprite) {
		this.sprite = sprite;
	}

	public void completed(Action action) {
		sprite.setAlive(false);
	}
}
