package app.player;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class SpawnTable extends ScriptedActor {

	public SpawnTable(String name, TextureAtlas texture, String key) {
		super(name, texture, key);
	}
}
