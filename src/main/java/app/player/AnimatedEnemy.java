package app.player;

import app.game.Assets;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Animation indices are 0-3 idle, 4-7 run and 8-11 death, one per direction in the same A-D order.
 * onMoved and onDeath switch on the raw numbers, so changing these values means changing those
 * case labels as well.
 */
public class AnimatedEnemy extends ScriptedActor {
	private int lastAnim;
	private final int animStillA;
	private final int animStillB;
	private final int animStillC;
	private final int animStillD;
	private final int animRunA;
	private final int animRunB;
	private final int animRunC;
	private final int animRunD;
	private final int animDeathA;
	private final int animDeathB;
	private final int animDeathC;
	private final int animDeathD;

	/**
	 * Constructor for AnimatedEnemy class.
	 *
	 * @param path    the directory of the enemy's files
	 * @param atlas   the texture atlas for the enemy
	 * @param name    the name of the tile set
	 */
	public AnimatedEnemy(String path, TextureAtlas atlas, String name) {
		super(path, atlas, name);
		animStillA = 0;
		animStillB = 1;
		animStillC = 2;
		animStillD = 3;
		animRunA = 4;
		animRunB = 5;
		animRunC = 6;
		animRunD = 7;
		animDeathA = 8;
		animDeathB = 9;
		animDeathC = 10;
		animDeathD = 11;
	}

	@Override
	public void onMoved(int dx, int dy) {
		// The animation from before this tick is kept so that, once movement stops, the idle
		// switch can pick the still frame matching the run just shown.
		lastAnim = this.getAnimation();
		// Vertical movement (Y axis)
		if (dy > 0) {
			// Moving up
			if (this.getAnimation() != animRunA) {
				this.setAnimation(animRunA);
			}
		} else if (dy < 0) {
			// Moving down
			if (this.getAnimation() != animRunB) {
				this.setAnimation(animRunB);
			}
		}

		// Horizontal movement (X axis)
		if (dx < 0) {
			// Moving left
			if (this.getAnimation() != animRunC) {
				this.setAnimation(animRunC);
			}
		} else if (dx > 0) {
			// Moving right
			if (this.getAnimation() != animRunD) {
				this.setAnimation(animRunD);
			}
		}

		// Reset to idle animations
		if (dx == 0 && dy == 0) {
			// Only run animations 4-7 map to idle. An actor that is already idle or dying keeps
			// its animation.
			switch (lastAnim) {
			case 4:
				if (this.getAnimation() != animStillA) {
					this.setAnimation(animStillA);
				}
				break;
			case 5:
				if (this.getAnimation() != animStillB) {
					this.setAnimation(animStillB);
				}
				break;
			case 6:
				if (this.getAnimation() != animStillC) {
					this.setAnimation(animStillC);
				}
				break;
			case 7:
				if (this.getAnimation() != animStillD) {
					this.setAnimation(animStillD);
				}
				break;
			}
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		render(Assets.renderer, this.x, this.y + Assets.shakeOffset);
	}

	/**
	 * Freezes the enemy and plays a death animation matching the last movement
	 * direction.
	 */
	@Override
	public void onDeath() {
		// Execute action on death
		frozen = true;

		// Death animation based on direction
		switch (this.getAnimation()) {
		// Idle and run of the same direction share one death animation. Any other current
		// animation, such as one already dying, is left unchanged.
		case 0:
		case 4:
			this.setAnimation(animDeathA);
			break;
		case 1:
		case 5:
			this.setAnimation(animDeathB);
			break;
		case 2:
		case 6:
			this.setAnimation(animDeathC);
			break;
		case 3:
		case 7:
			this.setAnimation(animDeathD);
			break;
		}

	}
}
