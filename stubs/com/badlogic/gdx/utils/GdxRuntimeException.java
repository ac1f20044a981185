// Stand-in for libGDX 0.9.x GdxRuntimeException: the engine's unchecked failure (e.g. a missing file).
package com.badlogic.gdx.utils;

public class GdxRuntimeException extends RuntimeException {
	public GdxRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
