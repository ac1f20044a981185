/*
 * Completion listener for non-rising popups; like the rising variant, it marks the popup invisible
 * so MessageManager removes it on its next update.
 */
package app.game;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

class PopupHideOnFadeEnd implements OnActionCompleted {
	final FloatingMessage popup;

	PopupHideOnFadeEnd(FloatingMessage popup) {
		this.popup = popup;
	}

	public void completed(Action action) {
		popup.visible = false;
	}
}
