/*
 * Builds a 480x800 stage that asks whether to leave the game. It shows the shared loading
 * background, dimmed, behind a prompt label and OK and cancel buttons. Construction takes over
 * input at once, so the creator must later hand input elsewhere and call dispose, which frees the
 * stage and both atlases loaded here. PauseScreen creates it and routes BACK to onOk, which sends
 * the game scene back to the menu.
 */
package app.ui.menu;

import app.game.Assets;
import app.game.GameScene;
import app.game.GameSettings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

/**
 * 确认界面
 */
public class ConfirmScreen {
	
	GameScene game ;
	private Stage stage;
	//信息
	private TextureAtlas tipsAtlas, buttonAtlas;
	/**
	 * bgRegion comes from this shared singleton, so dispose leaves it alone and frees only the two
	 * atlases this class loads itself.
	 */
	private app.game.scene.Assets resources = app.game.scene.Assets.getInstance();
	private TextureRegion bgRegion;
	private TextureRegion returnLabelRegion;
	private TextureRegion okRegion;
	private TextureRegion cancelRegion;
	public ConfirmScreen(GameScene game){
		this.game = game ;
		buildUi();
	}
	public void buildUi(){
		stage = new Stage(480f, 800f, true);
		Gdx.input.setInputProcessor(stage);

		// Both packs are read from the language-prefixed UI folder, so that folder needs
		// "menuTips" and "button" packs and their images.
		tipsAtlas = new TextureAtlas(Gdx.files.internal(Assets.uiDir+GameSettings.languagePrefix+"menuTips"),Gdx.files.internal(Assets.uiDir+GameSettings.languagePrefix));
		buttonAtlas = new TextureAtlas(Gdx.files.internal(Assets.uiDir+GameSettings.languagePrefix+"button"),Gdx.files.internal(Assets.uiDir+GameSettings.languagePrefix));
		//加载所需图片资源
		bgRegion = resources.loadingBackground  ;
		returnLabelRegion = tipsAtlas.findRegion("labelReturn");
		okRegion = buttonAtlas.findRegion("buttonOk");
		cancelRegion = buttonAtlas.findRegion("buttonCancel");
		//背景图片的设定
		Image bg = new Image(bgRegion, Scaling.none, 1, "actor");
    	bg.x = 0 ;
    	bg.y = 0 ;
    	// Halving r, g and b draws the background at half brightness. Alpha is then forced fully
    	// opaque.
    	bg.color.r /= 2;
    	bg.color.g /= 2;
    	bg.color.b /= 2;
    	bg.color.a = 1f;
    	stage.addActor(bg);
		//提示文字
    	Image title = new Image(returnLabelRegion, Scaling.none, 1, "actor");
    	title.x = stage.width()/2.0f - returnLabelRegion.getRegionWidth()/2 ;
    	title.y = stage.height()/2.0f + 30 ;
    	stage.addActor(title);
		//确认按钮
		Image ok =new OkButton(this, okRegion, Scaling.none, 1, "btnCancel");
		ok.x = 0 ;
        ok.y = 30 ;
		stage.addActor(ok);
     	//取消按钮
		Image cancel = new ConfirmCancelButton(this, cancelRegion, Scaling.none, 1, "btnCancel");
    	// The cancel button is right-aligned: its x is the stage width minus the button's
    	// preferred width.
    	cancel.x = 480f - cancel.getPrefWidth();
    	cancel.y = 30 ;
    	stage.addActor(cancel);
	}
	
	public void render(){
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
	}
	public void onOk(){
		game.exitToMenu();
	}
	public void dispose(){
		stage.dispose();
		tipsAtlas.dispose();
		buttonAtlas.dispose();
	}
}
