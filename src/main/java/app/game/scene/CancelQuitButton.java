/*
 * Cancel button of the quit dialog: each press plays the click sound, then swaps the QuitScreen
 * for a new MenuScreen on the same navigator with a 0.3-second fade-out.
 */
package app.game.scene;

import app.util.AudioManager;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class CancelQuitButton extends Image {
    final QuitScreen screen;

    CancelQuitButton(QuitScreen screen, TextureRegion region, Scaling scaling, int align, String name) {
        super(region, scaling, align, name);
        this.screen = screen;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        AudioManager.playSound(Assets.getInstance().click1);
        screen.transitionTo(new MenuScreen(screen.getNavigator()), FadeOut.$(0.3f));
        // false leaves the press unclaimed, so the stage keeps offering it to actors beneath.
        return false;
    }
}
