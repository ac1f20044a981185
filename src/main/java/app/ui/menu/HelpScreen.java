/*
 * Shows three full-screen help pages in turn on its own 480x800 stage, which takes over input when
 * constructed. buildUi creates every page image and one shared continue button, then setState
 * rebuilds the stage for the chosen page. CancelButton walks state from 0 to 1 to 2 and then calls
 * returnToPause. That method, also reached by goBack, restores PauseScreen's game state and input
 * and disposes this stage, after which PauseScreen stops rendering it.
 */
package app.ui.menu;

import app.game.scene.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

/**
 * 帮助界面
 *
 */
public class HelpScreen {
	
	private final byte STATE_PAGE_ONE = 0 ;
	private final byte STATE_PAGE_TWO = 1 ;
	private final byte STATE_PAGE_THREE = 2 ;
	/**
	 * Current page, 0 to 2. CancelButton reads it to decide the next step.
	 */
	byte state ;
	Assets resources = Assets.getInstance();
	private Image background;
	private Image helpPageOne;
	private Image helpPageTwo;
	private Image helpPageThree;
	private Image cancelButton ;
	private PauseScreen pauseScreen ;
	private Stage stage ;
	
	public HelpScreen(PauseScreen pauseScreen){
		this.pauseScreen = pauseScreen ;
		stage = new Stage(480f, 800f, true);
		Gdx.input.setInputProcessor(stage);
		buildUi();
	}
	/**
	 * 设置帮助界面显示的层数
	 * @param state 表示帮助界面的第几层
	 */
	final void setState(byte state){
		this.state = state ;
		// Clearing first means only the actors added below are shown. The continue button is added
		// last so it draws above the page.
		stage.clear();
		switch (state) {
		case STATE_PAGE_ONE:
			stage.addActor(helpPageOne);
			stage.addActor(cancelButton);
			break;
		case STATE_PAGE_TWO:
			stage.removeActor(helpPageOne);
			stage.removeActor(cancelButton);
			stage.addActor(helpPageTwo);
			stage.addActor(cancelButton);
			break;
		case STATE_PAGE_THREE:
			stage.removeActor(helpPageTwo);
			stage.removeActor(cancelButton);
			// Only the third page has the dimmed background drawn beneath it.
			stage.addActor(background);
			stage.addActor(helpPageThree);
			stage.addActor(cancelButton);
			break;
		default:
			break;
		}
	}
	public void buildUi(){
		//背景
		background = new Image(resources.background, Scaling.none, 1, "actor");
		background.x = 0 ;
		background.y = 0 ;
		background.color.set(0.5f, 0.5f, 0.5f, 1f);
		//第1层帮助界面
		helpPageOne = new Image(resources.help1, Scaling.none, 1, "actor");
		helpPageOne.x = 0 ;
		helpPageOne.y = 0 ;
		//第2层帮助界面
		helpPageTwo = new Image(resources.help2, Scaling.none, 1, "actor");
		helpPageTwo.x = 0 ;
		helpPageTwo.y = 0 ;
		//第3层帮助界面
		helpPageThree = new Image(resources.help3, Scaling.none, 1, "actor");
		helpPageThree.x = 0 ;
		helpPageThree.y = 0 ;
		//继续
		cancelButton = new CancelButton(this, resources.btnContinue, Scaling.none, 1, "btnCancel");
		// Centres the button using integer half-width: a region 200 px wide gives x = 240 - 100 =
		// 140.
		cancelButton.x = stage.width() / 2.0f - resources.btnContinue.getRegionWidth() / 2 ;
		cancelButton.y = 10 ;
		
		setState(STATE_PAGE_ONE);
	}
	
	public void render() {
		release();
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
	}
	
	public void release(){
	
	}
	/**
	 * 返回到暂停界面的各个设置
	 */
	public void returnToPause(){
		pauseScreen.state = pauseScreen.STATE_GAME ;
		Gdx.input.setInputProcessor(pauseScreen.stage);
		stage.dispose();
	}
	//按下BACK键的处理
	public void goBack() {
		returnToPause();
	}
}
