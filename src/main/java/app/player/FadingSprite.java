/*
 * A pooled one-shot visual effect: each sprite is drawn centred on its position while actions fade
 * it out and shrink it to a tenth of its size over one second. obtain hands out sprites from the
 * shared Assets.fadingSprites array. It creates one in an empty slot or reinitialises one whose
 * alive flag is false, and grows the array when neither is found. The alive flag is the only thing
 * that marks a slot as free.
 */
package app.player;

import app.game.Assets;
import app.util.GameUtils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;

/**
 * Actor that carries a texture region plus the alive flag that the pool in obtain checks.
 */
public class FadingSprite extends Actor {

	private TextureRegion region;
	private boolean alive;

	public FadingSprite(TextureRegion tr, float x, float y) {
		super();
		setAlive(true);
		region = tr;
		this.x = x;
		this.y = y;
		action(FadeOut.$(1.0f).setCompletionListener(new FadeDoneListener(this)));
		action(ScaleTo.$(0.1f, 0.1f, 1.0f));
	}

	/**
	 * Restores alpha to 1 and scale to 1, because the previous fade and scale actions left them
	 * near 0 and 0.1, then queues the same pair of actions again.
	 */
	private FadingSprite reuse(TextureRegion tr, float x, float y) {
		setAlive(true);
		region = tr;
		this.x = x;
		this.y = y;
		color.a = 1;
		this.scaleX = 1;
		this.scaleY = 1;
		action(FadeOut.$(1.0f).setCompletionListener(new FadeDoneListener(this)));
		action(ScaleTo.$(0.1f, 0.1f, 1.0f));
		return this;
		
	}

	/**
	 * The scan direction alternates according to GameUtils.isEveryNth(2), forward from index 0 or
	 * backward from the last index down to index 1. In both directions the first empty or dead
	 * slot wins.
	 */
	public static FadingSprite obtain(TextureRegion tr, float x, float y) {
		
		if(GameUtils.isEveryNth(2)) {
			FadingSprite sprite;
			for (int i = 0; i < Assets.fadingSprites.length; i++) {
				sprite = Assets.fadingSprites[i];
				if(sprite == null) {
					Assets.fadingSprites[i] = new FadingSprite(tr, x, y);
					return Assets.fadingSprites[i];
				} else if (!sprite.isAlive()) {
					return sprite.reuse(tr, x, y);
				}
			}
		} else {
			FadingSprite sprite;
			for (int i = Assets.fadingSprites.length-1; i > 0; i--) {
				sprite = Assets.fadingSprites[i];
				if(sprite == null) {
					Assets.fadingSprites[i] = new FadingSprite(tr, x, y);
					return Assets.fadingSprites[i];
				} else if (!sprite.isAlive()) {
					return sprite.reuse(tr, x, y);
				}
			}
		}
		
		

		// pool is full: double its size and retry
		FadingSprite[] n = new FadingSprite[Assets.fadingSprites.length * 2];
		for (int i = 0; i < Assets.fadingSprites.length; i++) {
			n[i] = Assets.fadingSprites[i];
		}
		Assets.fadingSprites = n;

		return obtain(tr, x, y);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// Subtracts half the region size so that x, y is the centre; the sizes are ints, so odd
		// sizes round down.
		batch.draw(region, x - region.getRegionWidth() / 2, y - region.getRegionHeight() / 2);
	}

	/**
	 * Returning null keeps the effect from ever catching touch input.
	 */
	@Override
	public Actor hit(float x, float y) {
		return null;
	}

	public void setAlive(boolean alive) {
		this.alive = alive;
	}

	public boolean isAlive() {
		return alive;
	}

}
