/*
 * A ScriptedActor that passes path, atlas and name straight to its parent.
 */
package app.player;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class BossEnemy extends ScriptedActor {

	public BossEnemy(String path, TextureAtlas atlas, String name) {
		super(path, atlas, name);
	}
}
