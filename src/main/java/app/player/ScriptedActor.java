package app.player;

import app.game.Assets;
import app.game.GameScene;
import app.game.GameSettings;
import app.game.NumberLabel;
import app.tileset.AnimatedTile;
import app.util.AudioManager;
import app.util.GameUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

import java.util.Vector;

/**
 * Actor driven by three scripts split out by setScripts. Each is a Vector of int[] entries whose
 * [0] holds the category.
 */
public abstract class ScriptedActor extends AnimatedTile {
	public String soundFile;
	public int spawnProgress;
	public int score;
	public int fireTimer = 1;
	public int dropItemType = -1;
	public int patternIndex;
	public int patternStep;
	public int fireIndex;
	public int health;
	public Vector moveScript, fireScript, animScript;
	public float targetX, targetY;
	public byte effectIndex;
	public Sound sound;
	public byte layer;
	public boolean frozen;
	public int[][] offsets;
	/** spawnInfo array: [0]=projectile template, [1]=pattern, [2]=speed */
	public int[] spawnInfo;
	int offsetIndex;
	private int moveIndex, moveStep;
	private int animTimer;
	private int burstType;
	private int animIndex;
	private boolean soundPlayed;
	public boolean repeatSpawn;
	public boolean boss;
	private final int[] dirChoices = new int[] { 0, 1, 2 };
	private final int[] speedChoices = new int[] { 3, 4 };
	private final int[] typeChoices = new int[] { 7, 8, 9, 10, 11, 12 };

	private NumberLabel debugFont;
	/** one debug number atlas for all actors */
	private static TextureAtlas debugAtlas;

	/**
	 * Constructor for ScriptedActor class.
	 *
	 * @param path    the directory of the actor's files
	 * @param atlas   the texture atlas for the actor
	 * @param name    the name of the tile set
	 */
	public ScriptedActor(String path, TextureAtlas atlas, String name) {
		super(path, atlas, name);
		start();

		if (GameSettings.showFps) {
			// The atlas is static and loaded once. debugFont exists only if showFps was on when
			// this actor was built.
			if (debugAtlas == null) {
				debugAtlas = new TextureAtlas(
						Gdx.files.internal(Assets.fontDir + "num02"), Gdx.files.internal(Assets.fontDir));
			}
			AtlasRegion r = debugAtlas.findRegion("num02");
			debugFont = new NumberLabel(r, 1, "numFontDebug");
		}
	}

	/**
	 * Generates and launches a pattern of projectiles from the specified firing
	 * script.
	 *
	 * <p>
	 * This method resolves symbolic type constants ({@code 999997}, {@code 999998},
	 * {@code 999999}) to random values, then looks up the corresponding pattern
	 * definition from {@link Assets#barrageTemplates} and spawns a bullet for each
	 * offset in the current pattern step.
	 * </p>
	 *
	 * @return {@code true} when the full pattern has been spawned; {@code false} if
	 *         more steps remain.
	 * 
	 * @param script the firing script vector used to read the projectile template,
	 *          pattern, velocity and offset index
	 */
	private boolean runPattern(Vector script) {
		boolean done = true;

		// Fire entry layout: [1] delay, [2] projectile template, [3] pattern or random marker, [4]
		// velocity, [5] offset index.
		int projectileTemplate = ((int[]) script.elementAt(fireIndex))[2];
		int patternType = ((int[]) script.elementAt(fireIndex))[3];
		/* a random marker is drawn once per burst */
		if (patternIndex == 0 && patternStep == 0) {
			// The marker is resolved only at the start of a burst, so every step of one burst uses
			// the same pattern.
			burstType = resolveRandom(patternType);
		}
		int typeValue = burstType;

		/* velocity to apply. */
		int velocity = ((int[]) script.elementAt(fireIndex))[4];
		offsetIndex = ((int[]) script.elementAt(fireIndex))[5];

		/* retrieve the pattern offset table from Assets.barrageTemplates */
		int[][] pattern = Assets.barrageTemplates[typeValue].pattern;

		/* hook: subclasses can react to firing state becoming active */
		onActiveChanged(true);

		/* spawn all bullets for the current pattern step if it matches */
		if (patternIndex < pattern.length && pattern[patternIndex][0] == patternStep) {
			// A pattern row is {wait, angle, angle, ...}. With rows {0,a,b} and {3,c}, call 1
			// spawns a and b, calls 2-4 count patternStep up to 3, and call 5 spawns c and returns
			// true.
			for (int i = 1; i < pattern[patternIndex].length; i++) {
				spawnBullet(typeValue, projectileTemplate, pattern[patternIndex][i], velocity, offsetIndex);
			}

			/* advance to the next pattern step */
			patternIndex++;
			patternStep = 0;

			if (patternIndex >= pattern.length) {
				/* pattern fully spawned */
				done = true;
				patternStep = 0;
				patternIndex = 0;
			} else {
				/* more pattern steps remain */
				done = false;
			}
		} else {
			if (patternIndex < pattern.length) {
				patternStep++;
			}
			/* waiting for the next matching pattern step */
			done = false;
		}

		return done;
	}

	/**
	 * Spawns a new enemy projectile.
	 *
	 * @param pattern     the pattern type
	 * @param projectileTemplate the projectile type
	 * @param angle       the direction angle
	 * @param speed       the movement speed
	 * @param offsetIndex index into the spawn offsets
	 */
	public void spawnBullet(int pattern, int projectileTemplate, int angle, int speed, int offsetIndex) {
		Projectile bullet;
		int behavior = 0;
		switch (angle) {
		case -3:
			behavior = -3;
			break;
		case -2:
			behavior = -2;
			break;
		case -1:
			behavior = -1;
			break;
		}
		// pathType is always 1. Negative angles -1..-3 double as movement markers, and every other
		// angle gives the straight pattern behaviour.
		bullet = Projectile.obtain(pattern, projectileTemplate, x + offsets[offsetIndex][0], y + offsets[offsetIndex][1], angle, speed,
				1, behavior);
		Assets.enemyBulletLayer.addActor(bullet);
	}

	/**
	 * Adjusts enemy Y position based on world scroll direction.
	 */
	private void applyScroll(GameScene gs) {
		// Layer 0 scrolls exactly scrollSpeed per tick. Layers 1 and 2 add one extra unit on
		// alternate ticks, about scrollSpeed + 0.5 on average. Other layers do not scroll.
		if (gs.scrolling) {
			switch (layer) {
			case 0:
				this.y -= gs.scrollSpeed;
				break;
			case 1:
			case 2:
				if (GameUtils.isEveryNth(2)) {
					this.y -= gs.scrollSpeed + 1;
				} else {
					this.y -= gs.scrollSpeed;
				}
				break;
			}
		}
	}

	/**
	 * Resolves a random marker constant to a concrete value from the
	 * corresponding template array. Returns the value unchanged if it is not a
	 * recognized marker.
	 *
	 * @param val raw value — either a marker constant or a concrete type
	 * @return resolved concrete value
	 */
	private final int resolveRandom(int val) {
		// 999997 picks from typeChoices, 999998 from speedChoices and 999999 from dirChoices.
		// Every result is used as a barrageTemplates index.
		switch (val) {
		case 999997:
			val = typeChoices[GameUtils.randomInt(0, typeChoices.length - 1)];
			break;
		case 999998:
			val = speedChoices[GameUtils.randomInt(0, speedChoices.length - 1)];
			break;
		case 999999:
			val = dirChoices[GameUtils.randomInt(0, dirChoices.length - 1)];
			break;
		}

		return val;
	}

	/**
	 * Starts the enemy ambient sound on first screen entry.
	 */
	private void playSoundOnce() {
		if (!soundPlayed && sound != null) {
			AudioManager.loopSound(sound);
			soundPlayed = true;
		}
	}

	/**
	 * Reads the current move script entry and applies position delta. Supports
	 * direction modes: 0 = normal, 1 = track player X, 2 = track player X and
	 * descend.
	 */
	private final void updateMovement() {
		if (!frozen) {
			int deltaX;
			/* begin enemy ambient sound on first screen entry */
			if (this.y <= 850) {
				playSoundOnce();
			}
			/* process the current move entry if not yet finished */
			if (((int[]) moveScript.elementAt(moveIndex))[2] != moveStep) {
				/* horizontal delta for this step */
				deltaX = ((int[]) moveScript.elementAt(moveIndex))[3];
				/* vertical speed for this step */
				int stepY = ((int[]) moveScript.elementAt(moveIndex))[4];
				/* direction mode */
				int mode = ((int[]) moveScript.elementAt(moveIndex))[1];

				// Mode 1 moves only x, by stepY toward targetX. deltaX becomes the direction sign,
				// while onMoved still receives stepY as dy.
				switch (mode) {
				case 1:
					/* track player horizontally */
					if (this.x < targetX) {
						this.x += stepY;
						deltaX = 1;
					} else if (this.x > targetX) {
						this.x -= stepY;
						deltaX = -1;
					}
					break;
				case 2:
					/* descend and track player horizontally */
					this.y -= stepY;
					// Since moveStep ends at 1 after this tick, a mode 2 entry never finishes
					// unless its step count is 1.
					moveStep = 0;
					if (this.x < targetX) {
						this.x += stepY;
						deltaX = 1;
					}
					if (this.x > targetX) {
						this.x -= stepY;
						deltaX = -1;
					}
					break;
				default:
					/* normal: apply script-defined delta */
					this.x += deltaX;
					this.y += stepY;
					break;
				}
				onMoved(deltaX, stepY);
				/* advance to the next movement step */
				moveStep++;
			} else {
				/* move to the next movement entry if available */
				if (moveIndex < moveScript.size() - 1) {
					moveIndex++;
					moveStep = 0;
				}
			}
		}

		/* recycle actor when it moves far outside the visible screen bounds */
		if (this.x < -100 || this.x > 580 || this.y < -100 || this.y > 900) {
			this.setEnabled(false);
		}
	}

	/**
	 * Runs the per-update subclass hook. 
	 */
	public void afterUpdate(GameScene gs) {
		// Default: no post-update logic
	}

	/**
	 * Stops the enemy ambient sound.
	 */
	public void releaseSound() {
		if (soundPlayed && sound != null) {
			AudioManager.stopSound(sound);
		}
	}

	/**
	 * Releases audio and fires the repeat spawn pattern.
	 */
	public void dispose() {
		releaseSound();
		spawnRepeat();
	}

	public void update(GameScene gs) {
		// Firing runs first and caches the player position that movement then tracks. Scrolling is
		// applied before the scripted move.
		updateFire(gs);
		applyScroll(gs);
		updateMovement();
		updateAnimation();
		afterUpdate(gs);
		tick();
	}

	/**
	 * Processes the animation script, switching the animation when an entry's delay is
	 * reached. Each entry has [1]=delay, [2]=animation, [3]=play flags,
	 * [4]=repeat count.
	 */
	public void updateAnimation() {

		// An entry fires when animTimer equals its delay, and the timer then restarts at 0. A
		// following entry with delay 0 therefore applies on the next tick.
		if (animIndex < animScript.size()
				&& ((int[]) animScript.elementAt(animIndex))[1] == animTimer) {
			int animId = ((int[]) animScript.elementAt(animIndex))[2];
			int playFlags = ((int[]) animScript.elementAt(animIndex))[3];
			int repeatCount = ((int[]) animScript.elementAt(animIndex))[4];

			// If the animation is already showing it is not restarted, but the entry still counts
			// as consumed.
			if (this.getAnimation() != animId) {
				this.stop();
				this.setRepeatCount(repeatCount);
				this.play(playFlags, 0);
				this.setAnimation(animId);
			}
			animIndex++;
			animTimer = 0;

		} else {
			if (animIndex < animScript.size()) {
				animTimer++;
			}
		}
	}

	/**
	 * Fires the first step of the repeat spawn pattern when enabled.
	 */
	public void spawnRepeat() {
		// spawnInfo layout is [0] projectile template, [1] pattern, [2] velocity. Only the first
		// pattern row is spawned, at offset 0, and its wait value is ignored.
		if (repeatSpawn) {
			int origType = spawnInfo[0];
			int patternType = spawnInfo[1];
			int velocity = spawnInfo[2];
			int[][] pattern = Assets.barrageTemplates[patternType].pattern;
			for (int i = 1; i < pattern[0].length; i++) {
				spawnBullet(patternType, origType, pattern[0][i], velocity, 0);
			}
		}
	}
	
	/**
	 * Accepts the actor's script and splits it into three sub-streams:
	 * move events (type 0), fire events (type 1), and animation events (type 2).
	 *
	 * @param script flat script vector; each element is an {@code int[]} whose
	 *                   first element is the event category
	 */
	public void setScripts(Vector script) {
		this.moveScript = new Vector();
		this.fireScript = new Vector();
		this.animScript = new Vector();
		for (int i = 0; i < script.size(); i++) {
			/* read the event category from the first element of each script entry */
			int[] entry = (int[]) script.elementAt(i);
			// Entries of any other category are dropped.
			switch (entry[0]) {
			case 0:
				this.moveScript.add(entry);
				break;
			case 1:
				this.fireScript.add(entry);
				break;
			case 2:
				this.animScript.add(entry);
				break;
			}
		}
	}

	/**
	 * Advances the fire script timing each tick. When the timer reaches the
	 * scripted delay a burst is triggered via {@link #runPattern}.
	 *
	 * @param scene the game scene, supplying the player's current position
	 */
	public final void updateFire(GameScene scene) {
		// A frozen actor neither fires nor refreshes targetX and targetY.
		if (!frozen) {
			/* cache player position for this tick */
			targetX = scene.player.x;
			targetY = scene.player.y;

			/* process the next fire script entry */
			if (fireIndex < fireScript.size()) {
				// fireTimer starts at 1, so a delay of 1 fires on the first tick. While runPattern
				// returns false the timer stays equal to the delay, so a burst advances one
				// pattern step per tick.
				if (((int[]) fireScript.elementAt(fireIndex))[1] == fireTimer) {
					/* timer matches the scripted delay: fire */
					if (runPattern(fireScript)) {
						fireIndex++;
						fireTimer = 1;
					}
				} else {
					/* advance timer and hold current entry */
					fireTimer++;
				}
				/* immediate fire if delay is zero */
				while (fireIndex < fireScript.size()
						&& ((int[]) fireScript.elementAt(fireIndex))[1] <= 0) {
					// Entries with a delay of 0 or less run their whole burst within this tick,
					// since each call either spawns a row or counts one wait step.
					if (runPattern(fireScript)) {
						fireIndex++;
						fireTimer = 1;
					}

				}
			} else {
				/* script complete: loop from the beginning if configured */
				if (boss) {
					// fireTimer is already 1 from the last completed burst, so the script replays
					// with its original timing.
					fireIndex = 0;
				}
			}

		}
	}

	public void drawDebug(SpriteBatch batch, float parentAlpha) {
		if (GameSettings.showFps) {
			debugFont.x = this.x;
			debugFont.y = this.y;
			debugFont.setValue(spawnProgress);
			debugFont.draw(batch, parentAlpha);
		}
	}

	/**
	 * Hook called after each successful move step.
	 *
	 * @param dx horizontal movement delta applied this tick
	 * @param dy vertical movement delta applied this tick
	 */
	public void onMoved(int dx, int dy) {
		// Override to react to completed movement steps

	}

	/**
	 * Hook called when the firing state becomes active.
	 *
	 * @param active always {@code true} when invoked from
	 *               {@link #updateFire(GameScene)}
	 */
	public void onActiveChanged(boolean active) {
		// Override to react to fire state changes

	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		render(Assets.renderer, this.x, this.y + Assets.shakeOffset);
		drawDebug(batch, parentAlpha);
	}

	/**
	 * Hook called on death.
	 */
	public void onDeath() {
		// Override to react to death
		setEnabled(false);
	}

}
