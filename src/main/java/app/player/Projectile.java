/*
 * Moves enemy projectiles drawn from a growable shared pool. obtain fills an empty slot of
 * Assets.projectilePool with a clone of the template at Assets.projectileTemplates[origType],
 * re-arms a disabled projectile through reuse, or doubles the pool and retries. Each update calls
 * move, which bumps age, picks a path routine from behavior and pathType, and disables the
 * projectile once it leaves the play area; tick follows. Headings are degrees where 0 decreases y
 * and 180 increases it, and every aiming routine converts an atan2 result into that convention.
 */
package app.player;

import app.game.Assets;
import app.game.GameScene;
import app.tileset.AnimatedTile;
import app.util.AudioManager;
import app.util.GameUtils;
import app.util.TrigTable;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Projectile extends AnimatedTile {
	public String soundName;
	public float startX, startY;
	public int type, speed;
	public int pathType;
	public int row;
	public int behavior;
	public int distance;
	public int damage = 1;
	public double heading;
	/**
	 * Layer and index of the target found by findActiveTarget; -1 marks no target.
	 */
	private int[] targetRef = { -1, -1 };
	private ScriptedActor target;
	/**
	 * Counts steering ticks; homeOnPlayer and turnTowardPlayer stop aiming once it reaches
	 * maxSteps.
	 */
	private int steps;
	/**
	 * Set on the first call of homeOnPlayer or homeOnActor, so each of them aims only once per
	 * flight.
	 */
	private boolean launched;
	private int trailTick;
	private float savedX, savedY;
	/**
	 * Number of move calls since launch; types 34 to 36 re-aim when it reaches 60.
	 */
	private int age;
	private final int maxSteps = 280;

	public Projectile(String path, TextureAtlas atlas, String name) {
		super(path, atlas, name);
		start();
	}

	/**
	 * Initializes the position and starts the projectile.
	 *
	 * @param type     projectile type
	 * @param x        spawn x
	 * @param y        spawn y
	 * @param angle    launch angle in degrees
	 * @param speed    launch speed
	 * @param pathType path type
	 * @param behavior movement behavior
	 *
	 * @return this projectile
	 */
	private Projectile init(int type, float x, float y, int angle, int speed, int pathType, int behavior) {
		// Used only for a freshly cloned projectile; recycled ones go through reuse, which also
		// clears the per-flight state.
		setEnabled(true);
		this.speed = speed;
		this.type = type;
		this.heading = angle;
		this.pathType = pathType;
		this.behavior = behavior;
		this.x = x;
		this.y = y;

		this.startX = x;
		this.startY = y;

		return this;
	}

	public static Projectile obtain(int type, int origType, float x, float y, int angle, int speed, int pathType,
			int behavior) {
		// The pool search mirrors Effect.obtain: the scan direction depends on
		// GameUtils.isEveryNth(2), and the first empty or disabled slot is used.
		if (GameUtils.isEveryNth(2)) {
			for (int i = 0; i < Assets.projectilePool.length; i++) {
				if (Assets.projectilePool[i] == null) {
					Assets.projectilePool[i] = (Projectile) Assets.projectileTemplates[origType].clone();
					Assets.projectilePool[i].init(type, x, y, angle, speed, pathType, behavior);

					return Assets.projectilePool[i];
				} else {
					if (!Assets.projectilePool[i].isEnabled()) {
						return Assets.projectilePool[i].reuse(type, origType, x, y, angle, speed, pathType, behavior);
					}
				}
			}
		} else {
			for (int i = Assets.projectilePool.length - 1; i > 0; i--) {
				if (Assets.projectilePool[i] == null) {
					Assets.projectilePool[i] = (Projectile) Assets.projectileTemplates[origType].clone();
					Assets.projectilePool[i].init(type, x, y, angle, speed, pathType, behavior);

					return Assets.projectilePool[i];
				} else {
					if (!Assets.projectilePool[i].isEnabled()) {
						return Assets.projectilePool[i].reuse(type, origType, x, y, angle, speed, pathType, behavior);
					}
				}
			}
		}
		// no projectile available, expand the array;
		Projectile[] t = new Projectile[2 * Assets.projectilePool.length];
		// Old entries keep their indexes and the new upper half is null, so the retry can place
		// the projectile there.
		for (int i = 0; i < Assets.projectilePool.length; i++) {
			t[i] = Assets.projectilePool[i];
		}
		Assets.projectilePool = t;

		return obtain(type, origType, x, y, angle, speed, pathType, behavior);
	}

	private Projectile reuse(int type, int origType, float x, float y, int angle, int speed, int pathType,
			int behavior) {
		// Clears distance, aim, trail, age and row state left from the previous flight. It then
		// takes sprites, animation state, damage and sound from the template of origType.
		setEnabled(true);
		this.soundName = Assets.projectileTemplates[origType].soundName;
		this.type = type;
		this.speed = speed;
		this.heading = angle;
		this.distance = 0;
		this.pathType = pathType;
		this.behavior = behavior;
		this.damage = Assets.projectileTemplates[origType].damage;
		this.x = x;
		this.y = y;
		this.startX = x;
		this.startY = y;
		this.launched = false;
		this.targetRef = new int[] { -1, -1 };
		this.target = null;
		this.steps = 0;
		this.trailTick = 0;
		this.age = 0;
		this.savedX = 0;
		this.savedY = 0;
		this.row = 0;
		this.tileSet = Assets.projectileTemplates[origType].tileSet;
		this.listener = Assets.projectileTemplates[origType].listener;
		this.transform = Assets.projectileTemplates[origType].transform;
		this.angle = Assets.projectileTemplates[origType].angle;
		this.scaleX = Assets.projectileTemplates[origType].scaleX;
		this.scaleY = Assets.projectileTemplates[origType].scaleY;
		this.enabled = Assets.projectileTemplates[origType].enabled;
		this.animation = Assets.projectileTemplates[origType].animation;
		this.frame = Assets.projectileTemplates[origType].frame;
		this.lastTime = Assets.projectileTemplates[origType].lastTime;
		this.extraDelay = Assets.projectileTemplates[origType].extraDelay;
		this.repeatCount = Assets.projectileTemplates[origType].repeatCount;
		this.playing = Assets.projectileTemplates[origType].playing;
		this.paused = Assets.projectileTemplates[origType].paused;
		this.fixedPosition = Assets.projectileTemplates[origType].fixedPosition;
		this.playFlags = Assets.projectileTemplates[origType].playFlags;
		this.startFrame = Assets.projectileTemplates[origType].startFrame;
		this.pausedTime = Assets.projectileTemplates[origType].pausedTime;
		this.eventMask = Assets.projectileTemplates[origType].eventMask;
		this.sprites = Assets.projectileTemplates[origType].sprites;

		return this;
	}

	/**
	 * Saves the position periodically and spawns a trail effect.
	 *
	 * @param scene  the game scene that spawns the trail
	 * @param everyN save position every N ticks
	 */
	private void leaveTrail(GameScene scene, int everyN) {
		// With everyN 2, call 1 saves the position at trailTick 0 and calls 2 and 3 count up to 3.
		// Call 4 sees 3 > 2, spawns the trail at the point saved three calls earlier and resets. A
		// trail therefore appears every fourth call; everyN 1 gives every third call.
		if (trailTick == 0) {
			savedX = this.x;
			savedY = this.y;
		}

		if (trailTick > everyN) {
			trailTick = 0;
			scene.spawnTrail(savedX, savedY);
		} else {
			trailTick++;
		}
	}

	/**
	 * Linear downward spread in row order.
	 */
	private void stepRow(GameScene scene) {
		// rowOffset and the added y cancel, leaving y = player.y + 40 * (row + 1); row 2 sits 120
		// beyond the player's y, with x tied to the player.
		if (scene.player.weaponType == 2 && scene.player.isEnabled() && scene.player.launched) {
			float rowOffset = scene.player.y + (row * 40) - y;
			this.x = scene.player.x - 2;
			this.y = rowOffset + 40 + y;
		} else {
			// Without that player state the projectile just advances 40 units in y per call.
			this.y += 40;
		}
	}

	/**
	 * Straight path movement based on type.
	 */
	private void moveByPattern(GameScene scene) {
		switch (type) {
		case 34:
		case 35:
		case 36:
			// age is incremented before dispatch, so this runs on the 60th move call. The
			// projectile re-aims at the player and triples its speed, then keeps flying straight
			// on the new heading.
			if (age == 60) {
				double dx = this.x - scene.player.x;
				double dy = this.y - scene.player.y;

				double theta = Math.atan2(dy, dx);
				theta = theta * 180 / Math.PI;
				theta = (270 + theta) % 360;

				heading = theta;

				this.speed *= 3;
			}
			this.x += speed * Math.sin(heading * Math.PI / 180);
			this.y -= speed * Math.cos(heading * Math.PI / 180);
			break;
		default:
			// Position is recomputed from the start point and the total distance instead of being
			// accumulated. Shifting right by 14 divides by 16384, so a table value of 16384 would
			// move the full distance along that axis.
			distance += speed;
			this.x = startX + ((distance * TrigTable.sin((int) heading)) >> 14);
			this.y = startY - ((distance * TrigTable.cos((int) heading)) >> 14);
			break;
		}
	}

	/**
	 * Aims at the player once at launch, then flies straight.
	 */
	private void homeOnPlayer(GameScene scene) {
		if (!launched) {
			launched = true;
			// Example: projectile at (0, 100), player at (0, 0) gives dx 0 and dy 100, so atan2
			// yields 90 and (270 + 90) % 360 = 0. Heading 0 then subtracts speed from y, moving
			// straight at the player. Because atan2 lies within -180..180, the sum stays positive
			// and the result falls in 0..359.
			if (scene.player.isEnabled() && steps < maxSteps) {
				double dx = this.x - scene.player.x;
				double dy = this.y - scene.player.y;

				double theta = Math.atan2(dy, dx);
				theta = theta * 180 / Math.PI;
				theta = (270 + theta) % 360;

				heading = theta;

				// No step is taken when the target is already within speed on both axes.
				if (Math.abs(dx) > speed || Math.abs(dy) > speed) {
					this.x += speed * Math.sin(heading * Math.PI / 180);
					this.y -= speed * Math.cos(heading * Math.PI / 180);
				}

				steps++;
			} else {
				// If the player is disabled or steps is used up, the heading given at launch is
				// kept.
				this.x += speed * Math.sin(heading * Math.PI / 180);
				this.y -= speed * Math.cos(heading * Math.PI / 180);
			}
		} else {
			this.x += speed * Math.sin(heading * Math.PI / 180);
			this.y -= speed * Math.cos(heading * Math.PI / 180);
		}
		setAngle((int) heading + 180);
	}

	/**
	 * Aims at the first active target actor once at launch, then flies straight.
	 */
	private void homeOnActor(GameScene scene) {
		if (!launched) {
			launched = true;
			float actorX = 0, actorY = 0;
			double dx;
			double dy;

			targetRef = findActiveTarget();

			// With no live actor found, the projectile flies at heading 180, which increases y.
			if (targetRef[1] == -1) {
				heading = 180;
				this.x += speed * Math.sin(heading * Math.PI / 180);
				this.y -= speed * Math.cos(heading * Math.PI / 180);
			} else {
				// The layer index selects which layer list targetRef[1] indexes into.
				switch (targetRef[0]) {
				case 0:
					actorX = Assets.airLayer.getActors().get(targetRef[1]).x;
					actorY = Assets.airLayer.getActors().get(targetRef[1]).y;
					break;
				case 1:
					actorX = Assets.midLayer.getActors().get(targetRef[1]).x;
					actorY = Assets.midLayer.getActors().get(targetRef[1]).y;
					break;
				case 2:
					actorX = Assets.mapLayer.getActors().get(targetRef[1]).x;
					actorY = Assets.mapLayer.getActors().get(targetRef[1]).y;
					break;
				}
				dx = this.x - actorX;
				dy = this.y - actorY;

				double theta = Math.atan2(dy, dx);
				theta = theta * 180 / Math.PI;
				theta = (270 + theta) % 360;

				heading = theta;

				if (Math.abs(dx) > speed || Math.abs(dy) > speed) {
					this.x += speed * Math.sin(heading * Math.PI / 180);
					this.y -= speed * Math.cos(heading * Math.PI / 180);
				}
			}

		} else {
			this.x += speed * Math.sin(heading * Math.PI / 180);
			this.y -= speed * Math.cos(heading * Math.PI / 180);
		}
		setAngle((int) heading + 180);
	}

	/**
	 * Gradually turns toward the player, launching forward while turning.
	 */
	private void turnTowardPlayer(GameScene scene) {
		// Once the player is disabled or 280 steering ticks have passed, the projectile disables
		// itself instead of flying on.
		if (scene.player.isEnabled() && steps < maxSteps) {
			double dx = this.x - scene.player.x;
			double dy = this.y - scene.player.y;

			double theta = Math.atan2(dy, dx);
			theta = theta * 180 / Math.PI;
			theta = (270 + theta) % 360;

			// rotationAngle is the bearing minus the heading, wrapped into 0..359; below 180 the
			// heading grows, above it shrinks. E.g. heading 350 and bearing 10 give (-340 % 360 +
			// 360) % 360 = 20, so the heading rises by the step. Turning halts once the gap is no
			// larger than the step, so the heading does not swing past the bearing.
			double rotationAngle = ((theta - heading) % 360 + 360) % 360;
			double directionMultiple = (rotationAngle > 180) ? -1 : 1;
			double rotationStep = 2;

			// The turn rate is 2 degrees per tick, 3 when speed exceeds 3, and 4 when it exceeds
			// 4.
			if (speed > 3) {
				rotationStep = 3;
			}

			if (speed > 4) {
				rotationStep = 4;
			}

			if ((rotationAngle < 180 && rotationAngle > rotationStep)
					|| (rotationAngle > 180 && (360 - rotationAngle) > rotationStep)) {
				heading += (rotationStep * directionMultiple);
			}

			if (Math.abs(dx) > speed || Math.abs(dy) > speed) {
				this.x += speed * Math.sin(heading * Math.PI / 180);
				this.y -= speed * Math.cos(heading * Math.PI / 180);
			}

			// The sound plays only on the first steering tick, while steps is still 0.
			if (steps <= 0) {
				AudioManager.playSound(Assets.soundMap.get(soundName));
			}

			steps++;
		} else {
			setEnabled(false);
		}

		setAngle((int) heading + 180);

		leaveTrail(scene, 2);
	}

	/**
	 * Iteratively homes by recalculating direction each tick toward a target.
	 */
	private void homeOnTarget(GameScene scene) {
		// Without a live target the projectile flies straight on its heading and searches again
		// each tick. Once it has a target, it turns up to 4 degrees per tick as in
		// turnTowardPlayer, with no step limit.
		if (target == null || target.health <= 0) {
			this.x += speed * Math.sin(heading * Math.PI / 180);
			this.y -= speed * Math.cos(heading * Math.PI / 180);
			target = findTarget();
		} else {
			float actorX = target.x;
			float actorY = target.y;
			double dx = this.x - actorX;
			double dy = this.y - actorY;

			double theta = Math.atan2(dy, dx);
			theta = theta * 180 / Math.PI;
			theta = (270 + theta) % 360;

			double rotationAngle = ((theta - heading) % 360 + 360) % 360;
			double directionMultiple = (rotationAngle > 180) ? -1 : 1;
			double rotationStep = 4;

			if ((rotationAngle < 180 && rotationAngle > rotationStep)
					|| (rotationAngle > 180 && (360 - rotationAngle) > rotationStep)) {
				heading += (rotationStep * directionMultiple);
			}

			if (Math.abs(dx) > speed || Math.abs(dy) > speed) {
				this.x += speed * Math.sin(heading * Math.PI / 180);
				this.y -= speed * Math.cos(heading * Math.PI / 180);
			}
		}

		setAngle((int) heading + 180);

		leaveTrail(scene, 1);
	}

	private void checkBounds() {
		// Outside x -20..500 or y -80..800 the projectile is disabled, which lets obtain recycle
		// it.
		if (this.x < -20 || this.x > 500 || this.y < -80 || this.y > 800) {
			setEnabled(false);
		}
	}

	/**
	 * Finds the first active target actor across all layers.
	 */
	private ScriptedActor findTarget() {
		// Layers are searched in the order air, mid, map, and the first enabled actor with health
		// above 0 wins, so list order decides the target, not distance. Each actor in these layers
		// must be a ScriptedActor or the cast fails.
		ScriptedActor actor = null;
		for (int i = 0; i < Assets.airLayer.getActors().size(); i++) {
			actor = (ScriptedActor) Assets.airLayer.getActors().get(i);
			if (actor.isEnabled() && actor.health > 0) {
				return actor;
			}
		}
		for (int i = 0; i < Assets.midLayer.getActors().size(); i++) {
			actor = (ScriptedActor) Assets.midLayer.getActors().get(i);
			if (actor.isEnabled() && actor.health > 0) {
				return actor;
			}
		}
		for (int i = 0; i < Assets.mapLayer.getActors().size(); i++) {
			actor = (ScriptedActor) Assets.mapLayer.getActors().get(i);
			if (actor.isEnabled() && actor.health > 0) {
				return actor;
			}
		}

		return null;
	}

	/**
	 * Finds the first active target actor and returns [layerIndex, actorIndex].
	 * layerIndex: 0=airLayer, 1=midLayer, 2=mapLayer. Returns [-1,-1] if none
	 * found.
	 */
	public int[] findActiveTarget() {
		// Uses the same search order as findTarget but returns positions; homeOnActor reads them
		// within the same call.
		int[] ref = new int[] { -1, -1 };

		for (int i = 0; i < Assets.airLayer.getActors().size(); i++) {
			ScriptedActor actor = (ScriptedActor) Assets.airLayer.getActors().get(i);
			if (actor.isEnabled() && actor.health > 0) {
				ref[0] = 0;
				ref[1] = i;
				return ref;
			}
		}
		for (int i = 0; i < Assets.midLayer.getActors().size(); i++) {
			ScriptedActor actor = (ScriptedActor) Assets.midLayer.getActors().get(i);
			if (actor.isEnabled() && actor.health > 0) {
				ref[0] = 1;
				ref[1] = i;
				return ref;
			}
		}
		for (int i = 0; i < Assets.mapLayer.getActors().size(); i++) {
			ScriptedActor actor = (ScriptedActor) Assets.mapLayer.getActors().get(i);
			if (actor.isEnabled() && actor.health > 0) {
				ref[0] = 2;
				ref[1] = i;
				return ref;
			}
		}

		return ref;
	}

	/**
	 * Movement runs before tick on each update.
	 */
	public void update(GameScene scene) {
		this.move(scene);
		tick();
	}

	/**
	 * Dispatches movement according to behavior.
	 */
	public void move(GameScene scene) {
		age++;

		// default catches every behavior other than -1, -2 and -3. Under -1 and -2, a pathType
		// other than 0 or 1 leaves the projectile unmoved that tick. ScriptedActor.spawnBullet
		// passes pathType 1 and turns angles -1 to -3 into the matching behaviors.
		switch (behavior) {
		default:
			moveByPattern(scene);
			break;
		case -1:
			switch (pathType) {
			case 0:
				homeOnActor(scene);
				break;
			case 1:
				homeOnPlayer(scene);
				break;
			}
			break;
		case -2:
			switch (pathType) {
			case 0:
				homeOnTarget(scene);
				break;
			case 1:
				turnTowardPlayer(scene);
				break;
			}
			break;
		case -3:
			stepRow(scene);
			break;
		}

		// Runs after every path routine, including the ones that did not move the projectile.
		checkBounds();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Drawn with the shared Assets.shakeOffset added to y.
		render(Assets.renderer, this.x, this.y + Assets.shakeOffset);
	}
}
