/*
 * The player-controlled ship, built as an animated tile with extra shadow, exhaust and shield
 * tiles. update runs once per frame in a fixed order: fireWeapons spawns projectiles for the
 * current weapon type and level, and handleInput flies the entry run, counts down the shield and
 * moves the ship by touch or tilt. After that the low-energy warning is checked and the animation
 * advances. draw layers the shadow, exhaust, hull and shield, all offset by the shared screen
 * shake. Consumable items draw first on per-life counts, then on the persisted ItemStore counts,
 * which are saved after each use.
 */
package app.player;

import app.game.Assets;
import app.game.GameSettings;
import app.game.ItemStore;
import app.tileset.AnimatedTile;
import app.util.AudioManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;

public class PlayerShip extends AnimatedTile {

	/**
	 * Direction values double as animation indices for both the ship and its shadow.
	 */
	public final int DIR_UP = 0;
	public final int DIR_DOWN = 1;
	public final int DIR_LEFT = 2;
	public final int DIR_RIGHT = 3;
	public final int DIR_STILL = 4;

	public boolean sideShotsEnabled, launched, controlsEnabled;
	public boolean shieldActive;

	public int weaponLevel;
	/**
	 * fireWeapons clamps weaponLevel to this value; the weapon switches only handle levels 0 to 2.
	 */
	private final int maxWeaponLevel = 2;
	/**
	 * The y reached by the entry flight, after which the ship counts as launched and controls turn
	 * on.
	 */
	private final int entryLimit = 200;
	private boolean entering = true;
	/**
	 * Indexed by weaponType, so weaponType must stay between 0 and 2.
	 */
	private String[] shotSounds = { "player_shot_nomral.ogg",
			"player_shot_helix.ogg", "player_shot_laser.ogg" };

	public float health;
	public float moveDeltaX, moveDeltaY;
	/**
	 * A value of -1 on both axes means there is no touch target to steer toward.
	 */
	private float targetX = -1, targetY = -1;
	private int baseSpeed = 2;
	/**
	 * The per-frame step is the distance to the target divided by this value. A target 100 px away
	 * gives steps of 20 and is reached in 5 frames.
	 */
	private int moveSpeedDivisor = 5;
	private boolean firing;
	private int touchDeltaX, touchDeltaY;
	private int tiltSpeed = 5;
	private int entrySpeed = 12;
	private long lastWarningTime;

	final Vector2 touchPoint = new Vector2();

	public int weaponType;
	public int bombCount, absorbCount, timeWarpCount, shieldCount;
	private float prevX, prevY, stepX, stepY, lastX, lastY;
	private int fireTick;
	private int maxSprayOffset = 12;
	/**
	 * Separate amplitudes for the second and third helix sweeps, which start equal to the first.
	 */
	private int maxSprayOffsetB = maxSprayOffset;
	private int maxSprayOffsetC = maxSprayOffset;
	private int frameCount, burstCount, sprayOffset, sprayOffsetB,
			sprayOffsetC, missileIndex;
	private long lastShotTime;
	private int shieldTimer;
	private boolean lowEnergyWarned;

	private AnimatedTile shadowSprite, shieldSprite, fireSprite;

	public float lives;

	public PlayerShip(String path, TextureAtlas atlas, String name) {
		super(path, atlas, name);
		start();
		shadowSprite = new AnimatedTile(path, atlas, "shadow");
		shieldSprite = new AnimatedTile(path, atlas, "shield");
		shieldSprite.start();
		fireSprite = new AnimatedTile(path, atlas, "fire");
		fireSprite.setExtraDelay(35);
		fireSprite.start();

		// Lives triple for player type 1 at rank 1 or 3; for example, 3 starting lives become 9.
		if (Assets.playerType == 1
				&& (GameSettings.rankLevel == 1 || GameSettings.rankLevel == 3)) {
			lives = Assets.startLives * 3f;
		} else {
			lives = Assets.startLives;
		}

		weaponType = 0;
		// A full reset here gives the starting item counts.
		reset(true);

	}

	/**
	 * Prepares a new life: the ship sits at (240, 0), starts the entry flight with controls off,
	 * and gets a fresh 200-update shield with no sound. For player type 0 or below, the item
	 * counts become 1 on every reset, whatever fullReset says.
	 */
	public void reset(boolean fullReset) {
		setEnabled(true);
		moveTo(240f, 0);
		setAnimation(DIR_UP);
		setFrame(0);
		activateShield(false);
		setControlsEnabled(false);
		sideShotsEnabled = false;
		launched = false;
		firing = true;
		controlsEnabled = false;
		entering = true;
		lowEnergyWarned = false;
		// Each reset costs one weapon level, with a floor at 0: level 2 becomes 1, and 0 stays 0.
		weaponLevel = weaponLevel > 0 ? --weaponLevel : 0;
		health = Assets.maxEnergy;

		if (Assets.playerType > 0) {

			if (fullReset) {
				bombCount = Assets.initialBombCount;
				absorbCount = 0;
				timeWarpCount = 0;
				shieldCount = 0;
			}
		} else {
			bombCount = 1;
			absorbCount = 1;
			timeWarpCount = 1;
			shieldCount = 1;
		}

		// Zeroed previous positions make updateDirection treat the next frame as still.
		prevX = prevY = 0;
		targetY = targetX = -1;
		lastX = x;
		lastY = y;
	}

	public void setControlsEnabled(boolean controlsEnabled) {
		this.controlsEnabled = controlsEnabled;
	}

	public void setLaunched(boolean launched) {
		this.launched = launched;
	}

	/**
	 * The entry flight and shield countdown run even while controls are off. Movement input only
	 * applies once controls are enabled and the player type is above 0.
	 */
	private void handleInput() {

		updateEntry();
		tickShieldTimer();

		if (!controlsEnabled || Assets.playerType <= 0) {
			return;
		}

		switch (GameSettings.controlType) {

		case 0: // touch
			if (Gdx.input.justTouched()) {
				setTouchTarget();
			}
			// Moves toward the tap target by the precomputed steps, snapping onto the target so
			// the ship cannot overshoot and jitter around it.
			if (targetX != -1 && targetY != -1) {
				if (y < targetY) {
					y += stepY;
					if (y > targetY) {
						y = targetY;
					}
				} else {
					y -= stepY;
					if (y < targetY) {
						y = targetY;
					}
				}
				if (x < targetX) {
					x += stepX;
					if (x > targetX) {
						x = targetX;
					}
				} else {
					x -= stepX;
					if (x < targetX) {
						x = targetX;
					}
				}
				// Exact float equality holds here because the snaps assign the target values
				// directly.
				if (x == targetX && y == targetY) {
					targetY = targetX = -1;
				}
			}
			// While a finger is held, the target is refreshed and the drag delta is applied,
			// scaled to a 480 by 800 reference. For example, dx = 4 on a 480-wide screen gives 4/2
			// + 8 = 10 px. Screen y grows downward, so dy is subtracted.
			if (Gdx.input.isTouched()) {
				setTouchTarget();
				int dx = Gdx.input.getDeltaX();
				int dy = Gdx.input.getDeltaY();
				touchDeltaX = 480 * ((dx / 2 + (dx * 2))) / Gdx.graphics.getWidth();
				touchDeltaY = 800 * ((dy * 2 + (dy / 2))) / Gdx.graphics.getHeight();

				x += touchDeltaX;
				y -= touchDeltaY;
			}
			break;

		case 1: // tilt
			// In tilt mode, accelerometer readings times tiltSpeed move the ship opposite to the
			// tilt axis values.
			float lx = Gdx.input.getAccelerometerX();
			float ly = Gdx.input.getAccelerometerY();
			x -= lx * tiltSpeed;
			y -= ly * tiltSpeed;
			break;
		}

		// The direction is decided before clamping, and the movement delta is recorded from the
		// clamped position.
		updateDirection();
		clampToScreen();
		recordMovement();
	}

	private void recordMovement() {
		moveDeltaX = x - lastX;
		moveDeltaY = y - lastY;
		lastX = x;
		lastY = y;
	}

	/**
	 * Places the target above the finger. The offset is 72000 / height on screens taller than 800
	 * (for example, 1280 gives 56) and 90 otherwise, which matches 72000 / 800. The steps are
	 * fixed from the current distance.
	 */
	private void setTouchTarget() {
		int heightOffset = 72000;
		if (Gdx.graphics.getHeight() > 800) {
			heightOffset = heightOffset / Gdx.graphics.getHeight();
		} else {
			heightOffset = 90;
		}
		stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), touchPoint);
		targetX = touchPoint.x;
		targetY = heightOffset + touchPoint.y;

		stepX = Math.abs(x - targetX) / moveSpeedDivisor;
		stepY = Math.abs(y - targetY) / moveSpeedDivisor;

	}

	/**
	 * Starting from y = 0, the ship climbs 12 per update. The jet sound plays when y hits exactly
	 * 36, on the third step, and the 17th step reaches 204 and ends the entry.
	 */
	private void updateEntry() {
		if (entering) {
			if (y < entryLimit) {
				y += entrySpeed;
				if (y == entrySpeed * 3) {
					AudioManager.playSound(Assets.soundMap
							.get("player_jetfly.ogg"));
				}
			} else {
				launched = true;
				entering = false;
				setControlsEnabled(true);
			}

		}
	}

	/**
	 * The top limit leaves room for a strip of Assets.boardHeight at the top of the stage.
	 */
	private void clampToScreen() {
		if (x > stage.width()) {
			x = stage.width();
		}
		if (x < 0) {
			x = 0;
		}
		if (y > stage.height() - Assets.boardHeight) {
			y = stage.height() - Assets.boardHeight;
		}
		if (y < 0) {
			y = 0;
		}
	}

	/**
	 * A timer set to 200 counts down over 200 calls, and the next call turns the shield off.
	 */
	private void tickShieldTimer() {
		if (shieldTimer > 0) {
			--shieldTimer;
		} else {
			shieldActive = false;
		}
	}

	/**
	 * At 40% energy or less, one quiet warning plays until reset clears the flag. At 20% or less,
	 * a louder warning repeats whenever more than 1.5 s have passed. With maxEnergy 100, health 40
	 * triggers the single warning and health 20 the repeating one.
	 */
	private void updateLowEnergyWarning() {
		double lowEnergyThreshold = 0.4;
		if (health / Assets.maxEnergy <= lowEnergyThreshold) {

			if (!lowEnergyWarned) {
				lowEnergyWarned = true;
				AudioManager.playSoundAt(Assets.soundMap.get("warning2.ogg"),
						0.1f);
			}

			if (health / Assets.maxEnergy <= (lowEnergyThreshold / 2)) {
				if ((System.currentTimeMillis() - lastWarningTime) > 1500) {
					AudioManager.playSoundAt(Assets.soundMap.get("warning2.ogg"), 0.3f);
					lastWarningTime = System.currentTimeMillis();
				}
			}
		}
	}

	private void activateShield(boolean playSounds) {
		shieldTimer = 200;
		shieldActive = true;
		if (playSounds) {
			AudioManager.playSound(Assets.soundMap.get("useskill_shield.ogg"));
			AudioManager.playSound(Assets.soundMap.get("pickup_shield.ogg"));
		}
	}

	/**
	 * Uses the per-life count first, then the stored ItemStore.bombTime, saving only when the
	 * stored count changes. Nothing happens when both are zero.
	 */
	public void useTimeWarp() {
		if (timeWarpCount > 0) {
			timeWarpCount--;
		} else if (ItemStore.bombTime > 0) {
			ItemStore.bombTime--;
			ItemStore.saveItems();
		}
	}

	/**
	 * Has no effect while a shield is running, so a charge is never spent on an active shield.
	 */
	public void useShield() {
		if (!shieldActive) {
			if (shieldCount > 0) {
				shieldCount--;
				activateShield(true);
			} else if (ItemStore.shieldCount > 0) {
				ItemStore.shieldCount--;
				activateShield(true);
				ItemStore.saveItems();
			}
		}
	}

	/**
	 * Negative directions are behaviour codes passed on to the projectile. A direction of -2 is
	 * also sent as direction 180, while -1 and -3 go through unchanged. Any other value is passed
	 * as direction with behaviour 0.
	 */
	public final void spawnShot(int template, float x, float y, int direction, int speed) {
		int behavior = 0;
		switch (direction) {
		case -2:
			behavior = -2;
			direction = 180;
			break;

		case -1:
			behavior = -1;
			break;

		case -3:
			behavior = -3;
			break;
		}

		Assets.playerBulletLayer.addActor(Projectile.obtain(-1, template, x, y, direction,
				speed, 0, behavior));

	}

	/**
	 * The exhaust and shield tiles advance their animation here, once per draw, while the ship
	 * itself ticks in update.
	 */
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (isEnabled()) {
			if (GameSettings.shadowEnabled) {
				shadowSprite.render(Assets.renderer, x + -30f, y + -50f + Assets.shakeOffset);
			}
			if (launched && firing) {
				if (fireSprite.getAnimation() != weaponType) {
					fireSprite.setAnimation(weaponType);
				}
				fireSprite.render(Assets.renderer, x - 1, y + 10 + Assets.shakeOffset);
				fireSprite.tick();
			}
			render(Assets.renderer, x, y + Assets.shakeOffset);
			if (shieldActive) {
				shieldSprite.render(Assets.renderer, x - 1, y + Assets.shakeOffset);
				shieldSprite.tick();
			}

		}
	}

	/**
	 * Firing runs before input, so new shots start from the position the ship had after the
	 * previous frame's movement.
	 */
	public void update() {
		fireWeapons();
		handleInput();

		updateLowEnergyWarning();

		tick();
	}

	/**
	 * The ship snaps back to DIR_UP each call, then vertical motion can pick up or down. A
	 * horizontal move of more than 5 px then overrides with left or right. A previous value of 0
	 * counts as still.
	 */
	public void updateDirection() {

		// up
		if (getAnimation() != DIR_UP) {
			setAnimation(DIR_UP);
			if (GameSettings.shadowEnabled) {
				shadowSprite.setAnimation(DIR_UP);
			}
		}
		if (prevY == y || prevY == 0) {
			// still

		} else if (y > prevY) {
			// up
			if (getAnimation() != DIR_UP) {
				setAnimation(DIR_UP);
			}
			if (GameSettings.shadowEnabled) {
				shadowSprite.setAnimation(DIR_UP);
			}
		} else if (y < prevY) {
			// down
			if (getAnimation() != DIR_DOWN) {
				setAnimation(DIR_DOWN);
			}
			if (GameSettings.shadowEnabled) {
				shadowSprite.setAnimation(DIR_DOWN);
			}
		}

		if (prevX == x || prevX == 0) {
			// still

		} else if (x < prevX && (prevX - x) > 5.0f) {
			// left
			if (getAnimation() != DIR_LEFT) {
				setAnimation(DIR_LEFT);
			}
			if (GameSettings.shadowEnabled) {
				shadowSprite.setAnimation(DIR_LEFT);
			}
		} else if (x > prevX && (x - prevX) > 5.0f) {
			// right
			if (getAnimation() != DIR_RIGHT) {
				setAnimation(DIR_RIGHT);
			}
			if (GameSettings.shadowEnabled) {
				shadowSprite.setAnimation(DIR_RIGHT);
			}
		}

		prevX = x;
		prevY = y;
	}

	/**
	 * Normal weapons act only on every second call, via fireTick. On those calls burstCount runs 1
	 * to 5 and then resets to 0, and volleys fire only at 1 to 3. That gives three volleys
	 * followed by three silent acting calls, or 3 volleys per 12 updates.
	 */
	public final void fireWeapons() {
		if (!isEnabled()) {
			return;
		}
		if (weaponLevel > maxWeaponLevel) {
			weaponLevel = maxWeaponLevel;
		}
		frameCount++;
		if (launched) {

			switch (weaponType) {
			case 0: // normal

				switch (weaponLevel) {
				case 0:
					firing = false;
					if (fireTick < 1) {
						fireTick++;
						break;
					}
					fireTick = 0;
					if (burstCount < 5) {
						burstCount++;
					} else {
						burstCount = 0;
						break;
					}
					if (burstCount < 4) {

						// Side lanes at 280 and 260 fan out on either side of the straight 270
						// lanes.
						final int burstGap = 10;
						final int bspeed = 50;
						final int angleOffset = 280;
						// right outer
						spawnShot(38, x + 8 + burstGap, 8 + y,
								angleOffset, bspeed);
						// right inner
						spawnShot(38, x + 8, 5 + y, angleOffset,
								bspeed);
						// center left
						spawnShot(0, x - 6, y + 15, 270, bspeed);
						// center right
						spawnShot(0, x + 6, y + 15, 270, bspeed);

						// left inner
						spawnShot(37, x - 8, 5 + y, 260, bspeed);
						// left outer
						spawnShot(37, x - 8 - burstGap, 8 + y, 260,
								bspeed);
						AudioManager.playSoundAt(
								Assets.soundMap.get(shotSounds[(weaponType)]),
								0.4f);
						firing = true;
					}
					break;

				// Level 1 adds an outer pair at 286 and 254, giving five lanes of two shots.
				case 1:
					firing = false;
					if (fireTick < 1) {
						fireTick++;
						break;
					}
					fireTick = 0;
					if (burstCount < 5) {
						burstCount++;
					} else {
						burstCount = 0;
						break;
					}
					if (burstCount < 4) {
						int gap = 10;

						// outer
						spawnShot(39, x + 16 + gap, 5 + y, 286, 50);
						// outer
						spawnShot(39, x + 16, 5 + y, 286, 50);

						// middle
						spawnShot(38, x + 8 + gap, y + 10, 278, 50);
						// middle
						spawnShot(38, x + 8, y + 10, 278, 50);

						// inner
						spawnShot(0, x - 6, y + 20, 270, 50);
						// inner
						spawnShot(0, x + 6, y + 20, 270, 50);

						// middle
						spawnShot(37, x - 8, y + 10, 262, 50);
						// middle
						spawnShot(37, x - 8 - gap, y + 10, 262, 50);

						// outer
						spawnShot(36, x - 16, 5 + y, 254, 50);
						// outer
						spawnShot(36, x - 16 - gap, 5 + y, 254, 50);
						AudioManager.playSoundAt(
								Assets.soundMap.get(shotSounds[(weaponType)]),
								0.4f);
						firing = true;
					}
					break;

				// Level 2 puts three shots in each of the five lanes, 15 per volley.
				case 2:
					firing = false;
					if (fireTick < 1) {
						fireTick++;
						break;
					}
					fireTick = 0;
					if (burstCount < 5) {
						burstCount++;
					} else {
						burstCount = 0;
						break;
					}
					if (burstCount < 4) {
						int spread = 10;

						// outer
						spawnShot(39, x + 12 + spread * 2, 5 + y, 286, 50);
						// outer
						spawnShot(39, x + 12 + spread, 5 + y, 286, 50);
						// outer
						spawnShot(39, x + 12, 5 + y, 286, 50);

						// middle
						spawnShot(38, x + 6 + spread * 2, y + 10, 278, 50);
						// middle
						spawnShot(38, x + 6 + spread, y + 10, 278, 50);
						// middle
						spawnShot(38, x + 6, y + 10, 278, 50);
						// inner
						spawnShot(0, x - spread, y + 20, 270, 50);
						// inner
						spawnShot(0, x, y + 20, 270, 50);
						// inner
						spawnShot(0, x + spread, y + 20, 270, 50);

						// middle
						spawnShot(37, x - 6, y + 10, 262, 50);
						// middle
						spawnShot(37, x - 6 - spread, y + 10, 262, 50);
						// middle
						spawnShot(37, x - 6 - spread * 2, y + 10, 262, 50);

						// outer
						spawnShot(36, x - 12, 5 + y, 254, 50);
						// outer
						spawnShot(36, x - 12 - spread, 5 + y, 254, 50);
						// outer
						spawnShot(36, x - 12 - spread * 2, 5 + y, 254, 50);
						AudioManager.playSoundAt(
								Assets.soundMap.get(shotSounds[(weaponType)]),
								0.4f);
						firing = true;
					}
					break;
				}

				break;

			// Helix level 0 fires on every second call. The mirrored pair at plus and minus
			// sprayOffset crosses as the offset steps by -2 from 0 down to -12, then jumps to 12
			// and sweeps again.
			case 1: // helix type

				switch (weaponLevel) {
				case 0:
					firing = false;
					if (fireTick < 1) {
						fireTick++;
						break;
					}
					fireTick = 0;
					float offset = 2;
					spawnShot(26, x + sprayOffset, y - offset, 270, 30);
					spawnShot(26, x - sprayOffset, y - offset, 270, 30);
					spawnShot(24, x - 20, y - 20, -1, 40);
					spawnShot(24, x + 20, y - 20, -1, 40);

					if (sprayOffset > -maxSprayOffset) {
						sprayOffset -= 2;
					} else {
						sprayOffset = maxSprayOffset;
					}
					// The shot sound is limited to once per 850 ms, whatever the fire rate.
					if ((System.currentTimeMillis() - lastShotTime) > 850l) {
						AudioManager.playSound(Assets.soundMap
								.get(shotSounds[weaponType]));
						lastShotTime = System.currentTimeMillis();
					}
					firing = true;
					break;

				// Here the volley fires on the call that increments fireTick. The alternate call
				// resets it and is the only place the sound can play.
				case 1:

					firing = false;
					if (fireTick < 1) {
						fireTick++;
						float sprayY = 2;
						spawnShot(26, x + sprayOffsetB, y - sprayY, 270, 26);
						spawnShot(26, x - sprayOffsetB, y - sprayY, 270, 26);

						spawnShot(24, x - 20, y - 20, -1, 40);
						spawnShot(24, x + 20, y - 20, -1, 40);

						spawnShot(25, x - 30, y - 30, -1, 40);
						spawnShot(25, x + 30, y - 30, -1, 40);

						if (sprayOffsetB > -maxSprayOffsetB) {
							sprayOffsetB -= 2;
						} else {
							sprayOffsetB = maxSprayOffsetB;
						}
						firing = true;
						break;
					} else {
						fireTick = 0;
					}

					if ((System.currentTimeMillis() - lastShotTime) > 850l) {
						AudioManager.playSound(Assets.soundMap
								.get(shotSounds[weaponType]));
						lastShotTime = System.currentTimeMillis();
					}
					break;

				// The inner pair sweeps by 1 per volley and the outer pair by 2, doubled in
				// spread, so the two pairs weave at different rates.
				case 2:
					firing = false;

					if (fireTick < 1) {
						fireTick++;
						float sprayY = 2;
						spawnShot(26, x + sprayOffsetB, y - sprayY, 270, 26);
						spawnShot(26, x - sprayOffsetB, y - sprayY, 270, 26);
						// outer
						spawnShot(24, x - sprayOffsetC * 2, y - sprayY, 270, 26);
						spawnShot(24, x + sprayOffsetC * 2, y - sprayY, 270, 26);

						// side
						spawnShot(24, x - 20, y - 20, -1, 40);
						spawnShot(24, x + 20, y - 20, -1, 40);
						spawnShot(25, x - 30, y - 30, -1, 40);
						spawnShot(25, x + 30, y - 30, -1, 40);

						if (sprayOffsetB > -maxSprayOffsetB) {
							sprayOffsetB--;
						} else {
							sprayOffsetB = maxSprayOffsetB;
						}

						if (sprayOffsetC > -maxSprayOffsetC) {
							sprayOffsetC -= 2;
						} else {
							sprayOffsetC = maxSprayOffsetC;
						}

						firing = true;

						break;
					} else {
						fireTick = 0;
					}

					if ((System.currentTimeMillis() - lastShotTime) > 850l) {
						AudioManager.playSound(Assets.soundMap
								.get(shotSounds[weaponType]));
						lastShotTime = System.currentTimeMillis();
					}

					break;
				}

				break;

			// Lasers fire on every call with no fireTick gating. missileIndex cycles 0, 1, 2, so
			// level 0 rotates templates 27 to 29, level 1 rotates 30 to 32, and level 2 rotates 33
			// to 35.
			case 2: // laser type

				switch (weaponLevel) {
				case 0:
					firing = true;
					float lgap = 2;
					float lheight = 15;
					int speed = 40;
					int angle = -3;
					spawnShot(27 + missileIndex, x - lgap, y + lheight, angle,
							speed);

					if (missileIndex < 2) {
						missileIndex++;
					} else {
						missileIndex = 0;
					}

					if ((System.currentTimeMillis() - lastShotTime) > 850l) {
						AudioManager.playSoundAt(
								Assets.soundMap.get(shotSounds[weaponType]),
								0.1f);
						lastShotTime = System.currentTimeMillis();
					}

					break;

				case 1:
					firing = true;
					lgap = 2;
					speed = 40;
					angle = -3;
					spawnShot(30 + missileIndex, x - lgap, 15 + y, angle, speed);

					if (missileIndex < 2) {
						missileIndex++;
					} else {
						missileIndex = 0;
					}

					if ((System.currentTimeMillis() - lastShotTime) > 850l) {
						AudioManager.playSoundAt(
								Assets.soundMap.get(shotSounds[weaponType]),
								0.1f);
						lastShotTime = System.currentTimeMillis();
					}
					break;

				case 2:
					firing = true;

					spawnShot(33 + missileIndex, x - 1, 15 + y, -3, 40);
					
					if (missileIndex < 2) {
						missileIndex++;
					} else {
						missileIndex = 0;
					}

					if ((System.currentTimeMillis() - lastShotTime) > 850l) {
						AudioManager.playSoundAt(
								Assets.soundMap.get(shotSounds[weaponType]),
								0.1f);
						lastShotTime = System.currentTimeMillis();
					}
					break;
				}

				break;
			}

			// frameCount only advances while the ship is enabled. Side shots therefore appear
			// every 150 enabled calls, using behaviour -2 at speed 5.
			if (sideShotsEnabled && frameCount % 150 == 0) {
				spawnShot(40, x - 26, y - 2, -2, 5);
				spawnShot(40, x + 26, y - 2, -2, 5);
			}
		}
	}

	/**
	 * The availability checks add the per-life and stored counts. The matching use methods do
	 * nothing when both are zero.
	 */
	public boolean hasBomb() {
		return bombCount + ItemStore.bombCount > 0;
	}

	/**
	 * The stored absorb count is kept in ItemStore.bombScore, the same field that useAbsorb
	 * decrements.
	 */
	public boolean hasAbsorb() {
		return absorbCount + ItemStore.bombScore > 0;
	}

	public boolean hasTimeWarp() {
		return timeWarpCount + ItemStore.bombTime > 0;
	}

	/**
	 * Spends the per-life bomb before the stored one, and saves ItemStore only when the stored
	 * count changes.
	 */
	public void useBomb() {
		if (bombCount > 0) {
			bombCount--;
		} else if (ItemStore.bombCount > 0) {
			ItemStore.bombCount--;
			ItemStore.saveItems();
		}
	}

	public void useAbsorb() {
		if (absorbCount > 0) {
			absorbCount--;
		} else if (ItemStore.bombScore > 0) {
			ItemStore.bombScore--;
			ItemStore.saveItems();
		}
	}

}
