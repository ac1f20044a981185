/*
 * Plays a one-shot two-ring burst centred on the actor's position, using sprites from the effect
 * atlas. Each draw call renders both sprites and then advances the animation one step, so the
 * effect's pace follows the draw rate. The outer ring grows and fades over 50 steps, after which
 * the actor hides itself. The inner ring pulses and turns invisible after ten steps. reset
 * restores the start state so one instance can be replayed.
 */
package app.effect;

import app.game.Assets;
import app.util.GameUtils;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class BombEffect extends Actor {
	private TextureAtlas atlas;
	public Sprite outerRing;
	public Sprite innerRing;
	private int outerHalfWidth = 0;
	private int outerHalfHeight = 0;
	private int innerHalfWidth = 0;
	private int innerHalfHeight = 0;
	
	float alpha;
	float ringScale;
	float innerAlpha;
	float innerScale = 1.0f;
	int frameCount;
	int pulseCounter;
	
	public BombEffect() {
		super("");
		atlas = GameUtils.loadAtlas(Assets.effectDir,"nuclearBomb");
		outerRing = new Sprite(atlas.findRegion("bombRing"));
		innerRing = new Sprite(atlas.findRegion("bombRing2"));
		outerHalfWidth = outerRing.getRegionWidth() / 2;
		outerHalfHeight = outerRing.getRegionHeight() / 2;
		innerHalfWidth = innerRing.getRegionWidth() / 2;
		innerHalfHeight = innerRing.getRegionHeight() / 2;
		this.reset();
	}
	
	private void updateEffect() {
		updateOuter();
		updateInner();
	}
	
	private void updateOuter() {
		if (frameCount < 50) {
			// Sprite.scale adds to the current scale, so growth slows as ringScale shrinks: from
			// the reset scale 0.1 the ring reaches 0.6, then 1.09, then 1.57.
			outerRing.scale(ringScale);
			outerRing.setColor(outerRing.getColor().r, outerRing.getColor().r, outerRing.getColor().r, alpha);
			if (ringScale > 0.1f)
				ringScale -= 0.01f;
			alpha -= 0.02f;
			++frameCount;
		} else {
			this.visible = false;
			System.out.println("xiaoshi");
		}
	}
	
	private void updateInner() {
		innerRing.setScale(innerScale);
		// setScale above uses the previous step's value. Counters 0-1 choose 0.7 and 2-3 choose
		// 1.0. At 4 the counter goes back to 0, and the increment below makes it 1.
		if (pulseCounter < 2) {
			innerScale = 0.7f;
		} else if (pulseCounter >= 2 && pulseCounter < 4) {
			innerScale = 1.0f;
		} else {
			pulseCounter = 0;
		}
		
		if (frameCount > 10) {
			innerAlpha = 0.0f;
			innerRing.setColor(outerRing.getColor().r, outerRing.getColor().r, outerRing.getColor().r, innerAlpha);
		}
		++pulseCounter;
	}
	
	public void reset() {
		this.visible = true;
		outerRing.setScale(0.1f, 0.1f);
		innerRing.setScale(0.1f, 0.1f);
		ringScale = 0.5f;
		alpha = 1.0f;
		frameCount = 0;
		innerScale = 1.0f;
		innerAlpha = 1.0f;
		innerRing.setColor(outerRing.getColor().r, outerRing.getColor().r, outerRing.getColor().r, 1.0f);
	}
	
	public void dispose() {
		atlas.dispose();
	}
	
	@Override
	public Actor hit(float x, float y) {
		return null;
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The cached half sizes centre each sprite on x,y.
		outerRing.setPosition(x - outerHalfWidth, y - outerHalfHeight);
		outerRing.draw(batch);
		innerRing.setPosition(x - innerHalfWidth, y - innerHalfHeight);
		innerRing.draw(batch);
		// Updating after drawing means the first frame shows the reset state.
		updateEffect();
	}

}
