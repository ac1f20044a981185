/*
 * Image that the result panel uses as its continue button. Each touch advances Assets.playerType
 * by one. While another stage remains, it saves the rank and opens a loading screen for a new
 * GameScene. Past lastStage it resets playerType to 1 and fades into the EndingScreen.
 */
package app.ending;

import app.game.Assets;
import app.game.GameScene;
import app.game.Prefs;
import app.game.scene.LoadingScreen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class ContinueButton extends Image {
	final ResultPanel panel;
	
	ContinueButton(ResultPanel panel, TextureRegion region, Scaling scaling, int align, String name) {
		super(region, scaling, align, name);
		this.panel = panel;
	}
	
	public boolean touchDown (float x, float y, int pointer) {
		// With lastStage 3 and playerType 3, the increment gives 4, so no rank is saved,
		// playerType goes back to 1 and the ending plays.
		Assets.playerType++;
    	if(Assets.playerType <= Assets.lastStage) {
    		Prefs.saveRank();
    	}
    	
    	if(Assets.playerType > Assets.lastStage) {
    		Assets.playerType = 1;
    		panel.session.transitionTo(new EndingScreen(panel.session.getNavigator()), FadeOut.$(0.3f));
    	}
    	else {
    		panel.session.transitionTo(new LoadingScreen(panel.session.getNavigator(), new GameScene(panel.session.getNavigator())), FadeOut.$(0.3f));
    	}
    	
        // Returning false means this actor does not ask for the drag and release events that
        // follow the touch.
        return false;
    }
}
