/*
 * Pooled item tiles. obtain hands out a slot of the shared Assets.itemPool, and reuseFrom copies
 * the numbered template's fields onto that slot. update drops the item each frame and disables it
 * once it is off screen. A disabled slot counts as free, so the pool grows only when every slot is
 * in use.
 */
package app.player;

import app.game.Assets;
import app.game.GameScene;
import app.tileset.AnimatedTile;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * 道具(item.bin)
 */
public class Renderer extends AnimatedTile {
	/**道具类型*/
	public int type;
	/**武器类型(类型0的道具)*/
	public int value;
	/**音效名称*/
	public String soundName;

	public Renderer(String dir, TextureAtlas atlas, String name) {
		super(dir, atlas, name);
		// Animation starts as soon as the object is built, including the templates.
		start();
	}

	/**
	 * 从道具池取出一个道具
	 * @param template 道具模板编号
	 * @param x x坐标
	 * @param y y坐标
	 * @return 道具
	 */
	public static Renderer obtain(int template, float x, float y) {
		for (int i = 0; i < Assets.itemPool.length; i++) {
			if (Assets.itemPool[i] == null) {
				// An empty slot gets a clone of the template and is then reset from it, the same
				// as a reused slot.
				Assets.itemPool[i] = (Renderer) Assets.itemTemplates[template].clone();
				return Assets.itemPool[i].reuseFrom(template, x, y);
			} else if (!Assets.itemPool[i].isEnabled()) {
				return Assets.itemPool[i].reuseFrom(template, x, y);
			}
		}
		// 道具池已满, 扩充一倍
		Renderer[] t = new Renderer[2 * Assets.itemPool.length];
		// The new upper half stays null, so the retry below takes the first new slot.
		for (int i = 0; i < Assets.itemPool.length; i++) {
			t[i] = Assets.itemPool[i];
		}
		Assets.itemPool = t;
		// Example: with 8 busy slots the pool grows to 16, and the retry fills slot 8.
		return obtain(template, x, y);
	}

	private Renderer reuseFrom(int template, float x, float y) {
		Renderer r = Assets.itemTemplates[template];
		setEnabled(true);
		moveTo(x, y);
		this.type = r.type;
		this.value = r.value;
		this.soundName = r.soundName;
		// Tile set, sprites, listener and animation are assigned by reference, so they are shared
		// with the template.
		this.tileSet = r.tileSet;
		this.sprites = r.sprites;
		this.listener = r.listener;
		this.transform = r.transform;
		this.angle = r.angle;
		this.scaleX = r.scaleX;
		this.scaleY = r.scaleY;
		this.animation = r.animation;
		this.frame = r.frame;
		this.lastTime = r.lastTime;
		this.extraDelay = r.extraDelay;
		this.repeatCount = r.repeatCount;
		this.playing = r.playing;
		this.paused = r.paused;
		this.fixedPosition = r.fixedPosition;
		this.playFlags = r.playFlags;
		this.startFrame = r.startFrame;
		this.pausedTime = r.pausedTime;
		this.eventMask = r.eventMask;
		return this;
	}

	/**
	 * 更新道具: 随卷轴下落, 出屏后失效
	 * @param gs 游戏场景
	 */
	public void update(GameScene gs) {
		if (gs.scrolling) {
			// Example: with scrollSpeed 2 while scrolling, y drops by 3 per update.
			this.y -= 1 + gs.scrollSpeed;
		} else {
			this.y -= 1;
		}
		tick();
		// Below y -50 the item is disabled, which frees its pool slot for obtain.
		if (this.y < -50) {
			setEnabled(false);
		}
	}
}
