package app.util;

import app.game.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class AudioManager {
    /**
     * All volume interaction should be done here and not anywhere else.
     */
    public static float volume = 1.0f;

    /**
     * A single instance of a music object is kept at a time.
     */
    private static Music music;

    public static void pauseMusic() {
        if (music != null) music.pause();
    }

    public static void setVolume(float volume) {
        AudioManager.volume = volume;
        if (music != null) music.setVolume(volume * .8f);
    }

    public static void playSound(Sound sound) {
        if (sound != null) sound.play(volume);
    }

    public static void playSoundAt(Sound sound, float volumeScale) {
        if (sound != null) sound.play(volume*volumeScale);
    }

    /**
     * Loads the music from the music folder, to be played with
     * <span>{@link #playMusic(boolean looping)}</span>.
     */
    public static void loadMusic(String path) {
        // Replaces the single music reference that playMusic, pauseMusic and resumeMusic act on.
        music = Gdx.audio.newMusic(Gdx.files.internal(Assets.musicDir + path));
    }

    public static void playMusic(boolean looping) {
        // Has no effect on a track that is already playing, so a new looping flag or volume is
        // only applied when the music starts.
        if (music != null && !music.isPlaying()) {
            music.setLooping(looping);
            music.setVolume(volume * .8f);
            music.play();
        }
    }

    /**
     * Loads a sound from the sound effects folder.
     */
    public static Sound loadSound(String path) {
        return Gdx.audio.newSound(Gdx.files.internal(Assets.sfxDir + path));
    }

    /**
     * Plays the current music again if it is not already playing.
     */
    public static void resumeMusic() {
        // Does nothing after stopMusic(), because the reference is then null. loadMusic() must run
        // again first.
        if (music != null && !music.isPlaying()) music.play();
    }

    public static void loopSound(Sound sound) {
        if (sound != null) {
            sound.loop(volume);
            sound.play(volume);
        }
    }

    /**
     * Stops the current music and disposes it from memory.
     */
    public static void stopMusic() {
        if (music != null) {
            // can't resume the music after stopping it, so this method should
            // be used only when we want to create a new music stream.
            music.stop();
            music.dispose();
            // Nulling the reference turns pause, resume and play into no-ops instead of calls on a
            // disposed object.
            music = null;
        }
    }

    public static void stopSound(Sound s) {
        if (s != null) s.stop();
    }

}
