/*
 * A ScriptedActor that passes path, atlas and name straight to its parent.
 */
package app.player;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class DefaultEnemy extends ScriptedActor {

	public DefaultEnemy(String path, TextureAtlas atlas, String name) {
		super(path, atlas, name);
	}
}
