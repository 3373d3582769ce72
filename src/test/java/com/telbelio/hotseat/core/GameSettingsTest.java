/*
 * Checks how GameSettings reads its defaults and stored values from libGDX preferences kept in a
 * temporary folder. settingsFrom gives GameSettings a HotSeatGame whose getPreferences returns the
 * given store, so the settings can be read without a running application.
 */
package com.telbelio.hotseat.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.telbelio.hotseat.game.HotSeatGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

public class GameSettingsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private GameSettings settingsFrom(Preferences preferences) {
        return new GameSettings(new HotSeatGame(null) {
            @Override
            public Preferences getPreferences() {
                return preferences;
            }
        });
    }

    @Test
    public void unsavedSettingsAreOnWithNairaAndOnlyAStoredFalseTurnsOneOff() {
        // The store lives in a file named hotData under the test's own temporary folder, the same
        // name that GameJobsTest reads back.
        Preferences preferences = new Lwjgl3Preferences(new FileHandle(new File(folder.getRoot(), "hotData")));
        GameSettings fresh = settingsFrom(preferences);
        assertTrue(fresh.isVoiceEnabled() && fresh.isSoundEnabled() && fresh.isTimerEnabled());
        assertEquals("Naira", fresh.getCurrency());

        // The values are not flushed, because the second GameSettings reads the same in-memory
        // Preferences object.
        preferences.putBoolean("allowTimer", false);
        preferences.putBoolean("allowSound", true);
        GameSettings stored = settingsFrom(preferences);
        assertFalse(stored.isTimerEnabled());
        // allowVoice was never stored, so it must still read as on; only the stored false of
        // allowTimer turns a setting off.
        assertTrue(stored.isSoundEnabled() && stored.isVoiceEnabled());
    }
}
