/*
 * Builds a static rules screen for the main menu that scrolls vertically, and animates it in and
 * out with the menu's tween manager. The constructor fills a list with heading rows and text rows
 * made by createRow, taking the texts from getHelpText. It wraps the list in a scroll pane inside
 * a shadowed panel with a close button, and adds the hidden window to the menu stage. show makes
 * the window visible and starts an opening tween. The close button calls hide, whose closing tween
 * ends in hideListener hiding the window again. padding, leftIndent and contentWidth are set
 * before any row is built, because createRow reads them.
 */
package com.telbelio.hotseat.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Circ;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.telbelio.hotseat.core.GameAssets;

public class RulesDialog
{
    /**
     * Set in show and cleared in hide at call time, not when the tweens finish.
     */
    boolean shown;
    private MainMenuScreen context;
    private Window window;

    private TweenManager tweens;
    /**
     * padding, leftIndent and contentWidth are fixed in the constructor and read by every
     * createRow call.
     */
    private float padding;
    private float leftIndent;
    private float contentWidth;


    public RulesDialog(MainMenuScreen context)
    {
        this.context = context;
        tweens = context.tweens;


        final float screenWidth = context.width;
        float screenHeight = context.height;
        final GameAssets assets = context.assets;

        Label.LabelStyle titleLabelStyle = context.bodyStyle;
        Label.LabelStyle bodyStyle = context.whiteStyle;

        window = new Window("", context.skin, "windowDark");
        window.setTransform(true);
        window.setSize(screenWidth, screenHeight);

        // E.g. 1080 / 1.4 ≈ 771.4 pixels, the wrap width of text rows that have no icon.
        contentWidth = screenWidth /1.4f;


        // Three percent of screen height, e.g. 57.6 on a 1920-high screen. The same value serves
        // as the left and right padding of each row.
        leftIndent = (screenHeight * 0.03f);
        padding = leftIndent;
         Table contentList = new Table();
         Table contentTable = new Table();
         contentTable.setBackground(context.drawables.getDialogShadow());
         contentTable.setColor(Color.PINK);
         Button btnClose = new Button(context.skin, "close");
         float imgSize = screenWidth / 8f;
         btnClose.setSize(imgSize, imgSize);
         float midBtn = imgSize / 2.0f;
         btnClose.setPosition(screenWidth / 2 - midBtn, midBtn);

         // One orange drawable is built here and passed to all three heading rows, so they share
         // the same patch and tint.
         NinePatch np = assets.createMenuPatch("fill");
         np.setColor(Color.ORANGE);
         NinePatchDrawable drawable = new NinePatchDrawable(np);
         contentList.setBackground(context.drawables.getSplashWhite());
         contentList.setColor(Color.OLIVE);

        // Heading and body rows pass no icon, so createRow takes its single-cell branch for them.
        // Headings add the orange background and centred cyan text; body rows pass no background
        // and use left-aligned white text.
        contentList.add(createRow(null, "Overview", titleLabelStyle, drawable, Align.center, Color.CYAN)).fillX();
        contentList.row();
        contentList.add(createRow(null, getHelpText(1), bodyStyle, null, Align.left, Color.WHITE)).fillX();
        contentList.row();

        contentList.add(createRow(null, "HOW TO PLAY", titleLabelStyle, drawable, Align.center, Color.CYAN)).fillX();
        contentList.row();
        contentList.add(createRow(null, getHelpText(2), bodyStyle, null, Align.left, Color.WHITE)).fillX();
        contentList.row();


        contentList.add(createRow(null, "HELP LINES", titleLabelStyle, drawable, Align.center, Color.CYAN)).fillX();
        contentList.row();

        // Help-line rows pass an icon, so createRow builds an icon cell, a narrower text cell and
        // a divider line beneath.
        contentList.add(createRow(context.drawables.getFiftyButton(), getHelpText(3), bodyStyle, null, Align.left, Color.WHITE)).fillX();
        contentList.row();
        contentList.add(createRow(context.drawables.getCallButton(), getHelpText(4), bodyStyle, null, Align.left, Color.WHITE)).fillX();
        contentList.row();
        contentList.add(createRow(context.drawables.getAudienceButton(), getHelpText(5), bodyStyle, null, Align.left, Color.WHITE)).fillX();
        contentList.row();
        contentList.add(createRow(context.drawables.getAwayButton(), getHelpText(6), bodyStyle, null, Align.left, Color.WHITE)).fillX();
        contentList.row();

        ScrollPane scrollPane = new ScrollPane(contentList, context.scrollStyle);
        scrollPane.setFadeScrollBars(false);
        scrollPane.setSmoothScrolling(true);
        scrollPane.setFlickScroll(true);
        // Horizontal scrolling is disabled and vertical scrolling left on, so the fixed-width rows
        // only move up and down.
        scrollPane.setScrollingDisabled(true, false);


        contentTable.add(new Label("RULES", titleLabelStyle)).pad(screenWidth / 50);
        contentTable.row();
        // The scroll area height is fixed at screenHeight / 1.6, e.g. 1200 on a 1920-high screen.
        // Longer content scrolls inside it.
        contentTable.add(scrollPane).height(screenHeight / 1.6f);
        contentTable.row();
        contentTable.add(btnClose).width(imgSize).height(imgSize);
        // pack sizes contentTable to its preferred size before it is placed in the window.
        contentTable.pack();


        window.add(contentTable);
        // The origin is the centre of the screen-sized window, so scaling happens about the screen
        // centre.
        window.setOrigin(window.getWidth() / 2f, window.getHeight() / 2f);
        // The window starts with zero horizontal scale, full vertical scale and hidden until show
        // is called.
        window.setScale(0, 1);
        window.setVisible(false);
        context.stage.addActor(window);
        btnClose.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                hide();
                return true;
            }
        });
    }


    /**
     * Returns a one-row table for text alone, or a two-row table with icon, text and a 2-pixel
     * divider when icon is non-null. The text wraps, so the cell width decides line length:
     * contentWidth for plain rows and contentWidth / 1.5 beside an icon, e.g. 771.4 and 514.3 on a
     * 1080-wide screen. A null background leaves the row without one. Style, alignment and colour
     * apply to the label only.
     */
    private Table createRow(Drawable icon, String text, Label.LabelStyle style, Drawable background, int align, Color color)
    {
        Label body = new Label(text, style);
        body.setWrap(true);
        body.setAlignment(align);
        body.setColor(color);

        Table row = new Table();
        if(background!=null)
            row.setBackground(background);

        if(icon!=null)
        {

            Image imgLine =new Image(context.drawables.getSplashWhite());
            // The icon side is a twelfth of screen height, e.g. 160 on a 1920-high screen.
            float icn = context.height / 12f;
            row.add(new Image(icon)).width(icn).height(icn);
            row.add(body).width(contentWidth/1.5f).padLeft(padding).padRight(padding ).padTop(2f).padBottom(2f);
            row.row();
            // The divider spans both columns and fills the row width.
            row.add(imgLine).height(2f).colspan(2).fillX();
        }
        else
            row.add(body).width(contentWidth).padLeft(leftIndent).padRight(padding).padTop(2).padBottom(2);
        return row;
    }

    /**
     * Maps 1 to 6 onto the overview, how-to-play and four help-line texts, in the order the
     * constructor uses them. Any other number falls through to an empty string.
     */
    private String getHelpText(int type)
    {
        switch (type)
        {
            case 1:
                return "Hot Seat is a general knowledge application designed to educate and test you on the world facts. " +
                        "The questions are designed with four options each. Each question has a price when answered correctly.";
            case 2:
                return "Answer each question correctly turn by turn and work your way towards winning a virtual prize of a MILLION." +
                        " Each question has four options of possible answers. Only one out of these options is correct.\n\n" +
                        "There are three helplines to assist you in case you may need assistance. " +
                        "Each of these helplines is limited to one chance. Be wise when selecting a helpline.\n\n" +
                        "The decision from any of the helplines is not binding. " +
                        "You have every right to accept or reject the decision.\n\n" +
                        "There is another option called Walkaway. This is very important when you feel you " +
                        "cannot continue and don't want to lose your virtual prize. In this case you can walk away.";

            case 3:
                return "50:50 - The computer removes 2 incorrect answers, leaving 2 possible answers.";

            case 4:
                return "Phone A Friend - Virtually phone a friend to assist you in answering a question. They will assure you of their confident by percentage.";

            case 5:
                return "Ask The Audience - The virtual audience votes on the answer they think is correct and display their confident in percentage.";

            case 6:
                return "Walk Away - You walk away if you decide and game ends.";


        }
        return "";
    }

    public void show()
    {
        // shown and visibility are both set before the opening tween starts.
        shown = true;
        window.setVisible(true);
        
        // The opening runs 0.5 seconds, longer than the 0.3-second close in hide.
        Tween.to(window, 3, .5f).
                target(1, 1).
                ease(Circ.OUT).
                setCallbackTriggers(TweenCallback.COMPLETE).
                setCallback(hideListener).
                start(tweens);
    }

    void hide()
    {
        shown = false;
        // Visibility is not cleared here. hideListener does that when END arrives.
        Tween.to(window, 3, .3f).
                target(0, 1).
                ease(Circ.OUT).
                setCallbackTriggers(TweenCallback.END).
                setCallback(hideListener).
                start(tweens);
    }

    /**
     * Shared by show and hide. Only END is acted on, so the show chain, which passes COMPLETE, never
     * hides the window.
     */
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
