/*
 * Starts the app with a splash image and a logo that grows in, then runs asset loading for the
 * menu and game phases. create() prepares the batch, the splash and a call tween whose START event
 * fires on the first tweens.update in render(). That event creates the viewport and stage, starts
 * the logo tween and loads the font. The logo tween's END event builds the loading window and sets
 * quizPending. Screens call setLoadingVisible to show that window; 0.1 s later startPhase unloads
 * one asset set and raises a pending flag, which render() polls every frame through GameAssets.
 */
package com.telbelio.hotseat.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Back;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.telbelio.hotseat.core.ActorTweenAccessor;
import com.telbelio.hotseat.core.GameAssets;
import com.telbelio.hotseat.core.GameSettings;
import com.telbelio.hotseat.core.NinePatchTweenAccessor;
import com.telbelio.hotseat.core.ScreenCallback;

/**
 * Root game. It plays a logo intro over the splash image, then drives asset loading through
 * startPhase and the pending flags checked every frame in render().
 */
public class HotSeatGame extends Game {

    /**
     * Stays null until the intro START event runs loadResources(), which is why render() and
     * dispose() test it.
     */
    public GameAssets assets;
    public SpriteBatch batch;
    /**
     * Null until the START event; its world size then equals the window's pixel size, and resize()
     * keeps worldWidth and worldHeight in step with it.
     */
    public Viewport viewport;
    public float worldWidth;
    public float worldHeight;
    public GameScreen gameScreen;
    public MainMenuScreen menuScreen;
    public TweenManager tweens;
    public Stage stage;
    public ScreenCallback callback;
    public GameSettings settings;
    /**
     * Raised by startPhase and by the logo END event, and never lowered in this class; while
     * quizPending is true, render() calls updateMenuLoading and ignores loadingPending.
     */
    public boolean loadingPending, quizPending;
    /**
     * When false, render() skips the splash and also stops advancing tweens, which holds back both
     * intro events.
     */
    boolean drawing = true;
    /**
     * Shared with MainMenuScreen, which builds its own fonts on it; only dispose() here releases
     * it.
     */
    public Texture fontTexture;
    private Preferences preferences;
    private Texture splashTexture, logoTexture;
    private BitmapFont font;
    private Timer timer;
    private Window loadingWindow;
    private Label loadingLabel;
    /** A short buzz on the first tap of an answer. */
    public final TapFeedback tapFeedback = new TapFeedback();

    public HotSeatGame(ScreenCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs from the timer task in setLoadingVisible; phase 1 unloads menu assets and raises
     * quizPending, phase 2 (the play button) unloads game assets and raises loadingPending, and
     * any other value does nothing.
     */
    private void startPhase(int phase) {
        switch (phase) {
            case 1:
                assets.unloadMenuAssets();
                quizPending = true;
                break;
            case 2:
                assets.unloadGameAssets();
                loadingPending = true;
                break;
        }
    }

    /**
     * One listener serves the intro call tween (START trigger only) and the logo tween (END
     * trigger only), so the event type alone tells which stage of the intro has been reached.
     */
    private TweenCallback tweenListener = new TweenCallback() {

        @Override
        public void onEvent(int type, BaseTween<?> source) {
            // START must come before END, because END builds the loading window with the font
            // that START loads.
            switch (type) {
                case TweenCallback.END: { // the logo animation has ended
                    buildLoadingWindow();
                    quizPending = true;
                }
                break;
                case TweenCallback.START: // the intro callback has started
                    // These lines must precede animateLogo() and loadResources(), which read
                    // worldHeight and add to stage.
                    viewport = new FitViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
                    worldWidth = viewport.getWorldWidth();
                    worldHeight = viewport.getWorldHeight();
                    stage = new Stage(viewport);
                    animateLogo();
                    loadResources();
            }
        }
    };

    /**
     * Sets up the NinePatch tween accessor, the timer used by setLoadingVisible, back-key capture
     * and GameAssets, then loads the shared font texture.
     */
    private void loadResources() {
        Tween.registerAccessor(NinePatch.class, new NinePatchTweenAccessor());
        timer = new Timer();
        Gdx.input.setCatchBackKey(true);
        assets = new GameAssets(this);
        fontTexture = new Texture(Gdx.files.internal("dist.png"));
        fontTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        font = new BitmapFont(Gdx.files.internal("dist.fnt"), new TextureRegion(fontTexture), false);
        // Font scale follows world height: 1080 gives about 0.896.
        font.getData().setScale(worldHeight * 0.00083f);
    }

    private void animateLogo() {
        Texture texture = new Texture(Gdx.files.internal("telbelio.png"));
        logoTexture = texture;
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Image logo = new Image(texture);
        // With worldHeight 1080 the logo is 400 by 80.
        float logoWidth = worldHeight / 2.7f;
        float logoHeight = logoWidth * 0.2f;
        logo.setSize(logoWidth, logoHeight);
        // Centered with screen pixel sizes, which match the world size because the viewport was
        // built from the same window size.
        logo.setPosition(Gdx.graphics.getWidth() / 2 - logoWidth / 2f, Gdx.graphics.getHeight() / 2 - logoHeight / 2f);
        stage.addActor(logo);
        // The origin must be set to the center so the scale tween grows the logo from its middle.
        logo.setOrigin(logo.getWidth() / 2, logo.getHeight() / 2);
        logo.setScale(0, 0);
        // scale the logo from zero up to full size, then notify the listener when it ends
        Tween.to(logo, 3, 1f).target(1f, 1f).ease(Back.OUT).setCallbackTriggers(TweenCallback.END).setCallback(tweenListener)
                .start(tweens);
    }

    /**
     * Builds a full-world window holding a white label, hidden and not yet on the stage;
     * setLoadingVisible adds it.
     */
    private void buildLoadingWindow() {
        Window.WindowStyle style = new Window.WindowStyle();
        style.titleFont = font;
        loadingWindow = new Window("", style);
        loadingWindow.setSize(worldWidth, worldHeight);
        Label.LabelStyle labelStyle = new Label.LabelStyle(font, Color.WHITE);
        loadingLabel = new Label("Loading...", labelStyle);
        loadingWindow.add(loadingLabel);
        loadingWindow.setVisible(false);
        // Reuses the splash texture loaded in create() when present.
        if (splashTexture == null) {
            splashTexture = new Texture(Gdx.files.internal("splash.png"));
            splashTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        loadingWindow.setBackground(new TextureRegionDrawable(new TextureRegion(splashTexture)));
    }

    @Override
    public void create() {
        // The splash image and batch are ready before the intro event fires, because render() draws the
        // splash as soon as batch exists.
        preferences = Gdx.app.getPreferences("hotData");
        // Registered before any tween targets an actor, including the logo tween.
        Tween.registerAccessor(Actor.class, new ActorTweenAccessor());
        settings = new GameSettings(this);
        tweens = new TweenManager();
        batch = new SpriteBatch();
        splashTexture = new Texture(Gdx.files.internal("splash.png"));
        // Does not fire here; render() only advances tweens once batch exists, so the START event
        // comes on the first frame.
        Tween.call(tweenListener).setCallbackTriggers(TweenCallback.START).start(tweens);
    }

    @Override
    public void resize(int width, int height) {
        // Resizes before the START event only reach super.resize().
        if (viewport != null) {
            viewport.update(width, height);
            worldWidth = viewport.getWorldWidth();
            worldHeight = viewport.getWorldHeight();
        }
        super.resize(width, height);
    }

    /**
     * Needs stage, timer and loadingWindow, which exist only after the logo tween has ended.
     */
    void setLoadingVisible(boolean visible, final int phase) {
        if (visible) {
            stage.addActor(loadingWindow);
            loadingWindow.setVisible(true);
            // The 0.1 s delay lets frames draw the loading window before startPhase begins
            // unloading.
            timer.scheduleTask(new Timer.Task() {
                @Override
                public void run() {
                    startPhase(phase);
                }
            }, 0.1f);
        } else {
            loadingWindow.setVisible(false);
            // Clearing removes every actor, the logo and the window included, so each later show
            // adds the window again.
            stage.clear();
        }
    }

    @Override
    public void render() {
        // Draw order: clear, splash, current screen, game stage, then the loading poll.
        Gdx.gl.glClearColor(0.5f, 0.5f, 1f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (batch != null && drawing) {
            tweens.update(Gdx.graphics.getDeltaTime());
            batch.begin();
            batch.draw(splashTexture, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            batch.end();
        }
        super.render();
        if (stage != null) stage.draw();
        // quizPending wins when both flags are set.
        if (quizPending && assets != null) assets.updateMenuLoading();
        else if (loadingPending && assets != null) assets.updateGameLoading(loadingLabel);
    }

    @Override
    public void dispose() {
        // Game.dispose() hides the current screen first, so a shown menu saves settings before
        // resources go.
        super.dispose();
        if (callback != null) callback.shutdownSpeech();
        if (menuScreen != null) menuScreen.dispose();
        if (gameScreen != null) gameScreen.releaseResources();
        if (stage != null) stage.dispose();
        if (batch != null) batch.dispose();
        if (splashTexture != null) splashTexture.dispose();
        if (logoTexture != null) logoTexture.dispose();
        if (fontTexture != null) fontTexture.dispose();
        if (assets != null) {
            assets.dispose();
        }
        if (tweens !=null)tweens.killAll();
    }

    public Preferences getPreferences() {
        return preferences;

    }

    /**
     * Kills every tween on the shared manager, intro tweens included if still running.
     */
    public void clearStage(){
        if (stage != null) stage.clear();
        if (tweens !=null)tweens.killAll();
    }

    public void showMainMenu(){
        // Each call builds a new menu; setScreen hides the old screen and calls show() on this
        // one.
        menuScreen = new MainMenuScreen(this);
        setScreen(menuScreen);

    }

    /**
     * Stored in gameScreen, which the menu's show() releases.
     */
    public void showGameScreen() {
        gameScreen = new GameScreen(this);
        setScreen(gameScreen);
    }

    public static class TapFeedback {
        public void trigger() {
            // Vibrates for 50 ms.
            Gdx.input.vibrate(50);
        }
    }


}
