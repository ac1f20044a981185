/*
 * A press hands the decision to ConfirmScreen.onOk. The button holds no state of its own and
 * returns false, leaving the touch unclaimed.
 */
package app.ui.menu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

/**
 * 确认界面中的确认按钮：返回主菜单
 *
 */
class OkButton extends Image{
	final ConfirmScreen confirmScreen ;
	
	OkButton(ConfirmScreen confirmScreen, TextureRegion region, Scaling scaling,
			int align, String name) {
		super(region, scaling, align, name);
		this.confirmScreen = confirmScreen ;
	}
	@Override
	public boolean touchDown(float x, float y, int pointer){
		confirmScreen.onOk();
		return false;
	}
}
