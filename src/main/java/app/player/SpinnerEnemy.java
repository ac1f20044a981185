package app.player;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class SpinnerEnemy extends ScriptedActor {

	public SpinnerEnemy(String name, TextureAtlas texture, String key) {
		super(name, texture, key);
	}
}
