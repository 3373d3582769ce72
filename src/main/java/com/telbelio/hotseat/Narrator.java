/*
 * Reads a question and its four options aloud in turn through Android TextToSpeech, driven by a
 * string state machine. The game fills lines through addLine, question first and then options A to
 * D, and starts speech with speak(). Each time an utterance that carries an id finishes, onDone
 * speaks the next piece and advances state, alternating fixed labels such as "Option A" with
 * entries from lines. stop() and an immediate speak() reset state to QN, so the next chained step
 * begins again at the question.
 */
package com.telbelio.hotseat;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class Narrator {
    private HashMap<String, String> utteranceParams;
    /**
     * Starts at NONE, which matches no case in onDone, so finished utterances do nothing until
     * speak() or stop() sets QN.
     */
    private String state = "NONE";
    /**
     * Expected layout is index 0 for the question and 1 to 4 for options A to D; onDone reads all
     * five, so with fewer entries get() throws. It is filled from UI-thread tasks and read from
     * the TextToSpeech progress callback.
     */
    private ArrayList<String> lines;
    private TextToSpeech tts;
    /**
     * Runs delayed speak() requests on its own background thread; it is cancelled in shutdown().
     */
    private Timer timer;
    private String currentText = "";

    public void clearLines() {
        if (lines != null) {
            lines.clear();
        }
    }

    public void init(AndroidLauncher androidLauncher) {
        timer = new Timer();
        lines = new ArrayList<>();
        // The engine binds asynchronously, so the voice settings, the params and the progress
        // listener are applied only here, once status is not ERROR. Until then speech uses engine
        // defaults and no onDone chaining happens.
        tts = new TextToSpeech(androidLauncher.getApplicationContext(), status -> {
            if( status != TextToSpeech.ERROR ) {
                tts.setLanguage(Locale.ENGLISH);
                tts.setPitch(0.8f);
                tts.setSpeechRate(0.8f);
                // A 1 ms silence queued with QUEUE_FLUSH clears anything queued before setup
                // finished.
                tts.playSilence(1, TextToSpeech.QUEUE_FLUSH, null);
                utteranceParams = new HashMap<>();
                // Every put uses the same key, so each overwrites the previous one and the map
                // ends up holding the utterance id END. That id is what lets onDone fire for
                // speech sent with these params.
                utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "INTRO1)");
                utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "Q1");
                utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "OP1");
                utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "OP2");
                utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "OP3");
                utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "OP4");
                utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "OPA");
                utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "OPB");
                utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "OPC");
                utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "OPD");
                utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "END");

                tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onDone(String utteranceId) {
                        // The utterance id is ignored, and only state picks the next step. From QN
                        // the order is lines[0], "Option A", lines[1], "Option B", lines[2],
                        // "Option C", lines[3], "Option D" and lines[4], which reaches END; each
                        // step flushes the queue.
                        switch (state) {
                            case "INTRO1":
                                tts.speak("Question 1 to 10 is guaranteed. You go home with what you get", TextToSpeech.QUEUE_FLUSH, utteranceParams);
                                state = "QN";
                            case "QN":
                                tts.speak(lines.get(0), TextToSpeech.QUEUE_FLUSH, utteranceParams);
                                state = "Q1";
                                break;
                            case "Q1":
                                tts.speak("Option A ", TextToSpeech.QUEUE_FLUSH, utteranceParams);
                                state = "OPA";
                                break;
                            case "OPA":
                                tts.speak(lines.get(1), TextToSpeech.QUEUE_FLUSH, utteranceParams);
                                state = "OPB";
                                break;
                            case "OPB":
                                tts.speak("Option B ", TextToSpeech.QUEUE_FLUSH, utteranceParams);
                                state = "OP1";
                                break;
                            case "OP1":
                                tts.speak(lines.get(2), TextToSpeech.QUEUE_FLUSH, utteranceParams);
                                state = "OPC";
                                break;
                            case "OPC":
                                tts.speak("Option C ", TextToSpeech.QUEUE_FLUSH, utteranceParams);
                                state = "OP2";
                                break;
                            case "OP2":
                                tts.speak(lines.get(3), TextToSpeech.QUEUE_FLUSH, utteranceParams);
                                state = "OPD";
                                break;
                            case "OPD":
                                tts.speak("Option D ", TextToSpeech.QUEUE_FLUSH, utteranceParams);
                                state = "OP3";
                                break;
                            case "OP3":
                                tts.speak(lines.get(4), TextToSpeech.QUEUE_FLUSH, utteranceParams);
                                state = "END";
                                break;
                            // END speaks nothing, so no further onDone arrives and the chain stops
                            // with state at QN, ready for the next question.
                            case "END":
                                state = "QN";
                                break;
                        }
                    }

                    @Override
                    public void onError(String utteranceId) {
                    }

                    @Override
                    public void onStart(String utteranceId) {
                    }
                });
            }
        });
    }

    /**
     * Lines added before init() are dropped, because lines is only created there.
     */
    public void addLine(String line) {
        if (lines != null) {
            lines.add(line);
        }
    }

    /**
     * When delayed is true, speech waits 2000 ms on the timer thread and state is kept; otherwise
     * it speaks now and resets state to QN.
     */
    void speak(final String text, boolean delayed) {
        if (tts != null) {
                if (delayed) {
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Passing utteranceParams gives this utterance an id, so its
                            // completion calls onDone and the sequence continues from the current
                            // state; after a stop(), for example, state QN goes on to read
                            // lines[0].
                            tts.speak(text, TextToSpeech.QUEUE_FLUSH, utteranceParams);
                        }
                    }, 2000);
                } else {
                    // With null params no utterance id is attached, so this speech does not drive
                    // onDone.
                    tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                    state = "QN";

                }
            }

    }


    public void shutdown() {
        if (tts != null) {
            // stop() discards current and queued speech before shutdown() releases the engine;
            // cancelling the timer discards any delayed speech not yet run.
            tts.stop();
            tts.shutdown();
        }
        timer.cancel();
    }

    public void stop() {
        if (tts != null) {
            tts.stop();
            // State resets only when an engine exists; QN makes a later chained utterance begin
            // with the question again.
            state = "QN";
        }
    }
}
