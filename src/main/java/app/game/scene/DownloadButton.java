/*
 * Button on the more-games screen whose press passes GameSettings.storeUrl to Links, which asks
 * Android to view that address.
 */
package app.game.scene;

import cyvidex.common.util.Links;
import app.game.GameSettings;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class DownloadButton extends Image {
    final MoreGamesScreen screen;

    DownloadButton(MoreGamesScreen screen, TextureRegion region, Scaling scaling, int align, String name) {
        super(region, scaling, align, name);
        this.screen = screen;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        Links.openUrl(GameSettings.storeUrl);
        // false leaves the press unclaimed; each further press opens the address again.
        return false;
    }
}
