/*
 * Completion callback that moves the ending screen to step 4, reaching the screen through the
 * Story2FadeInListener it holds.
 */
package app.ending;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

class Step4Listener implements OnActionCompleted {
    final Story2FadeInListener parent;

    Step4Listener(Story2FadeInListener parent) {
        this.parent = parent;
    }

    public void completed (Action action) {
        parent.screen.showStep(4);
    }
}
