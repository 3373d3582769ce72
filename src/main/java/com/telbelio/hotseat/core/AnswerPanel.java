/*
 * Shows one answer option, or the question itself, as a table with a letter title and an answer
 * text, and reports taps back to the GameScreen it was built with. The first tap on an option asks
 * the screen to clear its answers, turns this panel yellow, records its title as the selected
 * letter and opens the confirm dialog. setAnimation stores a direction and a start pause, and
 * animateIn and animateOut read them to run tweens on the screen's shared TweenManager. After
 * setDelayed, a call to finishHide starts two timer tasks that hand off to each other, so the
 * background blinks until delayed is cleared.
 */
package com.telbelio.hotseat.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.StringBuilder;
import com.badlogic.gdx.utils.Timer;
import com.telbelio.hotseat.game.GameScreen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Cubic;

public class AnswerPanel extends Table
{
    /**
     * When true, setBackgroundState does nothing, so the qPad background set in the constructor or
     * the current background stays in place.
     */
    boolean isQuestion;
    private GameScreen screen;
    private TweenManager tweens;
    /**
     * Both come from Timer.instance(), so the two blink tasks run on the same timer.
     */
    private Timer hideTimer, restoreTimer;
    private Label titleLabel, answerLabel;
    private String originalText;
    /**
     * tapCount is 0 or 1 and picks between the select and reset branches of the touch listener;
     * direction chooses the case in animateIn and animateOut, and with any value other than 1, 2
     * or 3 neither method animates.
     */
    private int tapCount, direction;
    private StringBuilder textBuilder;
    /**
     * travel is used only as the pause in seconds before each tween starts.
     */
    private float travel, padding;
    /**
     * Read at each blink tick to decide whether to schedule the next one; setDelayed sets it, and
     * stopBlink and showAnswerWithVisibility clear it.
     */
    private boolean delayed;
    private String answerText = "";

    /**
     * Only END is handled. This listener is attached only by animateIn direction 3, where
     * it locks answers and starts the countdown when the timer setting is on.
     */
    private TweenCallback tweenListener = new TweenCallback()
    {
        @Override
        public void onEvent(int types, BaseTween<?> result)
        {
            switch (types)
            {
                case TweenCallback.END:
                    screen.setAnswerLocked(true);
                    if (screen.settings.isTimerEnabled())
                    {
                        screen.setCountdownActive(true);
                    }
                    break;
            }
        }
    };
    /**
     * Half of the blink: shows the green pad, then hands off to restoreTask through finishRestore.
     */
    private Timer.Task hideTask = new Timer.Task()
    {
        @Override
        public void run()
        {
            setBackgroundState(2);
            finishRestore();
        }
    };
    /**
     * Other half of the blink: restores the normal pad, then hands back to hideTask through
     * finishHide. For example, setDelayed then finishHide gives green at 0.5 s, normal at 1.0 s,
     * green at 1.5 s and so on. Once delayed is false, the next tick of either task ends on the
     * normal pad.
     */
    private Timer.Task restoreTask = new Timer.Task()
    {
        @Override
        public void run()
        {
            setBackgroundState(0);
            finishHide();
        }
    };


    public AnswerPanel(GameScreen screen, String labelText, Label.LabelStyle style, boolean isChoice, boolean isQuestion)
    {

        this.isQuestion = isQuestion;
        textBuilder = new StringBuilder();
        originalText = labelText;
        this.screen = screen;
        hideTimer = Timer.instance();
        restoreTimer = Timer.instance();

        // Needed for the origin set in animateIn and animateOut to apply when the table and its
        // labels are drawn.
        setTransform(true);

        // Tween manager of the screen
        tweens = this.screen.tweens;

        titleLabel = new Label(labelText, style);
        titleLabel.setColor(Color.YELLOW);
        answerLabel = new Label("", style);
        titleLabel.setAlignment(Align.left);
        answerLabel.setAlignment(Align.left);
        setBackgroundState(0);

        if (isQuestion)
        {
            setBackground(new NinePatchDrawable(this.screen.atlas.createPatch("qPad")));
        }


        // For example, a screen 800 wide gives 16 units of padding.
        padding = this.screen.screenWidth / 50f;
        left().add(titleLabel).align(Align.top).padLeft(padding);

        // A choice panel shows only its title; its answer label is added to the table only later,
        // if showQuestion is called.
        if (!isChoice)
        {
            left().add(answerLabel).padRight(padding);
        }
        setTouchable(Touchable.enabled);
        addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {

                // The first tap selects the panel. A second tap only returns the counter to 0, so
                // a third tap selects again; reset also clears it.
                if (tapCount == 0)
                {

                    AnswerPanel.this.screen.game.tapFeedback.trigger();
                    AnswerPanel.this.screen.assets.playSound(AnswerPanel.this.screen.assets.selectAnswerSound);
                    AnswerPanel.this.screen.clearAnswers();
                    setBackgroundState(1);
                    tapCount++;
                    // Adding the empty string turns the label's text into a new String, so the
                    // stored letter doesn't change if setTitle runs later.
                    AnswerPanel.this.screen.selectedLetter = titleLabel.getText() + "";
                    AnswerPanel.this.screen.toggleConfirmDialog(true, 2);
                } else
                {

                    tapCount = 0;

                }

                // Returning true tells scene2d that this listener handled the touch.
                return true;
            }
        });

    }

    private void setBackgroundState(int state)
    {
        if (isQuestion)
            return;
        NinePatchDrawable background;
        switch (state)
        {
            // Normal state
            case 0:
                background = screen.backgrounds.getPad();
                break;
            // Pressed state
            case 1:
                background = screen.backgrounds.getPadYellow();
                break;
            // Blink state
            case 2:
                background = screen.backgrounds.getPadGreen();
                break;

            // Any other state leaves the current background in place.
            default:
                return;
        }
        setBackground(background);

    }

    private void finishRestore()
    {
        restoreTask.cancel();
        // Keep alternating the background every half second while delayed
        if (delayed)
        {
            restoreTimer.scheduleTask(restoreTask, 0.5f);
        } else
        {
            setBackgroundState(0);
        }
    }

    public String getAnswerText()
    {
        return answerText;
    }

    public void setAnimation(int direction, float travel)
    {
        this.direction = direction;
        this.travel = travel;
    }

    public void setTitle(CharSequence text)
    {
        titleLabel.setText(text);
    }

    /**
     * Reuses textBuilder by clearing its length before each new answer instead of building a new
     * string for the label.
     */
    public void showAnswer(String answer)
    {
        setVisible(true);
        textBuilder.length = 0;
        textBuilder.append(answer);
        this.answerText = answer;
        answerLabel.setText(textBuilder);
    }

    public void showAnswerWithVisibility(String baseAnswer, boolean visible)
    {
        setVisible(visible);
        // Clearing delayed here means any blink still running stops at its next tick.
        delayed = false;
        textBuilder.length = 0;
        textBuilder.append(baseAnswer);
        this.answerText = baseAnswer;
        answerLabel.setText(textBuilder);
    }

    public String getOriginalText()
    {
        return originalText;
    }

    /**
     * Turns this panel into the question panel: from now on, background changes are ignored, and
     * the answer label wraps and is added to the table with the fixed question text. With a screen
     * width of 800, the label gets a width of about 727.
     */
    public void showQuestion()
    {
        setVisible(false);
        isQuestion = true;
        answerLabel.setWrap(true);
        answerLabel.setText("Which of these bands originated in Ireland?");
        titleLabel.setAlignment(Align.topRight);
        left().add(answerLabel).expandX().fillX().width(screen.screenWidth / 1.1f).padRight(padding).padLeft(padding);

    }

    public void animateIn()
    {

        // The panel must be sized before this call, because each origin is taken from its current
        // width and height.
        switch (direction)
        {
            case 1:
                setOrigin(0, getHeight() / 2);
                Timeline.createSequence()
                        .pushPause(travel)
                        .push(Tween.to(this, 3, 1.0F).target(1.0F, 1.0F).ease(Bounce.OUT))
                        .start(tweens);
                break;
            case 2:
                setOrigin(getWidth(), getHeight() / 2);
                Timeline.createSequence()
                        .pushPause(travel)
                        .push(Tween.to(this, 3, 1.0F).target(1.0F, 1.0F).ease(Bounce.OUT))
                        .start(tweens);
                break;
            case 3:
                // The origin is at the top centre, and only this direction adds a callback that
                // fires 2 seconds after the bounce ends and locks the answers.
                setOrigin(getWidth() / 2, getHeight());
                Timeline.createSequence()
                        .pushPause(travel)
                        .push(Tween.to(this, 3, 1.0F).target(1.0F, 1.0F).ease(Bounce.OUT))
                        .push(Tween.call(tweenListener).setCallbackTriggers(TweenCallback.END).delay(2.0F))
                        .start(tweens);
                break;

        }

    }

    public void animateOut()
    {
        // Runs before any exit tween starts, even when direction matches no case.
        screen.resetTimerLabel();
        switch (direction)
        {
            case 1:
                setOrigin(0, getHeight() / 2);
                Timeline.createSequence()
                        .pushPause(travel)
                        .push(Tween.to(this, 3, 0.5f).target(0.0F, 1.0F).ease(Cubic.IN))
                        .start(tweens);
                break;
            case 2:
                setOrigin(getWidth(), getHeight() / 2);
                Timeline.createSequence()
                        .pushPause(travel)
                        .push(Tween.to(this, 3, 0.5f).target(0.0F, 1.0F).ease(Cubic.IN))
                        .start(tweens);
                break;
            case 3:
                setOrigin(getWidth() / 2, getHeight());
                Timeline.createSequence()
                        .pushPause(travel)
                        .push(Tween.to(this, 3, 0.5f).target(1.0F, 0.0F).ease(Cubic.IN))
                        .start(tweens);
                break;

        }

    }

    /**
     * Returns the panel to its unselected state, so the next tap selects it again.
     */
    public void reset()
    {
        tapCount = 0;
        setBackgroundState(0);

    }

    public void setDelayed()
    {
        delayed = true;
    }


    /** Ends a running blink at its next tick, so the shared timer lets go of this panel. */
    public void stopBlink()
    {
        delayed = false;
    }

    /**
     * Starts or continues the blink when delayed is set, with setDelayed needed first; otherwise
     * it cancels any pending hide tick and shows the normal pad.
     */
    public void finishHide()
    {
        hideTask.cancel();
        // Keep alternating the background every half second while delayed
        if (delayed)
        {
            hideTimer.scheduleTask(hideTask, 0.5f);
        } else
        {
            setBackgroundState(0);
        }
    }
}
