package app.player;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class SplitEnemy extends ScriptedActor {

	public SplitEnemy(String name, TextureAtlas texture, String key) {
		super(name, texture, key);
	}
}
