package com.telbelio.hotseat.core;

/**
 * Implementations show the interstitial ad and speak, queue, stop and drop the narrator's lines.
 */
public interface ScreenCallback
{
	void showAd();
	void addLine(String line);
	void speak(String text, boolean delayed);
	void stopSpeech();
	void shutdownSpeech();
	void clearLines();
}
