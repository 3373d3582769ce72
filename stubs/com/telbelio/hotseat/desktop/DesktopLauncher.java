// Stand-in for the phone: opens HotSeatGame in a portrait desktop window through libGDX's LWJGL3
// backend. The narrator and the interstitial ad, which only Android has, become lines printed to
// standard output.
package com.telbelio.hotseat.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.telbelio.hotseat.core.ScreenCallback;
import com.telbelio.hotseat.game.HotSeatGame;

public class DesktopLauncher implements ScreenCallback {

    public static void main(String[] args) {
        new Lwjgl3Application(new HotSeatGame(new DesktopLauncher()), configuration());
    }

    public static Lwjgl3ApplicationConfiguration configuration() {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Hot Seat");
        config.setWindowedMode(540, 960);
        config.setResizable(false);
        config.setForegroundFPS(60);
        return config;
    }

    @Override
    public void showAd() {
        System.out.println("ad: show the interstitial, or ask for one");
    }

    @Override
    public void addLine(String line) {
        System.out.println("narrator queues: " + line);
    }

    @Override
    public void speak(String text, boolean delayed) {
        System.out.println("narrator says" + (delayed ? " in 2 s: " : ": ") + text);
    }

    @Override
    public void stopSpeech() {
        System.out.println("narrator stops");
    }

    @Override
    public void shutdownSpeech() {
        System.out.println("narrator shuts down");
    }

    @Override
    public void clearLines() {
        System.out.println("narrator drops its queued lines");
    }
}
