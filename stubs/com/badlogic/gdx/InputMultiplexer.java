// Stand-in for libGDX 0.9.x InputMultiplexer: offers each event to its processors in order until one handles it.
package com.badlogic.gdx;

public class InputMultiplexer implements InputProcessor {
	/**
	 * In this stub the processors are fixed at construction. libGDX's InputMultiplexer also lets
	 * processors be added and removed later.
	 */
	InputProcessor[] processors;

	public InputMultiplexer(InputProcessor... processors) {
		this.processors = processors;
	}

	public boolean keyDown(int keycode) {
		for (InputProcessor p : processors)
			if (p.keyDown(keycode)) return true;
		return false;
	}

	public boolean keyUp(int keycode) {
		for (InputProcessor p : processors)
			if (p.keyUp(keycode)) return true;
		return false;
	}

	public boolean keyTyped(char character) {
		for (InputProcessor p : processors)
			if (p.keyTyped(character)) return true;
		return false;
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		for (InputProcessor p : processors)
			if (p.touchDown(x, y, pointer, button)) return true;
		return false;
	}

	public boolean touchUp(int x, int y, int pointer, int button) {
		for (InputProcessor p : processors)
			if (p.touchUp(x, y, pointer, button)) return true;
		return false;
	}

	public boolean touchDragged(int x, int y, int pointer) {
		for (InputProcessor p : processors)
			if (p.touchDragged(x, y, pointer)) return true;
		return false;
	}
}
