package app.ending;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

class Step4Listener implements OnActionCompleted {
    final Story2FadeInListener screen;

    Step4Listener(Story2FadeInListener screen) {
        this.screen = screen;
    }

    public void completed (Action action) {
        screen.screen.showStep(4);
    }
}
