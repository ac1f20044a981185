package app.player;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class ChaserEnemy extends ScriptedActor {

	public ChaserEnemy(String name, TextureAtlas texture, String key) {
		super(name, texture, key);
	}
}
