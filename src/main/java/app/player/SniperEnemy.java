package app.player;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class SniperEnemy extends ScriptedActor {

	public SniperEnemy(String name, TextureAtlas texture, String key) {
		super(name, texture, key);
	}
}
