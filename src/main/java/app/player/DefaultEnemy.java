package app.player;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class DefaultEnemy extends ScriptedActor {

	public DefaultEnemy(String name, TextureAtlas texture, String key) {
		super(name, texture, key);
	}
}
