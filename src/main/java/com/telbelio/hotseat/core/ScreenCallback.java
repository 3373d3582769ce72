package com.telbelio.hotseat.core;

/**
 * Implementations receive start, pause, resume and requests to show or hide messages.
 */
public interface ScreenCallback
{
	void start();
	void showMessage(String message);
	void setMessageVisible(String message, boolean visible);
	void hideMessage();
	void pause();
	void resume();
}
