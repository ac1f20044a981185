/*
 * Three-page help screen whose image actors are built once in initialize and placed on the stage
 * by showPage. NextButton reads pageIndex to go from page 0 to page 1 and then to the menu. Page 2
 * also adds the dimmed background behind its image. The back key returns to the menu with a fade,
 * and dispose frees nothing because every region belongs to the shared Assets.
 */
package app.game.scene;

import app.game.BaseGame;
import app.game.BaseScreen;
import app.util.ScreenViewport;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

public class TutorialScreen extends BaseScreen {
    Assets assets;
    private Image actorBackground;
    private final byte firstPage;
    private Image nextButton;
    private Image page1;
    private Image page2;
    private Image page3;
    /**
     * Page currently shown; showPage writes it and NextButton reads it.
     */
    byte pageIndex;
    private final byte secondPage;
    private final byte thirdPage;

    public TutorialScreen(BaseGame game) {
        super(new Stage(480, 800, true), game, new ScreenViewport());
        // These page constants are 0, 1 and 2, matching the cases handled by showPage.
        this.firstPage = 0;
        this.secondPage = 1;
        this.thirdPage = 2;
        this.assets = Assets.getInstance();
        setCatchBackKey(true);
    }

    void showPage(byte index) {
        this.pageIndex = index;
        // Clearing first leaves only the actors added below, whichever page was shown before.
        this.stage.clear();
        switch (index) {
            case 0:
                this.stage.addActor(this.page1);
                this.stage.addActor(this.nextButton);
                return;
            case 1:
                this.stage.removeActor(this.page1);
                this.stage.removeActor(this.nextButton);
                this.stage.addActor(this.page2);
                this.stage.addActor(this.nextButton);
                return;
            case 2:
                this.stage.removeActor(this.page2);
                this.stage.removeActor(this.nextButton);
                this.stage.addActor(this.actorBackground);
                this.stage.addActor(this.page3);
                // On every page the next button is added last, so it draws above the page image.
                this.stage.addActor(this.nextButton);
                return;
            default:
                return;
        }
    }

    @Override
    public void initialize() {
        this.actorBackground = new Image(this.assets.background, Scaling.none, 1, "actor");
        this.actorBackground.x = 0.0f;
        this.actorBackground.y = 0.0f;
        // Half-brightness tint, as on the achievement screen.
        this.actorBackground.color.set(0.5f, 0.5f, 0.5f, 1.0f);
        this.page1 = new Image(this.assets.help1, Scaling.none, 1, "actor");
        this.page1.x = 0.0f;
        this.page1.y = 0.0f;
        this.page2 = new Image(this.assets.help2, Scaling.none, 1, "actor");
        this.page2.x = 0.0f;
        this.page2.y = 0.0f;
        this.page3 = new Image(this.assets.help3, Scaling.none, 1, "actor");
        this.page3.x = 0.0f;
        this.page3.y = 0.0f;
        this.nextButton = new NextButton(this, this.assets.btnContinue, Scaling.none, 1, "btnCancel");
        // Centres the button at half the stage width minus half the region width; the region width
        // is halved with integer division.
        this.nextButton.x = (this.stage.width() / 2.0f) - (this.assets.btnContinue.getRegionWidth() / 2);
        this.nextButton.y = 10.0f;
        // This call must come last because showPage adds the actors created above.
        showPage((byte) 0);
    }

    @Override
    public void dispose() {
    }

    @Override
    public void onBackKey() {
        transitionTo(new MenuScreen(getNavigator()), FadeOut.$(0.3f));
    }

    @Override
    public void show() {
        this.stage.getRoot().color.a = 0.0f;
        runAction(FadeIn.$(0.3f));
    }
}
