package app.player;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class StraightEnemy extends ScriptedActor {

	public StraightEnemy(String name, TextureAtlas texture, String key) {
		super(name, texture, key);
	}
}
