/*
 * Cancel button of ConfirmDialog on the game-over overlay: a touch puts GameOverScreen back in
 * stateMain and routes input to its main stage, leaving the dialog allocated until the next
 * showConfirm or dispose.
 */
package app.overlay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class ConfirmCancelButton extends Image {
    final ConfirmDialog confirmDialog;

    ConfirmCancelButton(ConfirmDialog confirmDialog, TextureRegion region, Scaling scaling, int align, String name) {
        super(region, scaling, align, name);
        this.confirmDialog = confirmDialog;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer)
    {
        confirmDialog.game.gameOverScreen.state = confirmDialog.game.gameOverScreen.stateMain;
        Gdx.input.setInputProcessor(confirmDialog.game.gameOverScreen.stage);
        return false;
    }
}
