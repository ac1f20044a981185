package app.util;

import app.game.BaseGame;
import app.game.GameSettings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

public class GameUtils {
    /**
     * Seeded with the current time, so each run gives a different sequence.
     */
    private static Random random = new Random(System.currentTimeMillis());

    /**
     * Generates a random integer between the provided lower and upper
     * bounds, both inclusive.
     */
    public static int randomInt(int _min, int _max) {
        // The remainder lies strictly between minus and plus the range, so the absolute value
        // falls in 0 to range-1. For example, randomInt(3, 5) gives 0 to 2 plus 3, which is 3 to
        // 5.
        return Math.abs(random.nextInt() % (_max - _min + 1)) + _min;
    }

    /**
     * Will randomly pick one element from the provided array of integers and
     * return to it.
     */
    public static int randomChoice(int[] data) {
        // An empty array throws ArithmeticException, because the remainder is taken modulo zero.
        return data[Math.abs(random.nextInt() % data.length)];
    }

    /**
     * Logs the text under the "debug" tag, only in debug mode.
     */
    public static void debugLog(String text) {
        if (GameSettings.debugMode) Gdx.app.log("debug", text);
    }

    public static void log(String tag, String text) {
        if (GameSettings.debugMode) Gdx.app.log(tag, text);
    }

    /**
     * Should we perform operations which do not need to be run every tick.
     * For example: let's say we wanted to change an fps text on the HUD every
     * so much frames. Say if we want to fire every 10 frames.
     */
    public static boolean isEveryNth(int n) {
        // For n = 10 this is true on ticks 0, 10, 20 and so on. An n of 0 throws
        // ArithmeticException.
        return BaseGame.tick % n == 0;
    }

    /**
     * Loads a texture from an internal file.
     */
    public static Texture loadTexture(String fileName) {
        return new Texture(Gdx.files.internal(fileName));
    }

    public static TextureAtlas loadAtlas(String root, String path) {
        // Page images named in the atlas file are looked up relative to root.
        return new TextureAtlas(Gdx.files.internal(root + path), Gdx.files.internal(root));
    }

    public static void vibrate(int time) {
        if (GameSettings.vibrateEnabled) {
            log("vibrate", "time=" + time);
            Gdx.input.vibrate(time);
        }
    }

    /**
     * Will load a file from the disk into the memory and create new TextureRegion
     * out of it.
     */
    public static TextureRegion loadRegion(String path) {
        Texture texture = loadTexture(path);
        // The region covers the whole texture. That texture is only reachable through
        // region.getTexture() when it needs disposing.
        return new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }
}
