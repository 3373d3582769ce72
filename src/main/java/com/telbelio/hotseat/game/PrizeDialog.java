/*
 * Builds a full-screen dark window with a prize panel (currency icon, amount and wrapped
 * description) above Quit and Play Again buttons, and animates only the inner panel with the
 * game's tween manager. The window is built hidden, with the panel at scale zero. setShowing(true)
 * has the game update its prize, may override it for question numbers 11 to 14, copies the prize
 * into the labels, shows the window and starts the opening tween. setShowing(false) starts the
 * closing tween, and hideListener hides the window and resets the game's prize only when that
 * tween ends.
 */
package com.telbelio.hotseat.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Cubic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;

public class PrizeDialog
{
	 /**
	  * Full-screen container added to game.root; it is made visible only in setShowing(true) and
	  * hidden at construction and by hideListener.
	  */
	 private Window window;
	    private GameScreen game;
	    /**
	     * Panel that both tweens target, so the dark window behind it appears and disappears at
	     * once while only this panel is animated.
	     */
	    private Table content;

	    /**
	     * Both labels are rewritten from game.prizeAmount and game.prizeText each time the dialog
	     * is shown.
	     */
	    private Label priceLabel;
	    private Label descriptionLabel;


	   PrizeDialog(final GameScreen game)
	    {
	        this.game = game;
	        float height = Gdx.graphics.getHeight();
	        float width = Gdx.graphics.getWidth();

	        Skin skin = game.skin;

	        TextureAtlas atlas = game.atlas;


	        window = new Window("", skin, "windowDark");

	        content = new Table();
	        // content.setOrigin below reads the size set here. On a 1080 by 1920 screen it is
	        // about 830.8 by 960, which gives an origin of about (415.4, 480).
	        content.setSize(width / 1.3f, height / 2.0f);
	        window.setSize(width, height);


	        TextButton quitBtn = new TextButton("Quit", game.choiceButtonStyle);
	        quitBtn.getLabel().setColor(Color.RED);

	        TextButton playBtn = new TextButton("Play Again", game.choiceButtonStyle);
	        playBtn.getLabel().setColor(Color.GREEN);


	        Table tbl = new Table();
	        Table contentTitle = new Table();
	        tbl.background(this.game.backgrounds.getSplashWhite());
	        tbl.setColor(Color.OLIVE);
	        // Side of the icon cell, e.g. 1920 / 18 ≈ 106.7 pixels.
	        float imgSize = height / 18.0f;


	        // The atlas needs a region named exactly as the game's currency name.
	        Image icon = new Image(atlas.findRegion(game.currencyName));
	        priceLabel = new Label("1000", this.game.bodyLabelStyle);
	        priceLabel.setColor(Color.WHITE);
	        priceLabel.setAlignment(Align.center);

	        Label priceTitle = new Label("Price", this.game.bodyLabelStyle);
	        descriptionLabel = new Label("One million naira", this.game.bodyLabelStyle);
	        descriptionLabel.setWrap(true);
	        descriptionLabel.setAlignment(Align.center);
	        descriptionLabel.setColor(Color.WHITE);

	        contentTitle.add(priceTitle);

	        tbl.add(icon).height(imgSize).width(imgSize).align(Align.right);
	        tbl.add(priceLabel).align(Align.left);
	        tbl.row();
	        // The description spans both columns of the icon and amount row and wraps at width /
	        // 1.5.
	        tbl.add(descriptionLabel).width(width / 1.5f).colspan(2);

	        content.bottom().add(contentTitle).colspan(2).fillX();
	        content.row();

	        // The prize panel takes the spare space. The two buttons in the row below each get
	        // half the width through expandX.
	        content.bottom().add(tbl).colspan(2).expand().fill().pad(width / 50.0f);
	        content.row();
	        content.bottom().add(quitBtn).expandX().fillX();
	        content.bottom().add(playBtn).expandX().fillX();


	        content.setBackground(this.game.backgrounds.getDialogShadow());
	        content.setColor(Color.PINK);

	        window.add(content).minWidth(width / 1.3f).height(height / 1.5f);
	        // Transform must be on for the origin and scale set next to affect how the table is
	        // drawn.
	        content.setTransform(true);
	        content.setOrigin(content.getWidth() / 2.0f, content.getHeight() / 2.0f);
	        content.setScale(0, 0);
	        this.game.root.addActor(window);

	        window.setVisible(false);

	        playBtn.addListener(new InputListener()
	        {
	            @Override
	            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	            {
	            	// The bursts are stopped and the game restarted before the ad is shown. The dialog
	            	// is hidden last.
	            	game.lockoutEffect.cancel();
                    game.restart();

                    game.game.callback.showAd();

                    setShowing(false);
                    return true;
                }
            });


            quitBtn.addListener(new InputListener()
            {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
                {
                    // Quit leaves this dialog as it is and only asks the top-level game to show
                    // loading, with argument 1.
                    game.game.setLoadingVisible(true, 1);
                    return true;
                }
            });
	    }

	    public void setShowing(boolean showing)
	    {
	        Tween tween;
	        if (showing)
	        {
	            // updatePrize runs first so that the override below can replace the values it
	            // sets.
	            game.updatePrize();
	            // Applies to question numbers 11 through 14 of an unfinished game. At question 12
	            // the labels read 100,000 and "One hundred thousand" plus the currency name, while
	            // at question 15, or once the game is finished, the updatePrize values stay.
	            if(game.questionNumber>10 && game.questionNumber<15 && !game.isFinished())
            	{
		            game.prizeAmount = "100,000";
		          game.prizeText = "One hundred thousand " + game.currencyName;
                }
	            
	            priceLabel.setText(game.prizeAmount);
	            descriptionLabel.setText(game.prizeText);

	            // The window is shown before the tween starts, so the animation is visible from
	            // its first frame.
	            window.setVisible(true);

                // The opening tween of type 3 runs 0.5 seconds with no callback, so nothing hides
                // the window when it finishes.
                tween = Tween.to(content, 3, .5f).target(1, 1).ease(Cubic.OUT);
	        }
	        else
	        {
                // Only this branch attaches hideListener, so resetPrize runs after
                // closing and never after opening.
                tween = Tween.to(content, 3, .5f).target(0, 0)
                        .ease(Cubic.OUT).setCallback(hideListener).setCallbackTriggers(TweenCallback.END);
	        }
	        // Both branches start their tween on game.tweens, so it only advances as that manager
	        // is updated.
	        tween.start(game.tweens);
	    }

	    private TweenCallback hideListener = new TweenCallback()
	    {

	        @Override
	        public void onEvent(int type, BaseTween<?> result)
	        {
	            switch (type)
	            {
	                // the hiding tween has ended
	                case TweenCallback.END:
	                    // Visibility is cleared only here, so the window stays on screen until
	                    // END arrives.
	                    window.setVisible(false);
	                    // resetPrize runs only after the closing animation has ended, never while
	                    // it plays.
	                    game.resetPrize();
	                    break;
	            }
	        }
	    };


}
