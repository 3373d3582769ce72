/*
 * Builds and drives the in-game lifeline HUD: a strip of pulsing walk-away and lifeline buttons,
 * plus two pop-up panels that scale in from zero through tween type 3. It shares the GameScreen's
 * skin, atlas, StringBuilder, quiz, answer panels, stage and tween manager. A lifeline fires only
 * while game.isAnswerLocked() is true, and then hides its own button. The friend and audience
 * lifelines also block touch on the HUD group and pause the countdown; hidePanels undoes both.
 * resetLifelines brings back all three lifelines and every answer panel.
 */
package com.telbelio.hotseat.core;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Cubic;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.StringBuilder;
import com.telbelio.hotseat.game.GameScreen;
import com.telbelio.hotseat.questions.QuizManager;

import java.util.Iterator;
import java.util.Random;

public class GameHud {
    private Skin skin;
    private TextureAtlas atlas;
    private Group hudGroup;
    private StringBuilder textBuilder;
    private QuizManager quiz;
    private TextButton twentyButton, fortyButton, sixtyButton, eightyButton;

    private TextButton answerAButton, answerBButton, answerCButton, answerDButton;

    private Table audiencePanel, friendPanel, answerTable;

    private Button fiftyButton, audienceButton, helpLineButton;

    private Label messageLabel, confidenceLabel;

    private NinePatchDrawable panelBackground;

    private GameScreen game;

    /**
     * Only END is acted on, the value passed with this listener in toggleFriend.
     */
    private TweenCallback friendListener = new TweenCallback() {

        @Override
        public void onEvent(int id, BaseTween<?> result) {
            if (id != TweenCallback.END) return;
            // Picks one of game.secondsOptions at random as the friend's confidence; hintText
            // turns it into the sentence shown under the answer.
            Random random = new Random();
            int index = random.nextInt(game.secondsOptions.size);
            int percentage = game.secondsOptions.get(index);
            String confidence = hintText(percentage);
            Iterator<AnswerPanel> response = game.answers.iterator();
            AnswerPanel reply = null;
            if (percentage == 20) {
                //hint is a wrong option instead of the actual answer
                while (response.hasNext()) {
                    AnswerPanel option = response.next();
                    if (option.isQuestion) continue;
                    if (option.getAnswerText().equals(quiz.getAnswer())) continue;
                    if (option.isVisible()) {
                        reply = option;
                        break;
                    }
                }
            } else {
                //hint is the answer
                while (response.hasNext()) {
                    AnswerPanel option = response.next();
                    if (option.getAnswerText().equals(quiz.getAnswer()))
                        if (option.isVisible()) {
                            reply = option;
                            break;
                        }
                }
            }
            // If no visible panel qualifies, both labels keep what toggleFriend set, so the panel
            // goes on showing its placeholder.
            if (reply == null) return;
            // textBuilder is shared with the GameScreen, so its length is reset before reuse. The
            // label shows getOriginalText, while getAnswerText is used only for matching.
            textBuilder.length = 0;
            textBuilder.append("The answer is ").append(reply.getOriginalText());
            messageLabel.setText(textBuilder);
            confidenceLabel.setText(confidence);

        }
    };
    /**
     * Registered in animatePercentButtons with only the COMPLETE trigger, so that registration
     * never delivers END here.
     */
    private TweenCallback audienceListener = new TweenCallback() {

        @Override
        public void onEvent(int id, BaseTween<?> result) {
            switch (id) {
                case TweenCallback.END:
                    break;
                case TweenCallback.COMPLETE:
                    Iterator<AnswerPanel> response = game.answers.iterator();
                    AnswerPanel reply;
                    while (response.hasNext()) {
                        reply = response.next();
                        if (reply.getAnswerText().equals(quiz.getAnswer()))
                            if (reply.isVisible())
                                break;
                    }
                    break;
            }

        }
    };
    /**
     * Captured once from Gdx.graphics in the constructor; every size and position below is a
     * fraction of these, and nothing here recomputes them.
     */
    private float screenWidth;
    private float screenHeight;
    /**
     * Set when the friend or audience panel opens and cleared by hidePanels, which uses them to
     * reset only the panel that was shown.
     */
    private boolean friendActive;
    private boolean audienceActive;
    /**
     * One percentage step per bar slot, in an order refreshAudienceOrder permutes. percentButtons
     * keeps a fixed slot order, and answerKeys keeps the A to D order.
     */
    private Array<Step> audienceOptions = new Array<Step>();
    private Array<TextButton> percentButtons = new Array<TextButton>();
    private Array<String> answerKeys = new Array<String>();

    /**
     * Needs the GameScreen's root group, skin, atlas, backgrounds, stage and tween manager to
     * exist already, because all widgets are built and added here.
     */
    public GameHud(GameScreen gameScreen) {
        this.game = gameScreen;
        this.hudGroup = gameScreen.root;
        this.screenWidth = Gdx.graphics.getWidth();
        this.screenHeight = Gdx.graphics.getHeight();
        this.skin = gameScreen.skin;
        this.atlas = gameScreen.atlas;
        this.textBuilder = gameScreen.textBuilder;
        this.quiz = gameScreen.questions;
        this.panelBackground = gameScreen.backgrounds.getDialogShadow();

        buildLifelineButtons();
        buildFriendPanel();
        buildAudiencePanel();
    }

    /**
     * Maps a friend percentage to a confidence sentence. 80 and 100 share one, and any value
     * outside 20 to 100 in steps of 20 yields an empty string.
     */
    private String hintText(int percentage) {
        switch (percentage) {
            case 20:
                return "I am not sure at all";
            case 40:
                return "I am not sure at all";
            case 60:
                return "I am not too sure";
            case 80:
            case 100:
                return "I am very sure";
            default:
                return "";
        }
    }

    /**
     * Opening marks the friend panel active, blocks HUD touch, pauses the countdown if the timer
     * setting is on, and shows placeholder text. The hint arrives through friendListener about
     * four seconds later: one second of scale-in, then a three-second pause. Closing goes through
     * hidePanels.
     */
    private void toggleFriend(boolean show) {
        if (show) {
            friendActive = true;
            setHudBlocked(true);
            if (game.game.settings.isTimerEnabled())
                game.countdownTimer.stop();
            friendPanel.setVisible(true);
            friendPanel.toFront();
            messageLabel.setText("Thinking......");
            // tween type 3 scales the panel in; the friend's hint follows after a pause
            Timeline.createSequence().push(Tween.to(friendPanel, 3, 1).target(1, 1).ease(Cubic.OUT))
                    .pushPause(3).push((Tween.call(friendListener).setCallbackTriggers(TweenCallback.END)))
                    .start(game.tweens);
        } else {
            hidePanels();
        }
    }

    /**
     * True disables touch on the HUD group, false re-enables it.
     */
    private void setHudBlocked(boolean blocked) {
        hudGroup.setTouchable((blocked) ? Touchable.disabled : Touchable.enabled);
    }

    /**
     * Lays the four buttons in one translucent green strip, each a sixth of the screen width
     * square. On a 720x1280 screen they are 120 px, and the strip is 756 px wide at x = -18 and y
     * = 1024.
     */
    private void buildLifelineButtons() {
        Table livesTable = new Table();
        Color gameColor = Color.GREEN;
        livesTable.defaults().pad(5);
        NinePatch bLong = game.assets.createGamePatch("longB");
        // A new Color carries the 0.3 alpha, so the shared Color.GREEN constant is not modified.
        bLong.setColor(new Color(gameColor.r, gameColor.g, gameColor.b, 0.3f));
        livesTable.setBackground(new NinePatchDrawable(bLong));
        float lifelineSize = screenWidth / 6;
        fiftyButton = new Button(skin, "fifty");
        audienceButton = new Button(skin, "audience");
        helpLineButton = new Button(skin, "helpLine");
        Button closeButton = new Button(skin, "walkAway");
        closeButton.setSize(lifelineSize, lifelineSize);
        livesTable.add(closeButton).width(lifelineSize).height(lifelineSize);
        livesTable.add(fiftyButton).width(lifelineSize).height(lifelineSize);
        livesTable.add(helpLineButton).width(lifelineSize).height(lifelineSize);
        livesTable.add(audienceButton).width(lifelineSize).height(lifelineSize);
        livesTable.setSize(screenWidth + (screenWidth / 20), lifelineSize);
        livesTable.setPosition(screenWidth / 2 - (livesTable.getWidth() / 2), screenHeight / 1.25f);
        closeButton.setPosition(5, screenHeight - (closeButton.getHeight() + 5));
        game.root.addActor(livesTable); //add to root group

        //enable transforms so the lifelines can pulse
        fiftyButton.setTransform(true);
        audienceButton.setTransform(true);
        helpLineButton.setTransform(true);
        closeButton.setTransform(true);
        // Centred origins make any scale or rotation on these buttons, such as the pulse below,
        // act about each button's middle rather than its bottom-left corner.
        fiftyButton.setOrigin(lifelineSize / 2, lifelineSize / 2);
        audienceButton.setOrigin(lifelineSize / 2, lifelineSize / 2);
        helpLineButton.setOrigin(lifelineSize / 2, lifelineSize / 2);
        closeButton.setOrigin(lifelineSize / 2, lifelineSize / 2);

        game.pulse(fiftyButton);
        game.pulse(audienceButton);
        game.pulse(helpLineButton);
        game.pulse(closeButton);

        // Each listener acts only while game.isAnswerLocked() is true but returns true either way,
        // so the touch is consumed. The fifty-fifty button is hidden inside hideWrongAnswers.
        fiftyButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (game.isAnswerLocked()) {
                    game.assets.playSound(game.assets.helpSound);
                    game.clearAnswers();
                    hideWrongAnswers();
                }
                return true;
            }
        });
        helpLineButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (game.isAnswerLocked()) {
                    game.assets.playSound(game.assets.helpSound);
                    game.clearAnswers();
                    helpLineButton.setVisible(false); //deactivate
                    toggleFriend(true);
                }
                return true;
            }
        });
        audienceButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (game.isAnswerLocked()) {
                    // refreshAudienceOrder runs first so the 80% bar has moved to the correct
                    // answer's column before the panel appears.
                    refreshAudienceOrder();
                    game.clearAnswers();
                    game.assets.playSound(game.assets.helpSound);
                    audienceButton.setVisible(false); //deactivate
                    showAudiencePanel();
                }
                return true;
            }
        });

        closeButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Walk-away opens the quit dialog with the AWAY tag and, unlike the lifelines,
                // stays visible.
                if (game.isAnswerLocked())
                    game.quitDialog.show("Do you want to walk away?", "AWAY");

                return true;
            }
        });
    }

    /**
     * Hides two entries of game.answers according to which key holds the correct answer. If it is
     * A or D, entries 2 and 3 are hidden; if it is B or C, entries 1 and 4. If no key matches,
     * only the fifty-fifty button is hidden.
     */
    private void hideWrongAnswers() {
        fiftyButton.setVisible(false);
        //check for correct answer
        if (quiz.checkAnswer("A: ") || quiz.checkAnswer("D: ")) {
            game.answers.get(2).setVisible(false);
            game.answers.get(3).setVisible(false);
        } else if (quiz.checkAnswer("B: ") || quiz.checkAnswer("C: ")) {
            game.answers.get(1).setVisible(false);
            game.answers.get(4).setVisible(false);
        }
    }

    /**
     * Builds the friend panel hidden at scale zero: an image and two centred labels on an olive
     * card, with a close button below. On 720x1280 the image is about 284 px square and the card
     * cell is 600 by about 853 px. The packed panel is centred horizontally with its top at the
     * screen top.
     */
    private void buildFriendPanel() {
        friendPanel = new Table();
        friendPanel.setColor(Color.PINK);
        Table friends = new Table();
        friends.setBackground(game.backgrounds.getSplashWhite());
        friends.setColor(Color.OLIVE);
        float imageSize = screenHeight / 4.5f;
        float lifelineSize = screenWidth / 6;
        Image friendLine = new Image(atlas.findRegion("friend"));
        Button closeButton = new Button(game.skin, "close");
        closeButton.setSize(lifelineSize, lifelineSize);
        closeButton.setPosition(screenWidth / 2 - (lifelineSize / 2), lifelineSize / 2);

        // This starting text is replaced by toggleFriend before the panel is first shown.
        messageLabel = new Label("(A)   100%", game.bodyLabelStyle);
        confidenceLabel = new Label("", game.bodyLabelStyle);
        confidenceLabel.setAlignment(Align.center);
        messageLabel.setAlignment(Align.center);
        friends.add(friendLine).width(imageSize).height(imageSize).align(Align.center).pad(screenWidth / 50);
        friends.row();
        friends.add(messageLabel).expandX().fillX().align(Align.center);
        friends.row();
        friends.add(confidenceLabel).expandX().fillX().align(Align.center);

        friendPanel.setBackground(panelBackground);
        float panelHeight = screenHeight / 1.5f;
        friendPanel.defaults().width(screenWidth / 1.2f).height(panelHeight);
        friendPanel.add(friends).pad(screenWidth / 50);
        friendPanel.row();
        friendPanel.add(closeButton).width(lifelineSize).height(lifelineSize);
        friendPanel.pack();
        friendPanel.setPosition(screenWidth / 2 - (friendPanel.getWidth() / 2), screenHeight - friendPanel.getHeight());

        // Added to the stage rather than to the HUD group; toFront in toggleFriend then draws it
        // over its siblings.
        game.stage.addActor(friendPanel);
        friendPanel.setTransform(true);
        // The origin is taken after pack so it is the real centre and the scale tween grows the
        // panel from its middle.
        friendPanel.setOrigin(friendPanel.getWidth() / 2, friendPanel.getHeight() / 2);
        friendPanel.setScale(0, 0);
        friendPanel.setVisible(false);

        // Calling super keeps ClickListener's press tracking intact; the panel itself closes
        // through hidePanels.
        closeButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                toggleFriend(false);
                return super.touchDown(event, x, y, pointer, button);
            }
        });

    }

    /**
     * Builds the audience panel hidden at scale zero: a row of four percentage bars over a row of
     * A to D labels, plus a close button. Bar heights are screenHeight/10, /8, /6 and /4, so on a
     * 1280 px screen the 20%, 40%, 60% and 80% bars are 128, 160, about 213 and 320 px.
     */
    private void buildAudiencePanel() {
        answerTable = new Table();
        answerTable.defaults().width(screenWidth / 6).pad(0, 5, 0, 5);
        audiencePanel = new Table();
        audiencePanel.defaults().padRight(5).padLeft(5);
        float panelHeight = screenHeight / 1.5f;
        audiencePanel.defaults().width((screenWidth / 1.2f)).height(panelHeight);
        answerTable.setBackground(game.backgrounds.getSplashWhite());
        answerTable.setColor(Color.OLIVE);
        audiencePanel.setBackground(game.backgrounds.getDialogShadow());
        audiencePanel.setColor(Color.PINK);

        game.stage.addActor(audiencePanel);
        float lifelineSize = screenWidth / 6;
        Button closeButton = new Button(game.skin, "close");
        closeButton.setSize(lifelineSize, lifelineSize);
        closeButton.setPosition((screenWidth / 2) - (lifelineSize / 2), lifelineSize / 2);

        NinePatch buttonStyleB = atlas.createPatch("chartB");
        NinePatch buttonStyle = atlas.createPatch("chart");

        buttonStyleB.setColor(Color.BLUE);

        NinePatchDrawable answerBackgroundB = new NinePatchDrawable(buttonStyleB);
        NinePatchDrawable answerBackground = new NinePatchDrawable(buttonStyle);

        // Both styles copy the skin's default TextButtonStyle, so setting backgrounds and fonts
        // here leaves the skin's own style unchanged.
        TextButton.TextButtonStyle answerStyleB = new TextButton.TextButtonStyle(skin.get(TextButton.TextButtonStyle.class));
        answerStyleB.down = answerBackgroundB;
        answerStyleB.up = answerBackgroundB;
        answerStyleB.font = game.captionFont;

        TextButton.TextButtonStyle otherAnswerStyle = new TextButton.TextButtonStyle(skin.get(TextButton.TextButtonStyle.class));
        otherAnswerStyle.down = answerBackground;
        otherAnswerStyle.up = answerBackground;
        otherAnswerStyle.font = game.bodyFont;

        twentyButton = new TextButton("20%", otherAnswerStyle);
        fortyButton = new TextButton("40%", otherAnswerStyle);
        sixtyButton = new TextButton("60%", otherAnswerStyle);
        eightyButton = new TextButton("80%", otherAnswerStyle);
        twentyButton.setColor(Color.GREEN);
        fortyButton.setColor(Color.CYAN);
        sixtyButton.setColor(Color.PURPLE);

        percentButtons.add(twentyButton);
        percentButtons.add(fortyButton);
        percentButtons.add(sixtyButton);
        percentButtons.add(eightyButton);

        answerAButton = new TextButton("A", answerStyleB);
        answerBButton = new TextButton("B", answerStyleB);
        answerCButton = new TextButton("C", answerStyleB);
        answerDButton = new TextButton("D", answerStyleB);

        // Keys passed to quiz.checkAnswer, in the same order as the A to D labels, so a key's
        // index is its bar slot.
        answerKeys.add("A: ");
        answerKeys.add("B: ");
        answerKeys.add("C: ");
        answerKeys.add("D: ");

        answerTable.add(twentyButton).height(screenHeight / 10).align(Align.bottom);
        answerTable.add(fortyButton).height(screenHeight / 8).align(Align.bottom);
        answerTable.add(sixtyButton).height(screenHeight / 6).align(Align.bottom);
        answerTable.add(eightyButton).height(screenHeight / 4).align(Align.bottom);
        answerTable.row();
        answerTable.add(answerAButton);
        answerTable.add(answerBButton);
        answerTable.add(answerCButton);
        answerTable.add(answerDButton);

        audiencePanel.add(answerTable).pad(screenWidth / 50);
        audiencePanel.row();
        audiencePanel.add(closeButton).width(lifelineSize).height(lifelineSize);
        audiencePanel.pack();
        audiencePanel.setPosition(screenWidth / 2 - (audiencePanel.getWidth() / 2), screenHeight - audiencePanel.getHeight());

        //scaling audience options for pop out effect
        for (TextButton button : percentButtons) {
            button.setTransform(true);
            // An origin at the bottom centre makes each bar grow upward from its base when tweened
            // from scale zero.
            button.setOrigin(button.getWidth() / 2, 0);
            button.setScale(0, 0);
        }

        audiencePanel.setTransform(true);
        audiencePanel.setOrigin(audiencePanel.getWidth() / 2, audiencePanel.getHeight() / 2);
        audiencePanel.setScale(0, 0);

        // Each Step pairs a bar height (setTime) with its percentage (setIndex), which
        // refreshAudienceOrder reads back through getTime and getIndex. They are stored 80, 60,
        // 40, 20, so before any swap the 80% step is in slot 0.
        Step eightyp = new Step(), sixtyp = new Step(), fourtyp = new Step(), twentyp = new Step();

        eightyp.setTime(screenHeight / 4).setIndex(80);
        sixtyp.setTime(screenHeight / 6).setIndex(60);
        fourtyp.setTime(screenHeight / 8).setIndex(40);
        twentyp.setTime(screenHeight / 10).setIndex(20);

        audienceOptions.add(eightyp);
        audienceOptions.add(sixtyp);
        audienceOptions.add(fourtyp);
        audienceOptions.add(twentyp);

        audiencePanel.setVisible(false);

        closeButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                hidePanels();
                return super.touchDown(event, x, y, pointer, button);
            }
        });

    }

    /**
     * Rebuilds the bar row so the 80% step lands in the correct answer's slot. position is the
     * index of the first key checkAnswer accepts, or 0 if none; check is where 80 sits now. From
     * [80, 60, 40, 20] with C correct, slots 2 and 0 swap to give [40, 60, 80, 20]. The field
     * keeps that order, so a later call with A correct swaps slots 0 and 2 back.
     */
    private void refreshAudienceOrder() {
        // clearChildren empties the table so both rows are re-added rather than appended after the
        // old cells.
        answerTable.clearChildren();
        int position = 0;
        for (String key : answerKeys) {
            if (game.questions.checkAnswer(key)) {
                position = answerKeys.indexOf(key, true);
                break;
            }
        }

        int check = 0;
        for (Step options : audienceOptions) {
            if (options.getIndex() == 80) {
                check = audienceOptions.indexOf(options, true);
                break;
            }
        }

        /*
        get the index of the button that has 80 percent
         & the index of the actual correct answer
         & swap them
         */
        audienceOptions.swap(position, check);

        //refresh percent table
        for (int i = 0; i < audienceOptions.size; i++) {
            // Button i keeps its own colour but takes step i's label and height, so colours stay
            // with the slot while the percentages move.
            textBuilder.length = 0;
            textBuilder.append(audienceOptions.get(i).getIndex()).append("%");
            TextButton textButton = percentButtons.get(i);
            textButton.getLabel().setText(textBuilder);
            answerTable.add(textButton).height(audienceOptions.get(i).getTime()).align(Align.bottom);
        }
        // fillX stretches each letter button to its column width, which the first build in
        // buildAudiencePanel does not do.
        answerTable.row();
        answerTable.add(answerAButton).fillX();
        answerTable.add(answerBButton).fillX();
        answerTable.add(answerCButton).fillX();
        answerTable.add(answerDButton).fillX();
    }

    /**
     * After a two-second pause, all four bars scale up together over 0.3, 0.6, 0.9 and 1.2 seconds
     * by slot. They finish one after another, and the sequence completes 3.2 seconds after start,
     * when audienceListener is called.
     */
    private void animatePercentButtons() {
        // Bars are scaled to 1 in order from 20% to 80%, with the listener registered under COMPLETE.
        Timeline.createSequence().pushPause(2).beginParallel()
                .push(Tween.to(twentyButton, 3, 0.3f).target(1, 1))
                .push(Tween.to(fortyButton, 3, 0.6f).target(1, 1))
                .push(Tween.to(sixtyButton, 3, 0.9f).target(1, 1))
                .push(Tween.to(eightyButton, 3, 1.2f).target(1, 1))
                .end().setCallback(audienceListener).setCallbackTriggers(TweenCallback.COMPLETE).start(game.tweens);
    }

    /**
     * Opens like toggleFriend, but the panel's one-second scale-in and the bar timeline start
     * together, so the bars begin one second after the panel reaches full size.
     */
    private void showAudiencePanel() {
        audienceActive = true;
        setHudBlocked(true);
        if (game.game.settings.isTimerEnabled())
            game.countdownTimer.stop();
        audiencePanel.toFront();
        audiencePanel.setVisible(true);
        Timeline.createSequence().push(Tween.to(audiencePanel, 3, 1).target(1, 1).ease(Cubic.OUT)).start(game.tweens);
        animatePercentButtons();
    }

    /**
     * Makes every answer panel visible again, undoing hideWrongAnswers.
     */
    public void restoreAnswers() {
        for (AnswerPanel answerPanel : game.answers) {
            if (!answerPanel.isVisible())
                answerPanel.setVisible(true);
        }
    }

    /**
     * Re-enables touch and restarts the timer (when the setting is on) even if no panel was
     * active. For the active panel, killTarget stops any tween still running on it, and resetting
     * its scale to zero readies the next scale-in. The audience bars are zeroed too, so they pop
     * again next time.
     */
    public void hidePanels() {
        setHudBlocked(false);
        if (game.game.settings.isTimerEnabled())
            game.countdownTimer.start();
        if (friendActive) {
            game.tweens.killTarget(friendPanel);
            friendPanel.setScale(0, 0);
            friendActive = false;
            friendPanel.setVisible(false);
        }
        if (audienceActive) {
            game.tweens.killTarget(audiencePanel);
            for (TextButton button : percentButtons)
                button.setScale(0, 0);
            audiencePanel.setScale(0, 0);
            audienceActive = false;
        }

    }

    /**
     * Brings back the three lifeline buttons and all answers; it does not close an open panel or
     * clear the active flags.
     */
    public void resetLifelines() {
        fiftyButton.setVisible(true);
        audienceButton.setVisible(true);
        helpLineButton.setVisible(true);
        restoreAnswers();
    }
}
