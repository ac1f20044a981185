package app.game;

/**
 * Lifecycle contract for screens. initialize() builds a screen once before it is first shown, and
 * isReady() reports whether that has happened. act() holds per-frame updates and render() does the
 * drawing. pause() and resume() follow focus changes, and dispose() releases resources.
 */
public interface ScreenCallbacks {
    /**
     * Builds the screen, once, before it is first shown.
     */
    public void initialize();

    /**
     * Just a Replacement for the act() method inside scene2d.
     * If at any point you want to do transactions, do them here and not in the render method.
     */
    void act(float delta);

    /**
     * Renders the screen.
     */
    public void render(float delta);

    /**
     * The width and height of the current viewport will change every time the
     * device orientation will change.
     */
    public void onResize(int width, int height);

    /**
     * Auto called when the screen is hidden by another screen or destroyed.
     * Mainly used for managing the memory consumed and disposing resources
     * that won't be used anymore.
     */
    public void dispose();

    /**
     * Will be auto invoked when the render needs to regains it attention after
     * a focus lost and regained.
     */
    public void resume();

    /**
     * Auto called when the screen should render pause due to a focus lost.
     * Here we will be mostly invoking the pause() methods for various engines
     * such as sounds, physics engines and others withing this method.
     */
    public void pause();

    /**
     * Called when this screen gets the focus and should start accepting inputs.
     */
    public void show();

    /**
     * Whether this screen is ready.
     */
    boolean isReady();
}
