/*
 * A ScriptedActor that passes path, atlas and name straight to its parent.
 */
package app.player;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class SpinnerEnemy extends ScriptedActor {

	public SpinnerEnemy(String path, TextureAtlas atlas, String name) {
		super(path, atlas, name);
	}
}
