/*
 * Completion listener that calls exit on its EndingScreen once the action it is attached to
 * finishes.
 */
package app.ending;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

class ExitListener implements OnActionCompleted {
	final EndingScreen screen;
	
	ExitListener(EndingScreen screen) {
		this.screen = screen;
	}
	
	public void completed (Action action) {
		screen.exit();
	}
}
