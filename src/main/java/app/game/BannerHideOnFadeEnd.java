/*
 * Completion listener that sets its ScrollBanner's visible flag to false once the attached action
 * finishes.
 */
package app.game;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

class BannerHideOnFadeEnd implements OnActionCompleted {
	final ScrollBanner banner;

	BannerHideOnFadeEnd(ScrollBanner banner) {
		this.banner = banner;
	}

	public void completed(Action action) {
		banner.visible = false;
	}
}
