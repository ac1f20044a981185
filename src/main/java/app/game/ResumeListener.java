package app.game;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

/**
 * Completion listener that turns the owner's input back on once its action ends.
 */
class ResumeListener implements OnActionCompleted {
    final BaseScreen owner;

    ResumeListener(BaseScreen owner) {
        this.owner=owner;
    }

    @Override
    public void completed(Action action) {
        // when the action ends, inputs are enabled again.
        owner.setInputEnabled(true);
    }
}
