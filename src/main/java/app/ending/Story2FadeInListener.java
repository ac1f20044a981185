/*
 * Completion listener in the ending sequence: when its action ends, it starts a two-second
 * fade-out of story2Image. That fade-out's own completion goes to a new Step4Listener built from
 * this listener.
 */
package app.ending;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;

class Story2FadeInListener implements OnActionCompleted {
    final EndingScreen screen;

    Story2FadeInListener(EndingScreen screen) {
        this.screen = screen;
    }

    public void completed (Action action) {
        screen.story2Image.action(FadeOut.$(2.0f).setCompletionListener(new Step4Listener(this)));
    }
}
