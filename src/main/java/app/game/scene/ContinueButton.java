/*
 * Continue button on the achievement screen that starts the slide to the next page and, from the
 * last page, returns to the menu.
 */
package app.game.scene;

import app.util.AudioManager;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class ContinueButton extends Image {
    final AchievementScreen screen;

    ContinueButton(AchievementScreen screen, TextureRegion region, Scaling scaling, int align, String name) {
        super(region, scaling, align, name);
        this.screen = screen;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        // Starts sliding to the next page once the previous slide has finished; leaves after the last page.
        if (this.screen.page < 2) {
            // A tap during a running slide is ignored, so page never runs ahead of the rows.
            if (this.screen.slideFrames >= 10) {
                this.screen.page++;
                this.screen.slideFrames = 0;
            }
        } else {
            this.screen.transitionTo(new MenuScreen(this.screen.getNavigator()), FadeOut.$(0.3f));
        }
        // The click sound plays on every tap, including ignored ones.
        AudioManager.playSound(this.screen.assets.click1);
        return false;
    }
}
