/*
 * Pause menu run as a small state machine. state decides whether render and onBack act on the
 * pause stage or go to the options, help or confirm screen. Buttons built here create those
 * screens and set state, and each new screen takes input; options and help give state and input
 * back on closing. dispose frees the loaded atlases, stage, sound and any confirm screen.
 */
package app.ui.menu;

import app.game.Assets;
import app.game.GameScene;
import app.game.GameSettings;
import app.util.AudioManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

/**
 * 暂停界面
 */
public class PauseScreen {
	//界面状态
	public final byte STATE_GAME = 0 ;
	public final byte STATE_OPTIONS = 1 ;
	public final byte STATE_HELP = 2 ;
	public final byte STATE_CONFIRM = 3 ;
	/**
	 * Starts at STATE_GAME through the field's default of 0. Values outside 0 to 3 make render and
	 * onBack do nothing.
	 */
	public byte state ;
	
	TextureAtlas bgAtlas;
	TextureAtlas buttonAtlas;
	/**
	 * Set by OptionButton and HelpButton and used only while state selects them, so each stays
	 * null until its button is first touched.
	 */
	OptionsScreen optionsScreen ; //选项设置界面管理
	HelpScreen helpScreen ; //帮助界面管理
	private ConfirmScreen confirmScreen ;//确认返回的界面
	//游戏引用
	public GameScene game ;
	//界面用到的资源
    private TextureRegion bgRegion;
    private TextureRegion resumeRegion;
    private TextureRegion optionRegion;
    private TextureRegion helpRegion;
    private TextureRegion retryRegion;
    private TextureRegion quitRegion;
    public Stage stage;
    Sound clickSound;
	public PauseScreen(GameScene game){
		this.game = game ;
		buildUi();
	}
    private void buildUi(){
    	// The background pack comes from the plain UI folder, while the button pack below comes
    	// from the language-prefixed one.
    	bgAtlas = new TextureAtlas(Gdx.files.internal(Assets.uiDir+"pauseBg"), Gdx.files.internal(Assets.uiDir));
    	bgRegion = bgAtlas.findRegion("pauseBg");
    	
    	buttonAtlas = new TextureAtlas(Gdx.files.internal(Assets.uiDir+GameSettings.languagePrefix+"button"),Gdx.files.internal(Assets.uiDir+GameSettings.languagePrefix));
    	resumeRegion = buttonAtlas.findRegion("buttonResume");
    	optionRegion = buttonAtlas.findRegion("buttonOption");
    	helpRegion = buttonAtlas.findRegion("buttonHelp");
    	quitRegion = buttonAtlas.findRegion("buttonQuit");
    	retryRegion = buttonAtlas.findRegion("buttonRetry");
    	
    	stage = new Stage(480f, 800f, true);
    	//背景
    	Image bg = new Image(bgRegion, Scaling.none, 1, "bg");
    	bg.x = 0;
    	bg.y = 0;
    	bg.color.a = 0.7f;//半透明背景
    	stage.addActor(bg);
    	//继续
    	Image resume = new ResumeButton(this, resumeRegion, Scaling.none, 1, "btnResume"); 
    	resume.x = stage.width() / 2.0f - resumeRegion.getRegionWidth() / 2;
    	// Heights are fractions of the 800 px stage: 0.6875, 0.5375 and 0.425 give y 550, 430 and
    	// 340. Retry and quit use fixed values of 250 and 160.
    	resume.y = (int) (800 * 0.6875f);
    	stage.addActor(resume);
    	//选项设置
    	Image option = new OptionButton(this, optionRegion, Scaling.none, 1, "btnOption"); 
    	option.x = stage.width() / 2.0f - optionRegion.getRegionWidth() / 2;
    	option.y = (int) (800 * 0.5375f) ;
    	stage.addActor(option);
    	//帮助
    	Image help = new HelpButton(this, helpRegion, Scaling.none, 1, "btnHelp");
    	help.x = stage.width() / 2.0f - helpRegion.getRegionWidth() / 2;
    	help.y =  (int)(800 * 0.4250f) ;
    	stage.addActor(help);
    	//重新开始
    	Image retry = new QuitButton(this, retryRegion, Scaling.none, 1, "btnQuit");
    	retry.x = stage.width() / 2.0f - retryRegion.getRegionWidth() / 2;
    	retry.y = 250;
    	stage.addActor(retry);
    	//退出游戏
    	Image quit = new ExitButton(this, quitRegion, Scaling.none, 1, "btnQuit");
    	quit.x = stage.width() / 2.0f - quitRegion.getRegionWidth() / 2;
    	quit.y = 160;
    	stage.addActor(quit);
    	
    	Gdx.input.setInputProcessor(stage);
    	//音频
    	clickSound = AudioManager.loadSound("click1.ogg");
    }
    
    final void openConfirm(){
    	AudioManager.playSound(clickSound);
    	state = STATE_CONFIRM ;
    	// Any earlier confirm screen is disposed before it is replaced, so its stage and atlases
    	// are freed.
    	if (confirmScreen != null) confirmScreen.dispose();
    	confirmScreen = new ConfirmScreen(game);
    }
    public void render(){
    	switch (state) {
		case STATE_GAME:
			stage.draw();
			stage.act(Gdx.graphics.getDeltaTime());
			break;
		case STATE_OPTIONS:
			optionsScreen.render(); //进入选项设置界面管理
			break;
		case STATE_HELP:
			helpScreen.render(); //帮助界面显示
			break;
		case STATE_CONFIRM:
			confirmScreen.render();
			break;
		default:
			break;
		}
    }
    //按下BACK键的处理
	public void onBack() {
		switch (state) {
		case STATE_GAME:
			openConfirm(); //返回确认界面
			break;
		case STATE_OPTIONS:
			optionsScreen.goBack(); //选项设置返回后的响应
			break;
		case STATE_HELP:
			helpScreen.goBack(); //帮助设置返回后的响应
			break;
		// In the confirm state BACK acts like OK and exits to the menu.
		case STATE_CONFIRM:
			confirmScreen.onOk();
			break;
		default:
			break;
		}
	}
	public void dispose(){
    	bgAtlas.dispose();
    	buttonAtlas.dispose();
    	// Here dispose frees only the confirm screen among the sub-screens. Options and help
    	// dispose their own stages when they close.
    	if (confirmScreen != null) confirmScreen.dispose();
    	stage.dispose();
    	clickSound.dispose();
    	bgRegion = null ;
    	resumeRegion = null ;
    	optionRegion = null ;
    	helpRegion = null ;
    	quitRegion = null ;
	}
}
