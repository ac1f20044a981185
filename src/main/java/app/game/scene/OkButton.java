/*
 * Confirm button of the quit dialog: a press ends the application through Gdx.app.exit, while
 * CancelQuitButton on the same QuitScreen returns to the menu instead.
 */
package app.game.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class OkButton extends Image {
    final QuitScreen screen;

    OkButton(QuitScreen screen, TextureRegion region, Scaling scaling, int align, String name) {
        super(region, scaling, align, name);
        this.screen = screen;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        Gdx.app.exit();
        return false;
    }
}
