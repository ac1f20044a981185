/*
 * Plays an animation from a TileSet as a scene2d actor, stepping frames on a timer through tick or
 * update and drawing the current frame with TileSet.drawFrame, whose patches read this tile's
 * transform, fixed-point scale and angle. The playback fields are shared by play, togglePause,
 * stop and update. Each state change fires a listener event when its bit is set in eventMask.
 */
package app.tileset;

import app.game.Assets;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class AnimatedTile extends Actor implements Cloneable {

	public TileSet tileSet;
	public boolean paused;
	public boolean fixedPosition;

	public int transform;
	public int frame;
	public int animation;
	public boolean playing;
	public int lastTime;
	public int startFrame;
	public int playFlags;
	public int pausedTime;
	public int angle;
	public int scaleX;
	public int scaleY;
	public int repeatCount;
	public boolean enabled;
	public Sprite[] sprites;
	/**
	 * Each bit enables one listener event, and the event code passed equals the bit: 1 play, 2
	 * pause toggle, 4 stop, 8 previous frame, 16 next frame, 32 move, 64 enabled change, 128
	 * before drawing and 256 after drawing.
	 */
	public int eventMask;
	public TileListener listener;
	public TextureAtlas atlas;
	public int extraDelay;
	private TileRenderer renderer;

	public AnimatedTile(String path, TextureAtlas atlas, String name) {
		super(name);
		this.atlas = atlas;
		TileSet tileSet = TileSet.loadFromPath(path + name + ".sprite");
		MathUtil.loadSprites(tileSet, this.atlas, name);
		scaleX = 10000;
		scaleY = 10000;
		// A negative count never reaches zero in update, so the animation loops until stop is
		// called.
		setRepeatCount(-1);
		enabled = true;
		this.tileSet = tileSet;
		setExtraDelay(50);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (listener != null
				&& (eventMask & 0x40) != 0) {
			listener.onEvent(this, null,
					64);
		}
	}

	public void moveTo(float x, float y) {
		this.x = x;
		this.y = y;
		if (listener != null && (eventMask & 0x20) != 0) {
			listener.onEvent(this, null, 32);
		}
	}

	public void setAnimation(int index) {
		if (index >= 0 && index < tileSet.animIds.length
				&& animation != index) {
			animation = index;
			setFrame(0);
		}
	}

	public int getAnimation() {
		return animation;
	}

	public void setFrame(int index) {
		if (index >= 0 && index < tileSet.actions[animation].indices.length) {
			frame = index;
		}
	}

	public int getFrame() {
		return frame;
	}

	public int getFrameId() {
		return tileSet.actions[animation].indices[frame];
	}

	public int getFrameCount() {
		return tileSet.actions[animation].indices.length;
	}

	public void setExtraDelay(int extraDelay) {
		this.extraDelay = extraDelay;
	}

	/**
	 * Mode 1 actions carry a delay per frame, so a frame delay of 100 with the default extraDelay
	 * of 50 waits 150; other modes wait extraDelay alone.
	 */
	public int getFrameDelay() {
		Action action = tileSet.actions[animation];
		int delay;
		if (action.mode == 1) {
			delay = extraDelay + action.delays[frame];
		} else {
			delay = extraDelay;
		}
		return delay;
	}

	public void render(Canvas canvas, float x, float y) {
		if (listener != null
				&& (eventMask & 0x80) != 0) {
			listener.onEvent(this, canvas, 128);
		}
		if (enabled) {
			tileSet.drawFrame(this, canvas, sprites, x, y, animation, frame);
			if (listener != null
					&& (eventMask & 0x100) != 0) {
				listener.onEvent(this, canvas, 256);
			}
		}
	}

	/**
	 * When paused, this resumes and returns true, ignoring both arguments. Otherwise it refuses a
	 * zero repeatCount, a startFrame outside the animation, or playback that is already running.
	 * In flags, bit 1 steps forward and 2 backward; after stopping, 8 returns to startFrame, 4
	 * jumps to the last frame and 16 disables the tile.
	 */
	public boolean play(int flags, int startFrame) {
		if (paused) {
			togglePause();
		} else if (repeatCount == 0) {
			return false;
		} else if (startFrame < 0 || startFrame >= getFrameCount()) {
			return false;
		} else if (playing){
			return false;
		} else {
			setFrame(startFrame);
			this.startFrame = startFrame;
			this.playFlags = flags;
			lastTime = MathUtil.timeMillis();
			playing = true;
			if (listener != null && (eventMask & 1) != 0) {
				listener.onEvent(this, null, 1);
			}
		}
		return true;
	}

	public void start() {
		play(5, 0);
	}
	
	public void stop() {
		playing = false;
		paused = false;
		// Leaves a count of 1, so a later play runs one cycle unless setRepeatCount is called
		// first.
		repeatCount = 1;
		if (listener != null
				&& (eventMask & 4) != 0) {
			listener.onEvent(this, null, 4);
		}
	}
	
	public void togglePause() {
		if (playing) {
			int currentTime = MathUtil.timeMillis();
			if (paused) {
				// The time already spent on the frame is kept. For example, with lastTime 1000, a
				// pause at 1030 and a resume at 5000, lastTime becomes 4970, so 30 ms still count
				// toward the delay.
				lastTime = currentTime - pausedTime;
			} else {
				pausedTime = currentTime - lastTime;
			}
			paused = !paused;
			if (listener != null
					&& (eventMask & 2) != 0) {
				listener.onEvent(this, null, 2);
			}
		}
	}

	public void update(int currentTime) {
		if (playing && !paused) {
			if (currentTime - lastTime >= getFrameDelay()) {
				if ((playFlags & 1) != 0) {
					nextFrame();
				} else if ((playFlags & 2) != 0) {
					previousFrame();
				}
				// check if a cycle has ended
				if (getFrame() == startFrame) {
					if (repeatCount > 0) {
						repeatCount--;
					}
					if (repeatCount == 0) {
						stop();
					}
				}
				// lastTime is reset to the call time rather than advanced by the delay, so a late
				// call steps only one frame.
				lastTime = currentTime;
			}
			// The end-of-playback flags run only in the update call in which stop happened, since
			// playing had to be true on entry.
			if (!isPlaying()) {
				if ((playFlags & 8) != 0) {
					setFrame(startFrame);
				} else if ((playFlags & 4) != 0) {
					setFrame(getFrameCount() - 1);
				}
				if ((playFlags & 0x10) != 0) {
					setEnabled(false);
				}
			}
		}
	}

	/**
	 * Only rectangle 0 of each tile's current frame is tested; a frame without collision
	 * rectangles gives false and logs a message.
	 */
	public boolean collidesWith(AnimatedTile tile) {
		boolean result = false;
		if (tile != null) {
			Rect bounds = getBounds(0);
			Rect otherBounds = tile.getBounds(0);
			if (bounds != null && otherBounds != null) {
				result = bounds.intersects(otherBounds);
			} else {
				System.out.println("精灵无碰撞数据");
			}
		}
		return result;
	}

	/**
	 * Works on a copy of the frame's rectangle, so the TileSet data stays unchanged; an index
	 * outside the frame's rectangles gives null.
	 */
	public Rect getBounds(int tileIndex) {
		Rect bounds = null;
		if (tileIndex >= 0 && tileIndex < getTileCount()) {
			bounds = new Rect(tileSet.frames[getFrameId()].rects[tileIndex]);
			bounds.transform(transform);
			bounds.scale(scaleX, scaleY);
			bounds.translate(x, y);
		}
		return bounds;
	}

	public int getTileCount() {
		return tileSet.frames[getFrameId()].rects.length;
	}

	public void setRepeatCount(int count) {
		if (!playing) {
			repeatCount = count;
		}
	}

	public boolean isLastFrame() {
		return frame >= getFrameCount() - 1;
	}

	public void nextFrame() {
		frame = (frame + 1) % getFrameCount();
		if (listener != null && (eventMask & 0x10) != 0) {
			listener.onEvent(this, null, 16);
		}
	}

	public void previousFrame() {
		if (frame == 0) {
			frame = getFrameCount() - 1;
		} else {
			frame--;
		}
		if (listener != null && (eventMask & 8) != 0) {
			listener.onEvent(this, null, 8);
		}
	}

	public void setAngle(int angle) {
		// Java's remainder keeps the sign, so 370 becomes 10 but -90 stays -90.
		this.angle = angle % 360;
	}
	
	@Override
	public Actor hit(float x, float y) {
		return null;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The renderer is made once and bound to the first batch passed in.
		if (renderer == null) {
			renderer = new TileRenderer();
			renderer.setBatch(batch);
		}
		if (fixedPosition) {
			render(renderer, x, y);
		} else {
			render(renderer, x, y + Assets.shakeOffset);
		}
	}

	public void tick() {
		update(MathUtil.timeMillis());
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isPlaying() {
		return playing;
	}

	public int getAngle() {
		return angle;
	}

	public int getScaleX() {
		return scaleX;
	}
	public int getScaleY() {
		return scaleY;
	}

	@Override
	public Object clone() {
		AnimatedTile clone = null;
		try {
			// Object.clone copies fields shallowly, so the clone shares tileSet, sprites,
			// listener, atlas and renderer with this tile.
			clone = (AnimatedTile) super.clone();
		} catch (CloneNotSupportedException e) {
			System.out.println(e.toString());
		}
		return clone;
	}

}
