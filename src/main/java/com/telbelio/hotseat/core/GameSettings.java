/*
 * Holds the voice, sound and timer switches and the currency label, loading them from the game's
 * Preferences on construction and writing all four back in save. Setters change only the in-memory
 * values, so nothing persists until save is called.
 */
package com.telbelio.hotseat.core;

import com.badlogic.gdx.Preferences;
import com.telbelio.hotseat.game.HotSeatGame;

/**
 * Settings used to Configure the game
 */
public class GameSettings {

    private Preferences preferences;
    private boolean voiceEnabled = true, soundEnabled = true, timerEnabled = true;
    private String currency = "Naira";

    public GameSettings(final HotSeatGame game) {
        this.preferences = game.getPreferences();
        loadPreferences();
    }

    private void loadPreferences() {
        // A missing key counts as enabled: contains is false, so the || short-circuits to true,
        // and only a stored false turns the switch off.
        soundEnabled = !preferences.contains("allowSound") || preferences.getBoolean("allowSound");
        timerEnabled = !preferences.contains("allowTimer") || preferences.getBoolean("allowTimer");
        voiceEnabled = !preferences.contains("allowVoice") || preferences.getBoolean("allowVoice");
        // Without a stored currency, the Naira default stays.
        if (preferences.contains("currency"))
            currency = preferences.getString("currency");
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public boolean isVoiceEnabled() {
        return voiceEnabled;
    }

    public void setVoiceEnabled(boolean voiceEnabled) {
        this.voiceEnabled = voiceEnabled;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public String getCurrency() {
        return currency;
    }

    public void setTimerEnabled(boolean timerEnabled) {
        this.timerEnabled = timerEnabled;
    }

    public boolean isTimerEnabled() {
        return timerEnabled;
    }

    public void save() {
        preferences.putBoolean("allowVoice", voiceEnabled);
        preferences.putBoolean("allowSound", soundEnabled);
        preferences.putBoolean("allowTimer", timerEnabled);
        preferences.putString("currency", currency);
        // flush writes the preferences to storage; without it, the put calls above may not be
        // persisted.
        preferences.flush();
    }
}
