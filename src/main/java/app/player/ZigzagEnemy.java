package app.player;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class ZigzagEnemy extends ScriptedActor {

	public ZigzagEnemy(String name, TextureAtlas texture, String key) {
		super(name, texture, key);
	}
}
