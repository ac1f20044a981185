package app.player;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class CircleEnemy extends ScriptedActor {

	public CircleEnemy(String name, TextureAtlas texture, String key) {
		super(name, texture, key);
	}
}
