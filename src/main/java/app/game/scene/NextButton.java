/*
 * Continue button on the tutorial screen that moves from the first help page to the second, then
 * leaves for the menu.
 */
package app.game.scene;

import app.util.AudioManager;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class NextButton extends Image {
    final TutorialScreen screen;

    NextButton(TutorialScreen screen, TextureRegion region, Scaling scaling, int align, String name) {
        super(region, scaling, align, name);
        this.screen = screen;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        AudioManager.playSound(this.screen.assets.click1);
        // pageIndex is set by showPage; any index other than 0 or 1 only plays the click.
        switch (this.screen.pageIndex) {
            case 0:
                this.screen.showPage((byte) 1);
                break;
            case 1:
                this.screen.transitionTo(new MenuScreen(this.screen.getNavigator()), FadeOut.$(0.3f));
                break;
            default:
                break;
        }
        return false;
    }
}
