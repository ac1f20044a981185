package app.player;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class ArcEnemy extends ScriptedActor {

	public ArcEnemy(String name, TextureAtlas texture, String key) {
		super(name, texture, key);
	}
}
