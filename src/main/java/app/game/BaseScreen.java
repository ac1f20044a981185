package app.game;

import app.util.ScreenViewport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Base for scene2d screens. Input goes through one multiplexer, the stage first and then this
 * screen. Back and menu key catching is off unless a subclass turns it on.
 */
public abstract class BaseScreen extends InputAdapter implements ScreenCallbacks {
    /**
     * The navigator that handles switching between screens or other navigation
     */
    private BaseGame navigator;
    /**
     * We need to paint our inputProcessor for the common on-screen buttons.
     */
    public Stage stage;
    /**
     * Related with {@link #stage} field. We need to send touch and other events to
     * both stage and to this screen object itself, so a good practice is to send
     * these input events to an {@link InputMultiplexer}. This field will combine
     * the {@link #stage} field and the class itself. The method
     * {@link #setInputEnabled(boolean)} sets this multiplexer as active {@link Gdx#input}
     * processor.
     */
    private InputMultiplexer inputMultiplexer;

    private ScreenViewport transition;
    /**
     * Will serve as the color for the clear method to be called on next if
     * we wish to clear this screen.<br/>
     * Defaults to black, but it's meant to be changed to provide more flexibility.
     */
    protected Color clearColor;
    /**
     * Set to true once {@link #initialize()} has been called.
     */
    protected boolean ready;

    /**
     * Buttons BACK or MENU are not handled by default. If you use these
     * controls then set these fields to true.
     */
    private boolean catchBackKey, catchMenuKey;

    /**
     * Stage, navigator and transition are set through init().
     */
    public BaseScreen(Stage stage, BaseGame navigator,
            ScreenViewport transition) {
            init(stage, navigator, transition);
      }

    /**
     * Will be auto called for us when the screen and the graphics are initialized
     * and available.
     */
    @Override
    public void initialize() {
        /*
         * See {@link #ready} javadocs.
         */
        ready = true;
    }

    @Override
    public void act(float delta) {
    }

    /**
     * Will be auto called when we need to set a new navigator for our screen,
     * should be used on very rare occasions.
     */
    public void setNavigator(BaseGame navigator) {
        this.navigator = navigator;
    }

    /**
     * Disables the inputs and sets the given screen as the active screen once
     * the provided action completes.
     */
    public void transitionTo(final ScreenCallbacks screen, Action action) {
        // Input stays off from here on. TransitionListener only switches the screen when the
        // action ends, so the next screen has to enable input itself.
        setInputEnabled(false);
        stage.getRoot().action(action.setCompletionListener(new TransitionListener(this, screen)));
    }

    /**
     * Not all screens have a background image. However, all screens should have a
     * background color.
     */
    public void clearScreen(Color clearColor) {
        Gdx.gl.glClearColor(clearColor.r, clearColor.g, clearColor.b, clearColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    /**
     * Runs a scene2d action on the screen. The inputs will be enabled once
     * the action is completed.
     */
    public void runAction(Action action) {
        // Input is not disabled here. If it is already on, the listener re-enabling it at the end
        // has no effect.
        stage.getRoot().action(action.setCompletionListener(new ResumeListener(this)));
    }

    protected void init(Stage stage, BaseGame navigator, ScreenViewport transition) {
        // Set before anything else, so clear() has a color even if render runs before a subclass
        // sets its own.
        clearColor = Color.BLACK;
        setNavigator(navigator);
        this.stage = stage;
        // The stage comes first, so its widgets get each event before this screen. keyUp here only
        // runs when no stage actor consumes the key.
        inputMultiplexer = new InputMultiplexer(stage, this);
        this.transition = transition;
        /*
         * Back key and menu key catching off by default but can be turned on.
         */
        Gdx.input.setCatchBackKey(false);
        // Every new screen resets catching to off. The catchBackKey and catchMenuKey fields also
        // start false, so resume() keeps it off until a subclass asks for it.
        Gdx.input.setCatchMenuKey(false);
    }

    /**
     * Sometimes you just need to turn off the user's input for a while, such as
     * when your screen is not ready for further interaction, or maybe a transition
     * is running.
     */
    public void setInputEnabled(boolean enabled) {
        // A null processor means key and touch events reach neither the stage nor this screen.
        Gdx.input.setInputProcessor(enabled ? getInputMultiplexer() : null);
    }

    @Override
    public void render(float delta) {
        // Clearing before drawing means nothing from the previous frame shows behind the stage.
        clear();
        // update and paint the stage
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void onResize(int width, int height) {
    }

    protected void setCatchBackKey(boolean catchBackKey) {
        this.catchBackKey = catchBackKey;
        // Applied now and also stored, because resume() applies the stored values again.
        Gdx.input.setCatchBackKey(this.catchBackKey);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        // Back and menu key catching is applied again from the stored fields whenever resume()
        // runs.
        Gdx.input.setCatchBackKey(catchBackKey);
        Gdx.input.setCatchMenuKey(catchMenuKey);
    }

    @Override
    public boolean keyUp(int keycode) {
        switch (keycode) {
            case Input.Keys.MENU: //Fire when we release the button, not when we hold:
                onMenuKey();
                break;
            case Input.Keys.BACK: //Fire when we release the button, not when we hold:
                onBackKey();
                break;
        }
        // InputAdapter returns false, so the key is not reported as handled even after onMenuKey
        // or onBackKey runs.
        return super.keyUp(keycode);
    }

    protected void onMenuKey() {
    }

    protected void onBackKey() {
    }

    @Override
    public boolean isReady() {
        // Stays false until initialize() runs. Subclasses that override initialize() must call
        // super for this to turn true.
        return ready;
    }

    public BaseGame getNavigator() {
        return navigator;
    }

    public void clear() {
        clearScreen(clearColor);
    }

    protected InputMultiplexer getInputMultiplexer() {
        return inputMultiplexer;
    }
}
