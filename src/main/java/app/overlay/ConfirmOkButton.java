/*
 * Confirm button of ConfirmDialog: a touch calls exitToMenu on the dialog's GameScene, the same
 * call ConfirmDialog.confirm makes when the back key confirms.
 */
package app.overlay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class ConfirmOkButton extends Image {
    final ConfirmDialog confirmDialog;

    ConfirmOkButton(ConfirmDialog confirmDialog, TextureRegion region, Scaling scaling, int align, String name) {
        super(region, scaling, align, name);
        this.confirmDialog = confirmDialog;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer)
    {
        confirmDialog.game.exitToMenu();
        return false;
    }
}
