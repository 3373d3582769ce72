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
    public void start() {
        System.out.println("ad: show the interstitial, or ask for one");
    }

    @Override
    public void showMessage(String message) {
        System.out.println("narrator queues: " + message);
    }

    @Override
    public void setMessageVisible(String message, boolean visible) {
        System.out.println("narrator says" + (visible ? " in 2 s: " : ": ") + message);
    }

    @Override
    public void hideMessage() {
        System.out.println("narrator stops");
    }

    @Override
    public void pause() {
        System.out.println("narrator shuts down");
    }

    @Override
    public void resume() {
        System.out.println("narrator drops its queued lines");
    }
}
