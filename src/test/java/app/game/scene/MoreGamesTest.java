/*
 * A Robolectric test that, with reviewPrompted set, follows More and Quit from the menu to the two
 * more-games screens. It checks that Download starts a view intent for the store URL, Cancel
 * returns to the menu, and Exit finishes the Activity.
 */
package app.game.scene;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.game.GameSettings;
import app.game.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 15: with reviewPrompted set, the menu's More and Quit lead to the more-games screens and their buttons work. */
@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {
	@Test
	public void moreAndQuitLeadToMoreGamesScreens() {
		// Set before the game starts so the menu is built with the flag on.
		GameSettings.reviewPrompted = true;
		Play p = Play.toMenu();

		p.tap("btn7"); // More
		p.until(MoreGamesScreen.class, 30);
		p.frames(10);
		p.tap("btnDownload");
		assertStoreLink(p);
		p.tap("btnCancel");
		p.until(MenuScreen.class, 30);

		p.frames(10);
		p.tap("btn6"); // Quit
		p.until(MoreGameScreen.class, 30);
		p.frames(10);
		p.tap("btnDownload");
		assertStoreLink(p);
		assertFalse(p.activity.isFinishing());
		p.tap("btnExit");
		assertTrue(p.activity.isFinishing());
	}

	private static void assertStoreLink(Play p) {
		// getNextStartedActivity removes the intent it returns, so the second check sees only the
		// later Download tap.
		Intent i = shadowOf(p.activity).getNextStartedActivity();
		assertNotNull(i);
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(GameSettings.storeUrl, i.getDataString());
	}
}
