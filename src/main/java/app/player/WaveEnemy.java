package app.player;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class WaveEnemy extends ScriptedActor {

	public WaveEnemy(String name, TextureAtlas texture, String key) {
		super(name, texture, key);
	}
}
