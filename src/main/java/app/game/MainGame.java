/*
 * Concrete game that loads global resources before the base class creates the first screen, so
 * Assets values are set by then.
 */
package app.game;

public class MainGame extends BaseGame {

@Override
public void create() {
	Assets.loadResources();
	super.create();
}
}
