package app.player;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class BossEnemy extends ScriptedActor {

	public BossEnemy(String name, TextureAtlas texture, String key) {
		super(name, texture, key);
	}
}
