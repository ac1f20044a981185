/*
 * Base application listener that owns the current screen and forwards each lifecycle event to it.
 * create picks the first screen from GameSettings.screenMode, and setScreen later swaps screens,
 * disposing of the old one. render steps and draws the screen, then sleeps so that a frame takes
 * about 27 ms. The class also implements callbacks, and its a(int) adds earned points to the coin
 * count.
 */
package app.game;

import app.game.scene.MenuScreen;
import app.ending.ChannelLogoScreen;
import app.ending.CpLogoScreen;
import app.shop.ui.ShopScreen;
import app.util.GameUtils;

import com.android.billing.ResponseHandler;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.tapjoy.e;
import com.tapjoy.m;
import com.tapjoy.v;
import com.tapjoy.w;
import com.umeng.stats.Analytics;

import cyvidex.main.CyvidexAndroid;

public abstract class BaseGame implements ApplicationListener, m, w{
ScreenCallbacks screen;
/**
 * Frame budget in milliseconds; render pads each frame up to this length.
 */
long time=27;
/**
 * Shared frame counter, incremented once per render call.
 */
public static int tick;
@Override
public void a(int pt) {
	ItemStore.coinCount += pt;
	ItemStore.saveItems();
	GameUtils.debugLog("You've just earned " + pt + " gold!");
}

/**
 * The current screen must already exist, as after create, because it is paused and disposed before
 * the new one is assigned; the new screen is initialised only if it is not ready, then shown.
 */
public void setScreen(ScreenCallbacks screen) {
	this.screen.pause();
	this.screen.dispose();
	this.screen = screen;
	if (!this.screen.isReady()) {
		this.screen.initialize();
	}
	this.screen.show();
}

@Override
public void a(String error) {
	GameUtils.debugLog("Unable to retrieve tap points from server.");
}

@Override
public void a(String currency, int pt) {
	GameUtils.debugLog("getUpdatePoints()" + currency + "=" + pt);
}

@Override
public void create() {
	v.a(true);
	e.a().a((m) this);
	if(ShopScreen.observer!=null){
		ResponseHandler.register(ShopScreen.observer);
	}
	// Mode 0 opens at the menu, 1 and 2 open at logo screens, and any other value falls back to
	// the same logo screen as 2.
	switch (GameSettings.screenMode) {
	case 0:
		screen = new MenuScreen(this);
		break;
	case 1:
		screen = new CpLogoScreen(this);
		break;
	case 2:
		screen = new ChannelLogoScreen(this);
		break;
	default:
		screen = new ChannelLogoScreen(this);
		break;
	}
	if (!screen.isReady()) {
		screen.initialize();
	}
	screen.show();
}

@Override
public void dispose() {
	e.a().c();
	// Shutdown order: the billing observer is unregistered and the ad view destroyed, then the
	// screen is disposed and billing is unbound.
	if(ShopScreen.observer!=null){
	    ResponseHandler.unregister(ShopScreen.observer);
	    }
	    CyvidexAndroid.adView.destroy();
	screen.dispose();
	if(ShopScreen.billing!=null){
		ShopScreen.billing.unbind();
	}
}

@Override
public void pause() {
	screen.pause();
	Analytics.stop(CyvidexAndroid.activity);
}

@Override
public void render() {
	// Example: if act and render take 10 ms, the thread sleeps 17 ms, about 27 ms in total; if
	// they take 30 ms, it still sleeps the 1 ms minimum.
	long t1=System.currentTimeMillis();
	screen.act(Gdx.graphics.getDeltaTime());
	screen.render(Gdx.graphics.getDeltaTime());
	tick++;
	// sleep for the rest of the frame time, at least 1 ms
	long elaps=System.currentTimeMillis()-t1;
	long t=time-elaps;
	if(t<1){
		t=1;
	}
	if(t>0){
		try{
			Thread.sleep(t);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}

@Override
public void resize(int screenWidth, int screenHeight) {
	screen.onResize(screenWidth, screenHeight);
}

@Override
public void resume() {
	// Listeners and the analytics session are restored before the screen resumes.
	e.a().a((w) this);
	Analytics.start(CyvidexAndroid.activity);
	if(ShopScreen.observer!=null){
		ResponseHandler.register(ShopScreen.observer);
	}
	screen.resume();
}
}
