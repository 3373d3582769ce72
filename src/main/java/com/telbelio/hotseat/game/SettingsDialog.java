/*
 * Builds the main menu's settings screen: a shadowed panel with a title, a vertically scrolling
 * list of toggle rows plus a currency selector, and a close button. Each control writes straight
 * to the shared GameSettings object through its change listener, and hide saves that object before
 * the closing tween starts. Construction order matters. The frame and check box style come first,
 * createStyles prepares the select box style, and addToggleRows then adds every row and finishes
 * the window by packing mainTable and adding the hidden window to the menu stage. show and hide
 * animate the window, and hideListener clears visibility when the close ends.
 */
package com.telbelio.hotseat.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Circ;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.telbelio.hotseat.core.GameAssets;
import com.telbelio.hotseat.core.GameSettings;

public class SettingsDialog
{
    /**
     * Set by show and cleared by hide at call time, not when the animations finish.
     */
    boolean shown;
    public Window window;
    private float padding;
    private Skin skin;
    private GameSettings settings;
    private TweenManager tweens;
    private Table mainTable;


    private SelectBox.SelectBoxStyle selectStyle;
    /**
     * Every check box made by addCheckRow, in the order the rows are added.
     */
    private Array<CheckBox> checkBoxes;
    private MainMenuScreen context;
    private float indent;
    /**
     * Inner list inside the scroll pane that every row is appended to.
     */
    private Table listTable;
    private NinePatchDrawable padDrawable;
    private NinePatchDrawable innerDrawable;
    private NinePatchDrawable fillDrawable;
    private ScrollPane.ScrollPaneStyle scrollStyle;
    private CheckBox.CheckBoxStyle checkStyle;
    private float width;


    public SettingsDialog(MainMenuScreen context)
    {
        tweens = context.tweens;
        GameAssets assets = context.assets;
        // Same object as context.game.settings, which hide saves.
        this.settings = context.game.settings;
        this.skin = assets.menuSkin;

        width = context.width;
        float height = context.height;
        this.context = context;
        // Three percent of screen height, e.g. 57.6 on a 1920-high screen, used as both the row
        // indent and the right padding.
        padding = (height * 0.03f);
        indent = padding;

        // Side of the close button, e.g. 1080 / 8 = 135 on a 1080-wide screen.
        float imgSize = width / 8f;

        float midBtn = imgSize / 2;

        float pad = width / 50;

        Label titleLabel = new Label("Settings", context.bodyStyle);

        Button btnClose = new Button(context.skin, "close");
        btnClose.setSize(imgSize, imgSize);
        btnClose.setPosition(width / 2 - midBtn, midBtn);
        window = new Window("", skin, "windowDark");



        window.setTransform(true);
        mainTable = new Table();

        listTable = new Table();

        window.setSize(width, height);

        checkBoxes = new Array<CheckBox>();


        NinePatchDrawable drawable = new NinePatchDrawable(assets.createMenuPatch("dialogss"));
        NinePatchDrawable content = new NinePatchDrawable(assets.createMenuPatch("splashWhite"));
        mainTable.setBackground(drawable);
        listTable.setBackground(content);
        mainTable.setColor(Color.PINK);
        listTable.setColor(Color.OLIVE);
        // Each row added to the list gets a minimum width of width / 1.2, e.g. 900 on a 1080-wide
        // screen.
        listTable.defaults().minWidth(width /1.2f);


        NinePatch padPatch = assets.menuAtlas.createPatch("pad");
        padDrawable = new NinePatchDrawable(padPatch);
        NinePatch innerPatch = assets.menuAtlas.createPatch("inner");
        // The sky tint on this patch colours every row background, since addCheckRow and
        // addSelectRow share innerDrawable.
        innerPatch.setColor(Color.SKY);
        innerDrawable = new NinePatchDrawable(innerPatch);
        NinePatch fillPatch = assets.createMenuPatch("fill");
        fillDrawable = new NinePatchDrawable(fillPatch);
        scrollStyle = context.scrollStyle;

        scrollStyle = context.scrollStyle;
        ScrollPane scrollPane = new ScrollPane(listTable, scrollStyle);
        scrollPane.setFadeScrollBars(false);
        scrollPane.setSmoothScrolling(true);
        scrollPane.setFlickScroll(true);
        // Only vertical scrolling is left on.
        scrollPane.setScrollingDisabled(true, false);


        float checkSize = width / 10f;
        // Built from the skin's "main" check box style, with both state drawables given a minimum
        // size of width / 10, e.g. 108 pixels on a 1080-wide screen.
        checkStyle = new CheckBox.CheckBoxStyle(skin.get("main", CheckBox.CheckBoxStyle.class));
        checkStyle.checkboxOn.setMinWidth(checkSize);
        checkStyle.checkboxOn.setMinHeight(checkSize);
        checkStyle.checkboxOff.setMinWidth(checkSize);
        checkStyle.checkboxOff.setMinHeight(checkSize);
        mainTable.add(titleLabel).pad(pad);
        mainTable.row();

        // The list area height is fixed at height / 2.2, and longer lists scroll inside it.
        mainTable.add(scrollPane).height(height / 2.2f);

        mainTable.row();
        mainTable.add(btnClose).width(imgSize).height(imgSize).pad(pad);
        btnClose.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                hide();
                return true;
            }
        });
        // createStyles must run before addToggleRows, because the currency row built there uses
        // selectStyle.
        createStyles();


        addToggleRows();

    }

    /**
     * Appends a sky-tinted row with the label on the left and the select box at width / 2.5 by
     * width / 10, e.g. 432 by 108 on a 1080-wide screen. The listener is attached last, after the
     * caller has set the initial selection, so that setup never passes through it.
     */
    private void addSelectRow(String text, final SelectBox<Object> selectBox, ChangeListener listener)
    {
        float pW = width / 2.5f;

        Label label = new Label(text, context.whiteStyle);
        Table rowTable = new Table();
        rowTable.setBackground(innerDrawable);
        rowTable.padTop(10);
        rowTable.add(label).align(Align.left).expandX().pad(-5, indent, -5, padding);
        rowTable.add(selectBox).width(pW).height(width / 10);


        listTable.row();
        listTable.add(rowTable).align(Align.left).fillX().pad(width / 100);
        listTable.row();
        selectBox.addListener(listener);
    }

    /**
     * Appends a row with a label and a check box, names the box after its label and records it in
     * checkBoxes.
     */
    private void addCheckRow(String text, boolean checked, EventListener listener)
    {


        final Table table = new Table();
        table.setBackground(innerDrawable);

        Label body = new Label(text, context.whiteStyle);

        final CheckBox check = new CheckBox("", checkStyle);
        check.addListener(listener);
        check.setName(text);
        checkBoxes.add(check);
        // The listener is attached before setChecked. Any change event raised by this initial
        // setChecked reaches it and writes the value just read from settings back to settings.
        check.setChecked(checked);

        table.add(body).align(Align.left).expandX().pad(-5, indent, -5, padding);
        table.add(check).align(Align.right).pad(-5, -5, -5, padding);
        table.row();
        listTable.add(table).align(Align.left).fillX().pad(width / 100);
        listTable.row();
    }


    private void createStyles()
    {

        // The drop-down list uses the pad drawable for both background and selection, with the
        // menu's small font.
        List.ListStyle listStyle = new List.ListStyle(skin.get(List.ListStyle.class));
        listStyle.background = padDrawable;
        listStyle.font = context.smallFont;
        listStyle.selection = padDrawable;

        // Copies the skin's default select box style and swaps in the shared scroll style, small
        // font, pad background and the list style above.
        selectStyle = new SelectBox.SelectBoxStyle(skin.get(SelectBox.SelectBoxStyle.class));
        selectStyle.scrollStyle = scrollStyle;
     selectStyle.font = context.smallFont;
        selectStyle.background = padDrawable;
        selectStyle.listStyle = listStyle;


    }

    private void addCurrencyRow()
    {

        final SelectBox selectBox = new SelectBox(selectStyle);
        // Four fixed currencies. The current setting is selected here, before addSelectRow
        // attaches the listener.
        selectBox.setItems("Naira", "Dollars", "Euro", "Pounds");
        selectBox.setSelected(settings.getCurrency());
        addSelectRow("Currency", selectBox, new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                // Stores the chosen item's string, one of the four names above.
                settings.setCurrency(selectBox.getSelected().toString());
            }
        });


    }

    private void addToggleRows()
    {
        // Each toggle starts from its getter and writes back through the matching setter. The cast
        // in each listener relies on the actor being the row's check box, the only actor the
        // listener is attached to.
        addCheckRow("Allow Voice", settings.isVoiceEnabled(), new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                CheckBox check = (CheckBox) actor;
                settings.setVoiceEnabled(check.isChecked());
            }
        });
        addCheckRow("Allow Timer", settings.isTimerEnabled(), new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                CheckBox check = (CheckBox) actor;
                settings.setTimerEnabled(check.isChecked());
            }
        });
        addCheckRow("Allow Sound", settings.isSoundEnabled(), new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                CheckBox check = (CheckBox) actor;
                settings.setSoundEnabled(check.isChecked());
            }
        });


        // The currency row is added after the three toggles.
        addCurrencyRow();

        // pack runs after every row exists, so mainTable is sized for the full list before it goes
        // into the window.
        mainTable.pack();

        window.add(mainTable).padTop(width/50);


        // The origin is the centre of the screen-sized window, so scaling happens about the screen
        // centre.
        window.setOrigin(window.getWidth() / 2, window.getHeight() / 2);
       // The window starts with zero horizontal scale, full vertical scale and hidden, and is
       // added to the menu stage last.
       window.setScale(0, 1);

        window.setVisible(false);
        context.stage.addActor(window);

    }


    public void show()
    {
        // shown and visibility are set before the 0.5-second opening tween starts.
        shown = true;
        window.setVisible(true);
       
        Tween.to(window, 3, .5f).
                target(1, 1).
                ease(Circ.OUT).
                setCallbackTriggers(TweenCallback.COMPLETE).
                setCallback(hideListener).
                start(tweens);
    }

    void hide()
    {
        // Settings are saved on every close, whether or not anything changed, before the closing
        // tween begins.
        context.game.settings.save();
        shown = false;
        // The window stays visible through this 0.3-second close until hideListener receives END.
        Tween.to(window, 3, .3f).
                target(0, 1).
                ease(Circ.OUT).
                setCallbackTriggers(TweenCallback.END).
                setCallback(hideListener).
                start(tweens);
    }

    /**
     * Shared by show and hide. Only END hides the window, so the show chain, which passes COMPLETE,
     * leaves it visible.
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
