/*
 * Settings page built on a 480x800 stage: a dimmed background, an option board, a volume slider,
 * and three rows of paired box buttons for control type, vibration and particle effects. The box
 * buttons write straight into static GameSettings fields when touched. act reads those fields each
 * frame and slides each row's hook image over the chosen box, so the hooks follow the current
 * state without any event wiring. Volume changes go through VolumeListener to AudioManager. The
 * cancel button saves settings before returning to the menu, while the back key returns without
 * saving.
 */
package app.game.scene;

import app.game.BaseGame;
import app.game.BaseScreen;
import app.game.GameSettings;
import app.util.AudioManager;
import app.util.ScreenViewport;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.badlogic.gdx.utils.Scaling;

public class SettingsScreen extends BaseScreen {
	Assets assets = Assets.getInstance();

	/**
	 * These are the layout anchors. slotY is the base height and each row sits slotSpacing lower.
	 * slotX + 80 gives the left box column, and the right column is 200 further along.
	 */
	int slotY = 575;
	int slotX = 90;
	int slotSpacing = 140;

	public SettingsScreen(BaseGame parent) {
		super(new Stage(480, 800, true),
				parent, new ScreenViewport());
		setCatchBackKey(true);
	}

	@Override
	public void initialize() {
		// create UI
		Image actor;

		// Background
		actor = new Image(assets.background, Scaling.none, 1, "bg");
		// Half-grey tint dims the shared menu background behind the board.
		actor.color.set(0.5f, 0.5f, 0.5f, 1);
		actor.x = 0;
		actor.y = 0;
		stage.addActor(actor);

		// cancelButton
		actor = new CancelButton2(this, assets.buttonCancel, Scaling.none,
				1, "btnCancel");
		// Centred with a 5-unit nudge right, 30 units above the bottom edge.
		actor.x = stage.width() / 2 - assets.buttonCancel.getRegionWidth() / 2
				+ 5;
		actor.y = 30;
		stage.addActor(actor);

		// Board
		actor = new Image(assets.optionBoard, Scaling.none, 1,
				"board");
		actor.x = stage.width() / 2 - assets.optionBoard.getRegionWidth() / 2;
		// The board is centred on the stage and then raised 30 units.
		actor.y = stage.height() / 2
				- assets.optionBoard.getRegionHeight() / 2 + 30;
		stage.addActor(actor);

		// SoundSlide
		Slider volumeSlider = new Slider(0f, 1f, 0.01f, assets.skin);
		// The slider starts at the current volume and covers 0 to 1 in 0.01 steps.
		volumeSlider.setValue(AudioManager.volume);
		volumeSlider.width = 300f;
		volumeSlider.setValueChangedListener(new VolumeListener(this));
		// The table spans the stage width with a height of 800 - 195 = 605, so the slider is
		// placed by table alignment rather than by explicit coordinates.
		Table table = new Table();
		table.width = stage.width();
		table.height = stage.height() - 195;
		table.align(3);
		table.add(volumeSlider);
		stage.addActor(table);

		// ControlButton
		// touch
		actor = new TouchControlButton(this, assets.box, Scaling.none,
				1, "controlTouch");
		// Row 1 boxes: the left one at x = 90 + 80 - 10 = 160 and the right one at 360, both at y
		// = 575 - 140 - 10 = 425.
		actor.x = slotX + 80 - 10;
		actor.y = slotY - slotSpacing * 1 - 10;
		stage.addActor(actor);
		// acc
		actor = new AccControlButton(this, assets.box, Scaling.none,
				1, "controlAcc");
		actor.x = slotX + 80 + 200 - 10;
		actor.y = slotY - slotSpacing * 1 - 10;
		stage.addActor(actor);
		// hook
		actor = new Image(assets.hook, Scaling.none, 1, "controlHook");
		// This is only the initial hook position. act overwrites x each frame to 166 or 366, so
		// only y = 435 from here lasts.
		actor.x = slotX + 80 - 8;
		actor.y = slotY - slotSpacing * 1;
		stage.addActor(actor);

		// VibrateButton
		// on
		actor = new VibrateOnButton(this, assets.box, Scaling.none,
				1, "VibrateOn");
		// Row 2 uses the same two columns, at y = 575 - 280 - 10 = 285.
		actor.x = slotX + 80 - 10;
		actor.y = slotY - slotSpacing * 2 - 10;
		stage.addActor(actor);
		// off
		actor = new VibrateOffButton(this, assets.box, Scaling.none,
				1, "VibrateOff");
		actor.x = slotX + 80 + 200 - 10;
		actor.y = slotY - slotSpacing * 2 - 10;
		stage.addActor(actor);
		// hook
		actor = new Image(assets.hook, Scaling.none, 1,
				"vibrateHook");
		actor.x = slotX + 80 - 8;
		actor.y = slotY - slotSpacing * 2;
		stage.addActor(actor);

		// ParticleButton
		// on
		actor = new ParticleOnButton(this, assets.box, Scaling.none,
				1, "particleOn");
		// Row 3 boxes sit at y = 575 - 420 - 10 = 145.
		actor.x = slotX + 80 - 10;
		actor.y = slotY - slotSpacing * 3 - 10;
		stage.addActor(actor);
		// off
		actor = new ParticleOffButton(this, assets.box, Scaling.none,
				1, "particleOff");
		actor.x = slotX + 80 + 200 - 10;
		actor.y = slotY - slotSpacing * 3 - 10;
		stage.addActor(actor);
		// hook
		actor = new Image(assets.hook, Scaling.none, 1,
				"particleHook");
		actor.x = slotX + 80 - 8;
		actor.y = slotY - slotSpacing * 3;
		stage.addActor(actor);
	}

	@Override
	public void act(float delta) {
		Image actor;

		// control type
		actor = (Image) stage.findActor("controlHook");
		// Any value other than 0 or 1 leaves the hook where it was last placed.
		switch (GameSettings.controlType) {
		case 0: // touch
			actor.x = slotX + 80 - 4;
			break;
		case 1: // acc
			actor.x = slotX + 80 - 4 + 200;
			break;
		}

		// vibrate
		actor = (Image) stage.findActor("vibrateHook");
		// The left box means enabled and the right box disabled; the particle row below follows
		// the same pattern.
		if (GameSettings.vibrateEnabled) {
			actor.x = slotX + 80 - 4;
		} else {
			actor.x = slotX + 80 - 4 + 200;
		}

		// FXs
		actor = (Image) stage.findActor("particleHook");
		if (GameSettings.particleEnabled) {
			actor.x = slotX + 80 - 4;
		} else {
			actor.x = slotX + 80 - 4 + 200;
		}
	}

	@Override
	public void dispose() {
	}

	@Override
	public void onBackKey() {
		// The back key returns without calling Prefs.saveSettings, unlike the cancel button.
		transitionTo(new MenuScreen(getNavigator()),
				FadeOut.$(0.3f));
	}

	@Override
	public void show() {
		stage.getRoot().color.a = 0f;
		runAction(FadeIn.$(0.3f));
	}
}
