/*
 * Achievement board that, when touched, opens the store rating page, records achievement 14 as
 * unlocked and reports a clickRateButton analytics event. The unlock is saved on the tap itself,
 * with no check that the page opened.
 */
package app.game.scene;

import app.game.Prefs;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import cyvidex.common.util.Links;
import cyvidex.main.CyvidexAndroid;

class RateButton extends Image {
    final AchievementScreen screen;

    RateButton(AchievementScreen screen, TextureRegion region, Scaling scaling, int align, String name) {
        super(region, scaling, align, name);
        this.screen = screen;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        Links.openUrl("market://details?id=cyvidex.main");
        Prefs.saveAchievement(14, true);
        com.umeng.stats.Analytics.reportEvent(CyvidexAndroid.activity, "clickRateButton");
        return false;
    }
}
