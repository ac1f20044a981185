/*
 * Completion callback on ending2Image's fade-out that moves EndingScreen to its final "thanks"
 * step 5.
 */
package app.ending;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

class Step5Listener implements OnActionCompleted {
	final EndingScreen screen;
	
	Step5Listener(EndingScreen screen) {
		this.screen = screen;
	}
	
	public void completed (Action action) {
		screen.showStep(5);
	}
}
