/*
 * Owns two stages drawn over the game: messageStage for FloatingMessage popups and itemStage for
 * ScrollBanner banners that slide in. Each show overload creates an actor, adds it to a stage and
 * records the time, and the popup variants also set gameState.paused to the caller's flag. render
 * updates every actor, removes those that became invisible, and then draws and acts both stages.
 * While the game is paused, popups freeze until 2 seconds after the latest show call, when the
 * pause is lifted.
 */
package app.game;

import app.util.AudioManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class MessageManager {
private Stage messageStage, itemStage;
private TextureAtlas messageAtlas, numberAtlas;
/**
 * Time in ms of the latest show call; a pause ends 2 s after it.
 */
private long lastShownTime;

private GameScene gameState;

public MessageManager(int width, int height, boolean stretch, GameScene gameState) {
	this.gameState = gameState;
	messageStage = new Stage(width, height, stretch);
	itemStage = new Stage(width, height, stretch);
	messageAtlas = new TextureAtlas(Gdx.files.internal(Assets.uiDir + GameSettings.languagePrefix + "message"), Gdx.files.internal(Assets.uiDir + GameSettings.languagePrefix));
}

private void updateMessages() {
	if (gameState.paused) {
		// Example: a pausing popup shown at t=0 keeps the game paused and the popup frozen until
		// the first render after t=2000.
		if ((System.currentTimeMillis() - lastShownTime) > 2000) {
			gameState.paused = false;
		}
	} else {
		// The cast assumes messageStage holds only FloatingMessage actors; i-- after a removal
		// keeps the index on the actor that shifted into that slot.
		for (int i = 0; i < messageStage.getActors().size(); i++) {
			FloatingMessage msgActor = (FloatingMessage) messageStage.getActors().get(i);
			msgActor.update();
			if (!msgActor.visible) {
				messageStage.removeActor(msgActor);
				i--;
			}
		}
	}
	// Banners keep moving even while the game is paused.
	for (int i = 0; i < itemStage.getActors().size(); i++) {
		ScrollBanner itemActor = (ScrollBanner) itemStage.getActors().get(i);
		itemActor.update();
		if (!itemActor.visible) {
			itemStage.removeActor(itemActor);
			i--;
		}
	}
}

public void render() {
	updateMessages();
	messageStage.draw();
	// draw runs before act, so each frame shows the state from before this frame's action step.
	messageStage.act(Gdx.graphics.getDeltaTime());
	itemStage.draw();
	itemStage.act(Gdx.graphics.getDeltaTime());
}

public void show(String whichMsg) {
	AtlasRegion itemMsgicon = messageAtlas.findRegion(whichMsg);
	ScrollBanner itemMsg = new ScrollBanner(itemMsgicon);
	// Each new banner pushes the existing ones up 100 units, so they stack above it.
	for (int i = 0; i < itemStage.getActors().size(); i++) {
		Actor stageObj = itemStage.getActors().get(i);
		stageObj.y += 100;
	}
	itemStage.addActor(itemMsg);
	AudioManager.playSound(Assets.soundMap.get("message.mp3"));
	lastShownTime = System.currentTimeMillis();
}

public void show(String whichMsg, float x, float y, boolean pauseGame, boolean rising) {
	gameState.paused = pauseGame;
	AtlasRegion popupIcon = messageAtlas.findRegion(whichMsg);
	FloatingMessage popup = new FloatingMessage(popupIcon, "msg" + messageStage.getActors().size(), rising);
	popup.x = x;
	popup.y = y;
	messageStage.addActor(popup);
	lastShownTime = System.currentTimeMillis();
}

public void show(String whichMsg, int textNumber, float x, float y, boolean pauseGame, boolean rising) {
	gameState.paused = pauseGame;
	// The number font atlas is loaded on the first numeric popup and kept until dispose.
	if (numberAtlas == null) numberAtlas = new TextureAtlas(Gdx.files.internal(Assets.fontDir + "num02"), Gdx.files.internal(Assets.fontDir));
	// Here whichMsg names a region in the number atlas, not in the message atlas.
	AtlasRegion popupIcon = numberAtlas.findRegion(whichMsg);
	FloatingMessage popup = new FloatingMessage("msgNumber", textNumber, popupIcon, rising);
	popup.x = x;
	popup.y = y;
	messageStage.addActor(popup);
	lastShownTime = System.currentTimeMillis();
}

public void showMessage(String whichMsg, boolean pauseGame, boolean rising) {
	gameState.paused = pauseGame;
	AtlasRegion popupIcon = messageAtlas.findRegion(whichMsg);
	FloatingMessage popup = new FloatingMessage(popupIcon, "msg" + messageStage.getActors().size(), rising);
	// Centred horizontally and placed 50 units above the vertical centre.
	popup.x = messageStage.width() / 2;
	popup.y = messageStage.height() / 2 + 50;
	messageStage.addActor(popup);
	lastShownTime = System.currentTimeMillis();
}

public void dispose() {
	messageAtlas.dispose();
	// numberAtlas exists only if a numeric popup was shown, hence the null check.
	if (numberAtlas != null) numberAtlas.dispose();
	messageStage.dispose();
	itemStage.dispose();
}
}
