/*
 * Presents a yes/no confirmation on the game stage, and the Yes action depends on the action
 * string passed to show. show stores the action, sets the message, uses the action as the title,
 * brings the window to the front and tweens it open. No, or a confirmed "AWAY", calls hide, which
 * tweens the window closed and lets hideListener clear visibility at the end. A confirmed "QUIT"
 * requests an ad and the loading screen without closing the dialog.
 */
package com.telbelio.hotseat.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Circ;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;

public class QuitDialog
{
    /**
     * Set in show and cleared in hide at call time, not when the animations finish.
     */
    boolean shown;
    TweenManager tweens;
    private Window window;

    /**
     * Selects what Yes does. Only "QUIT" and "AWAY" are handled; any other value, including the
     * initial empty string, makes Yes only consume the touch.
     */
    private String action = "";
    private Label titleLabel;
    private Label messageLabel;
    

    public QuitDialog(final GameScreen game)
    {
        tweens = game.tweens;

        float screenWidth = game.screenWidth;
        float screenHeight = game.screenHeight;

        window = new Window("", game.skin, "windowDark");

        Table main = new Table();
        Table contentTable = new Table();
        contentTable.setBackground(game.backgrounds.getSplashWhite());
        contentTable.setColor(Color.OLIVE);
        
        main.setBackground(game.backgrounds.getDialogShadow());
        main.setColor(Color.PINK);
        main.setSize(screenWidth / 1.2f, screenHeight / 1.8f);


        final TextButton okBtn = new TextButton("Yes", game.choiceButtonStyle);
        
        final TextButton noBtn = new TextButton("No", game.choiceButtonStyle);

         titleLabel = new Label("QUIT", game.bodyLabelStyle);
        titleLabel.setColor(Color.CYAN);

         messageLabel = new Label("Do you want to quit?", game.bodyLabelStyle);
        

        float btnW = screenWidth / 3.5f;
        // Buttons keep a 2.5 to 1 shape. On a 1080-wide screen btnW ≈ 308.6, btnH ≈ 123.4 and
        // padding is 21.6.
        float btnH = btnW * .4f;
        float padding = screenWidth/50;

        contentTable.add(messageLabel).padBottom(20f).colspan(2).expandY();
        contentTable.row();

        main.add(titleLabel).align(Align.center).colspan(2).pad(padding);
        main.row();
        main.add(contentTable).expand().fill().colspan(2);
        main.row();

        main.add(okBtn).width(btnW).height(btnH).pad(padding);
        main.add(noBtn).width(btnW).height(btnH).pad(padding);

        window.setSize(screenWidth, screenHeight);
        window.add(main).width(screenWidth / 1.2f).height(screenHeight / 1.8f);
        window.setTransform(true);
        // The origin is the centre of the screen-sized window, so any scale applied to it is about
        // the screen centre.
        window.setOrigin(window.getWidth() / 2, window.getHeight() / 2);

        game.stage.addActor(window);

        window.setScale(0, 0);
        window.setVisible(false);
        
        okBtn.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // Plain string comparison on the stored action. Before the first show, action is
                // the empty string and neither branch runs.
                if (action.equals("QUIT"))
                {
                	
                	// The ad is asked for before the loading screen is requested.
                	game.game.callback.showAd();
                    game.game.setLoadingVisible(true, 1);

                }

                else if (action.equals("AWAY"))
                {


                    // The close starts first. The game is then marked finished before
                    // onWrongAnswer runs, so that call sees the finished state. Applause plays
                    // last.
                    hide();
                    game.setFinished(true);
                    game.onWrongAnswer();
                    game.assets.playSound(game.assets.applauseSound);
                }

                return true;
            }
        });

        noBtn.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // Declining restores the question number display before the dialog closes.
                game.showQuestionNumber();
                hide();
                return true;
            }
        });
    }


    /**
     * hide does not clear visibility itself. The END callback of this 0.3-second tween does, so
     * the window stays drawn during the animation.
     */
    void hide()
    {
        shown = false;
        Tween.to(window, 3, .3f).
                target(0, 1).
                ease(Circ.OUT).
                setCallbackTriggers(TweenCallback.END).
                setCallback(hideListener).
                start(tweens);
    }

    public void show(String message, String action)
    {
        this.action = action;

        messageLabel.setText(message);
        // The action string doubles as the title, e.g. show(msg, "AWAY") titles the window AWAY.
        titleLabel.setText(action);
        shown = true;
        // toFront draws the window above stage actors that were added after it.
        window.toFront();
        window.setVisible(true);
        // The trigger is COMPLETE, which hideListener's switch ignores, so the opening tween
        // leaves the window visible.
        Tween.to(window, 3, .5f).
                target(1, 1).
                ease(Circ.OUT).
                setCallbackTriggers(TweenCallback.COMPLETE).
                setCallback(hideListener).
                start(tweens);
    }

    private TweenCallback hideListener = new TweenCallback()
    {

        @Override
        public void onEvent(int type, BaseTween<?> ignored)
        {
            switch (type)
            {
                // the hiding tween has ended
                case TweenCallback.END:
                    window.setVisible(false);
                    break;
            }
        }
    };





}
