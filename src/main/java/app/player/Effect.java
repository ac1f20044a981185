/*
 * Hands out pooled one-shot animated effects. obtain searches the shared Assets.effectPool for a
 * slot it can use. An empty slot gets a clone of the template at Assets.effectTemplates[origType].
 * A disabled effect is re-armed by copying that template's animation state. When neither exists,
 * the pool doubles and the search is retried. Each effect is drawn shifted vertically by
 * Assets.shakeOffset.
 */
package app.player;

import app.game.Assets;
import app.tileset.AnimatedTile;
import app.util.GameUtils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Effect extends AnimatedTile {
	public String soundName;
	public byte templateIndex;

	public Effect(String path, TextureAtlas atlas, String name) {
		super(path, atlas, name);
		// Limits the animation to a single run before playback starts.
		setRepeatCount(1);
		play(17, 0);
	}

	public static Effect obtain(int origType, float x, float y) {
		// GameUtils.isEveryNth(2) decides the scan direction: one branch walks from the front of
		// the pool, the other from the back, and each stops at the first slot that is empty or
		// holds a disabled effect.
		if (GameUtils.isEveryNth(2)) {
			for (int i = 0; i < Assets.effectPool.length; i++) {
				if (Assets.effectPool[i] == null) {
					Assets.effectPool[i] = (Effect) Assets.effectTemplates[origType].clone();
					Assets.effectPool[i].reuse(x, y);

					return Assets.effectPool[i];
				} else {
					if (!Assets.effectPool[i].isEnabled()) {
						return Assets.effectPool[i].reuseFrom(origType, x, y);
					}
				}
			}
		} else {
			for (int i = Assets.effectPool.length - 1; i > 0; i--) {
				if (Assets.effectPool[i] == null) {
					Assets.effectPool[i] = (Effect) Assets.effectTemplates[origType].clone();
					Assets.effectPool[i].reuse(x, y);

					return Assets.effectPool[i];
				} else {
					if (!Assets.effectPool[i].isEnabled()) {
						return Assets.effectPool[i].reuseFrom(origType, x, y);
					}
				}
			}
		}
		// no effect available, expand the array;
		Effect[] t = new Effect[2 * Assets.effectPool.length];
		// Old entries keep their indexes and the new upper half is null, so the retry can place
		// the effect there; e.g. a full pool of 8 grows to 16 with slots 8 to 15 free.
		for (int i = 0; i < Assets.effectPool.length; i++) {
			t[i] = Assets.effectPool[i];
		}
		Assets.effectPool = t;
		return obtain(origType, x, y);
	}

	private Effect reuse(float x, float y) {
		setEnabled(true);
		moveTo(x, y);
		return this;
	}

	/**
	 * Switches a recycled effect to the type origType by taking its sprites and animation state
	 * from that template. The position comes from moveTo and is not taken from the template.
	 */
	private Effect reuseFrom(int origType, float x, float y) {
		setEnabled(true);
		moveTo(x, y);
		this.tileSet = Assets.effectTemplates[origType].tileSet;
		this.listener = Assets.effectTemplates[origType].listener;
		this.transform = Assets.effectTemplates[origType].transform;
		this.angle = Assets.effectTemplates[origType].angle;
		this.scaleX = Assets.effectTemplates[origType].scaleX;
		this.scaleY = Assets.effectTemplates[origType].scaleY;
		this.enabled = Assets.effectTemplates[origType].enabled;
		this.animation = Assets.effectTemplates[origType].animation;
		this.frame = Assets.effectTemplates[origType].frame;
		this.lastTime = Assets.effectTemplates[origType].lastTime;
		this.extraDelay = Assets.effectTemplates[origType].extraDelay;
		this.repeatCount = Assets.effectTemplates[origType].repeatCount;
		this.playing = Assets.effectTemplates[origType].playing;
		this.paused = Assets.effectTemplates[origType].paused;
		this.fixedPosition = Assets.effectTemplates[origType].fixedPosition;
		this.playFlags = Assets.effectTemplates[origType].playFlags;
		this.startFrame = Assets.effectTemplates[origType].startFrame;
		this.pausedTime = Assets.effectTemplates[origType].pausedTime;
		this.eventMask = Assets.effectTemplates[origType].eventMask;
		this.sprites = Assets.effectTemplates[origType].sprites;
		return this;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		render(Assets.renderer, this.x, this.y + Assets.shakeOffset);
	}
}
