/*
 * Continue button for HelpScreen. Each touch plays a click and advances the help screen by one
 * page. On the last page it hands control back to the pause menu.
 */
package app.ui.menu;

import app.util.AudioManager;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class CancelButton extends Image{
	final HelpScreen helpScreen ;
	CancelButton(HelpScreen helpScreen,  TextureRegion region, Scaling scaling,
			int align, String name) {
		super(region, scaling, align, name);
		this.helpScreen = helpScreen ;
	}
	@Override
	public boolean touchDown(float x, float y, int pointer){
		AudioManager.playSound(helpScreen.resources.click1);
		// States 0 and 1 step to the next page through setState. State 2 calls returnToPause,
		// which disposes the help stage. Any other value is ignored.
		switch (helpScreen.state) {
		case 0:
			helpScreen.setState((byte) 1);
			break;
		case 1:
			helpScreen.setState((byte) 2);
			break;
		case 2:
			helpScreen.returnToPause();
			break;
		default:
			break;
		}
		return false;
	}
}
