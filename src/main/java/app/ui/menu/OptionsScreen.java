/*
 * Options stage: a dimmed background, a back button, a board, a volume slider and three pairs of
 * tick boxes for control type, vibration and particles. A box touch only writes the matching
 * GameSettings static. Every render, syncHooks reads the settings back and moves each tick over
 * the chosen box. closeOptions, also reached by goBack, plays a click, saves settings through
 * Prefs, returns state and input to PauseScreen and disposes this stage.
 */
package app.ui.menu;

import app.game.Prefs;
import app.game.GameSettings;
import app.util.AudioManager;
import app.game.scene.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.badlogic.gdx.utils.Scaling;

/**
 * 选项设置界面
 */
public class OptionsScreen {
	private Stage stage ;
	private PauseScreen pauseScreen ;
	//显示的相关资源
	private Assets resources = Assets.getInstance();
	/**
	 * Row n sits at rowBaseY - rowSpacing*n, so rows 1, 2 and 3 land at y 450, 310 and 170.
	 */
	int rowBaseY = 590;//按钮（开关）和按钮钩位置一致的基准行
	int columnX = 90;//按钮（开关）和按钮钩位置一致的基准列
	int rowSpacing = 140;//行间距
	
	public OptionsScreen(PauseScreen pauseScreen){
		this.pauseScreen = pauseScreen ;
		stage = new Stage(480f, 800f, true);
		Gdx.input.setInputProcessor(stage);//添加输入
		buildUi();
	}
	//生成界面
	public void buildUi(){
		//背景
		Image bg = new Image(resources.background, Scaling.none, 1, "bg");
		bg.color.set(0.5f, 0.5f, 0.5f, 1f);
		bg.x = 0 ;
		bg.y = 0 ;
		stage.addActor(bg);
		//返回按钮
		Image btnCancel = new BackButton(this, resources.buttonCancel, Scaling.none, 1, "btnCancel");
		btnCancel.x = stage.width() / 2.0f - resources.buttonCancel.getRegionWidth() / 2 + 5;
		btnCancel.y = 20 ;
		stage.addActor(btnCancel);
		//选项
		Image board = new Image(resources.optionBoard, Scaling.none, 1, "board");
		board.x = stage.width() / 2.0f - resources.optionBoard.getRegionWidth() / 2 ;
		board.y = stage.height() / 2.0f - resources.optionBoard.getRegionHeight() / 2 + 30 ;
		stage.addActor(board);
		//声音滑动条
		Slider volume = new Slider(0f, 1f, 0.01f, resources.skin);
		// The slider covers 0 to 1 in 0.01 steps and starts at the current volume. VolumeListener
		// applies each change as it happens.
		volume.setValue(AudioManager.volume);//设置滑动条初始值
		volume.width = 300f ;
		volume.setValueChangedListener(new VolumeListener(this));
		//把滑动条添加到舞台中
		Table table = new Table();
		table.width = stage.width() ;
		// The table spans the full width and 605 of the 800 px height, which sets the area the
		// slider is placed in.
		table.height = stage.height() - 195 ;
		table.align(3);
		table.add(volume);
		stage.addActor(table);
		//触摸控制
		Image controlTouch = new ControlTouchButton(this, resources.box, Scaling.none, 1,"controlTouch");
		// The left box sits at x = 90+80-10 = 160 and the right box 200 further at 360. Both sit
		// 10 below their row.
		controlTouch.x = columnX + 80 - 10;
		controlTouch.y = rowBaseY - rowSpacing * 1 - 10;
		stage.addActor(controlTouch);
		//重力感应控制
		Image controlAccel = new ControlAccelButton(this, resources.box, Scaling.none, 1,"controlAcc");
		controlAccel.x = columnX + 80 + 200 - 10;
		controlAccel.y = rowBaseY - rowSpacing * 1 - 10;
		stage.addActor(controlAccel);
		//选中钮的钩
		Image controlHook = new Image(resources.hook, Scaling.none, 1,"controlHook");
		controlHook.x = columnX + 72;
		controlHook.y = rowBaseY - rowSpacing * 1;
		stage.addActor(controlHook);
		//振动打开
		Image vibrateOn = new VibrateOnButton(this, resources.box, Scaling.none, 1,"VibrateOn");
		vibrateOn.x = columnX + 80 - 10;
		vibrateOn.y = rowBaseY - rowSpacing * 2 - 10;
		stage.addActor(vibrateOn);
		//振动关闭
		Image vibrateOff = new VibrateOffButton(this, resources.box, Scaling.none, 1,"VibrateOff");
		vibrateOff.x = columnX + 80 + 200 - 10;
		vibrateOff.y = rowBaseY - rowSpacing * 2 - 10;
		stage.addActor(vibrateOff);
		//选中钮的钩
		Image vibrateHook = new Image(resources.hook, Scaling.none, 1,"vibrateHook");
		vibrateHook.x = columnX + 72;
		vibrateHook.y = rowBaseY - rowSpacing * 2;
		stage.addActor(vibrateHook);
		//粒子特效打开
		Image particleOn = new ParticleOnButton(this, resources.box, Scaling.none, 1,"particleOn");
		particleOn.x = columnX + 80 - 10;
		particleOn.y = rowBaseY - rowSpacing * 3 - 10;
		stage.addActor(particleOn);
		//粒子特效关闭
		Image particleOff = new ParticleOffButton(this, resources.box, Scaling.none, 1,"particleOff");
		particleOff.x = columnX + 80 + 200 - 10;
		particleOff.y = rowBaseY - rowSpacing * 3 - 10;
		stage.addActor(particleOff);
		//选中钮的钩
		Image particleHook = new Image(resources.hook, Scaling.none, 1,"particleHook");
		particleHook.x = columnX + 72;
		particleHook.y = rowBaseY - rowSpacing * 3;
		stage.addActor(particleHook);
	}
	//移动选中钮的钩到对应位置
	public void syncHooks(){
		// The ticks are looked up by name every frame. controlType 0 puts the tick at x 166 and 1
		// at 366; any other value leaves it in place.
		Image controlHook = (Image)stage.findActor("controlHook");
		switch (GameSettings.controlType) {
		case 0:
			controlHook.x = columnX + 76;
			break;
		case 1:
			controlHook.x = columnX + 76 + 200;
			break;
		default:
			break;
		}      
		
		Image vibrateHook = (Image)stage.findActor("vibrateHook");
	    // True puts the tick over the left box and false over the right; the particle tick follows
	    // the same rule.
	    if(GameSettings.vibrateEnabled){
	       vibrateHook.x = columnX + 76;
	    }  
	    else{
	       vibrateHook.x = columnX + 76 + 200;
	    }
		
		Image particleHook = (Image)stage.findActor("particleHook");
		if(GameSettings.particleEnabled){
		   particleHook.x = columnX + 76;
		}   
		else{
		   particleHook.x = columnX + 76 + 200;
		}  
	}

	public void render() {
		syncHooks();
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
	}
    //退出选项菜单
	public void closeOptions() {
		AudioManager.playSound(resources.click1);
		// Settings are written here as the screen closes, not on each box touch.
		Prefs.saveSettings();
		pauseScreen.state = pauseScreen.STATE_GAME ;
		Gdx.input.setInputProcessor(pauseScreen.stage);
		stage.dispose();
	}
	//按下BACK键的处理
	public void goBack() {
		closeOptions();
	}
}
