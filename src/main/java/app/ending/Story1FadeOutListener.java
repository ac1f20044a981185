/*
 * Last link of the first caption chain: once story1Image has faded out, it tells the EndingScreen,
 * through the fade-in listener it holds, to show step 2.
 */
package app.ending;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

class Story1FadeOutListener implements OnActionCompleted {
	final Story1FadeInListener parent;
	
	Story1FadeOutListener(Story1FadeInListener parent) {
		this.parent = parent;
	}
	
	public void completed (Action action) {
		parent.screen.showStep(2);
	}
}
