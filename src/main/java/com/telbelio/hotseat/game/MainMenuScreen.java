/*
 * Builds the main menu on its own stage, which shares the game's viewport and batch: a background
 * image and four skin buttons that start game loading, open the settings or rules dialog, or exit.
 * show() releases any game screen, starts music and installs an input multiplexer that feeds the
 * stage first and a key listener last. hide() and pause() save settings. render() advances the
 * menu's own tween manager, draws the stage and then acts it; the game's render() calls it between
 * the splash and the game stage.
 */
package com.telbelio.hotseat.game;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.telbelio.hotseat.core.GameAssets;
import com.telbelio.hotseat.core.GameSettings;

public class MainMenuScreen implements Screen {
    TweenManager tweens = new TweenManager();
    HotSeatGame game;
    GameAssets assets;
    private TextureAtlas atlas;
    private Texture texture;
    Stage stage;
    Skin skin;
    HudDrawables drawables;
    BitmapFont smallFont, bodyFont;
    Label.LabelStyle bodyStyle, whiteStyle;
    ScrollPane.ScrollPaneStyle scrollStyle;
    /**
     * Read once at construction; resize() is empty, so the layout keeps the size the window had
     * then.
     */
    float width = Gdx.graphics.getWidth(), height = Gdx.graphics.getHeight();
    private InputMultiplexer inputMultiplexer;
    private RulesDialog rulesDialog;
    private BitmapFont titleFont;
    private SettingsDialog optionsDialog;
    private GameSettings settings;

    /**
     * Needs game.assets, viewport, batch and fontTexture, so it can only run after the intro has
     * loaded resources.
     */
    public MainMenuScreen(HotSeatGame game) {
        this.game = game;
        assets = game.assets;
        settings = game.settings;
        stage = new Stage(game.viewport, game.batch);
        skin = assets.menuSkin;
        atlas = assets.menuAtlas;
        texture = game.fontTexture;
        createFonts();
        createStyles();
        drawables = new HudDrawables(atlas);
        // Buttons are a sixth of the width: at 1080 px wide that is 180, and 135 for the close
        // button.
        float widthButtonMenu = width / 6f;
        Image img = new Image(assets.createMenuBackground());
        img.setSize(width, height);
        Button optionsButton = new Button(skin, "options");
        Button playButton = new Button(skin, "play");
        Button rulesButton = new Button(skin, "rules");
        Button closeButton = new Button(skin, "close");
        optionsButton.setSize(widthButtonMenu, widthButtonMenu);
        playButton.setSize(widthButtonMenu, widthButtonMenu);
        rulesButton.setSize(widthButtonMenu, widthButtonMenu);
        closeButton.setSize(width / 8f, width / 8f);
        // At 1080 px wide the x positions are about 566 (options), 810 (play), 864 (rules) and 850
        // (close).
        optionsButton.setPosition(width - (width / 2.1f), height / 55);
        playButton.setPosition(width - (width / 4f), height / 14f);
        rulesButton.setPosition(width - (width / 5f), height / 5.2f);
        closeButton.setPosition(width - (width / 4.7f), height / 3f);
        stage.addActor(img);
        stage.addActor(optionsButton);
        stage.addActor(playButton);
        stage.addActor(rulesButton);
        stage.addActor(closeButton);
        playButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Shows the loading window; 0.1 s later phase 2 unloads game assets and render()
                // begins polling game loading.
                game.setLoadingVisible(true, 2);
                // Returning true makes the stage send the rest of this touch to the button.
                return true;
            }
        });
        optionsButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                optionsDialog.show();
                return true;
            }
        });
        rulesButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                rulesDialog.show();
                return true;
            }
        });
        closeButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Gdx.app.exit();
                return true;
            }
        });
        // BACK or ESCAPE hides the rules dialog when it is shown and otherwise exits the app;
        // every other key is consumed with no action.
        InputAdapter keyListener = new InputAdapter() {
            @Override
            public boolean keyDown(int keyCode) {
                if (keyCode == Input.Keys.BACK) {
                    if (rulesDialog.shown) {
                        rulesDialog.hide();
                        return true;
                    }
                } else if (keyCode == Input.Keys.ESCAPE) {
                    if (rulesDialog.shown) {
                        rulesDialog.hide();
                        return true;
                    }
                } else {
                    return true;
                }
                Gdx.app.exit();
                return true;
            }
        };
        // The stage comes first, so actors see events before keyListener does. This multiplexer
        // only becomes the input processor in show(), after both dialogs exist.
        inputMultiplexer = new InputMultiplexer(stage, keyListener);
        // The listeners read these fields only when touched or keyed, which is after construction,
        // so they are set by then.
        rulesDialog = new RulesDialog(this);
        optionsDialog = new SettingsDialog(this);
    }

    /**
     * Three fonts share the font file and texture and differ only in scale: at 1080 px high, title
     * 1.35, small about 0.896 and body 1.2.
     */
    private void createFonts() {
        titleFont = new BitmapFont(Gdx.files.internal("dist.fnt"), new TextureRegion(texture), false);
        titleFont.getData().setScale(height * 0.00125f);
        smallFont = new BitmapFont(Gdx.files.internal("dist.fnt"), new TextureRegion(texture), false);
        smallFont.getData().setScale(height * 0.00083f);
        bodyFont = new BitmapFont(Gdx.files.internal("dist.fnt"), new TextureRegion(texture), false);
        bodyFont.getData().setScale(height * 0.00111111f);
    }

    private void createStyles() {

        Label.LabelStyle titleStyle = new Label.LabelStyle();
        titleStyle.font = titleFont;
        bodyStyle = new Label.LabelStyle();
        bodyStyle.font = bodyFont;
        whiteStyle = new Label.LabelStyle();
        whiteStyle.font = smallFont;

        whiteStyle.fontColor = Color.WHITE;

        // The scrollbar width follows height: 1080 gives about 13 px.
        float scrollWidth = height * 0.012f;
        NinePatch knob = assets.createMenuPatch("splashWhite");
        NinePatch scroll = assets.createMenuPatch("splashWhite");
        // The knob and track come from separate createMenuPatch calls and get different tints: an
        // opaque grey knob over a track at 30% alpha.
        knob.setColor(new Color(0.7f, 0.7f, 0.7f, 1));
        scroll.setColor(new Color(0.9f, 0.9f, 0.9f, 0.3f));
        scrollStyle = new ScrollPane.ScrollPaneStyle();
        scrollStyle.vScrollKnob = new NinePatchDrawable(knob);
        scrollStyle.vScroll = new NinePatchDrawable(scroll);
        scrollStyle.vScroll.setMinWidth(scrollWidth);
        scrollStyle.vScrollKnob.setMinWidth(scrollWidth);


    }

    @Override
    public void show() {
        // show() runs from setScreen, so returning to the menu releases the previous game screen.
        if (game.gameScreen != null) game.gameScreen.releaseResources();
        assets.startBackgroundMusic();
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    /**
     * Saves settings only when the game supplied them.
     */
    @Override
    public void pause() {
        if (settings != null) settings.save();
    }

    @Override
    public void render(float delta) {

        // Uses the global frame delta rather than the delta argument, and draws before acting, so
        // actions show on the next frame.
        tweens.update(Gdx.graphics.getDeltaTime());
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void hide() {
        // setScreen calls hide() on the old screen, so leaving the menu also saves settings.
        if (settings != null) settings.save();
    }

    @Override
    public void resume() {

    }

    public void dispose() {
        if (smallFont != null) smallFont.dispose();
        if (stage != null) stage.dispose();
        // Only the menu's own tween manager is cleared; the game's manager is untouched.
        tweens.killAll();
    }
}
