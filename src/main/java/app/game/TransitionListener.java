package app.game;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

/**
 * Completion listener that hands the target screen to the owner's navigator once the exit action
 * finishes. It does not enable input.
 */
class TransitionListener implements OnActionCompleted {
    final BaseScreen owner;
    /**
     * after the current screen exit transition completed, this screen will be
     * set automatically. This use-case is popular when switching from one
     * screen to another.
     */
    private final ScreenCallbacks target;

    TransitionListener(BaseScreen owner, ScreenCallbacks target) {
        this.owner=owner;
        this.target = target;
    }

    @Override
    public void completed(Action action) {
        owner.getNavigator().setScreen(target);
    }
}
