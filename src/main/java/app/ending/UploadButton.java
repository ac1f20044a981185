/*
 * Image actor that only stores the ResultPanel it belongs to; it overrides no touch method, so
 * presses get Image's default handling.
 */
package app.ending;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class UploadButton extends Image {
	final ResultPanel panel;
	
	UploadButton(ResultPanel panel, TextureRegion region, Scaling scaling, int align, String name) {
		super(region, scaling, align, name);
		this.panel = panel;
	}
}
