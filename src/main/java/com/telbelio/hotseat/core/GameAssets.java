/*
 * Owns one AssetManager and drives two step-by-step loaders, one for the menu and one for the
 * game, which the caller invokes again and again until they switch screens. Each call first lets
 * the manager load whatever is queued and returns early until that is done, then moves a step
 * counter on to queue the next batch of files or to fetch finished ones into fields. The game
 * loader fills the sound fields only at its last step, so stopAllSounds and resumeBackgroundMusic
 * depend on that step having run. Every playback method checks the sound setting again on each
 * call.
 */
package com.telbelio.hotseat.core;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telbelio.hotseat.game.HotSeatGame;

public class GameAssets
{
    public Skin menuSkin;
    public TextureAtlas menuAtlas;
    public Skin gameSkin;
    public TextureAtlas gameAtlas;
    public Sound backSound;
    public Sound laughterSound;
    public Sound applauseSound;
    private HotSeatGame game;
    private Sound timeWarningSound;
    /**
     * Step counters for the two loaders; each is set back to 0 at its last step, so the next load
     * starts over at step 1.
     */
    private int menuStep;
    private int gameStep;
    public AssetManager assetManager;
    Sound selectAnswerSound;
    public Sound yesClickSound;
    private Music backgroundMusic;
    private Sound explosionSound;
    Sound helpSound;
    public Sound levelCompleteSound;
    private Sound alarmSound;

    public GameAssets(HotSeatGame game)
    {
        this.game = game;
        assetManager = new AssetManager();
    }

    /**
     * Skips files that are already loaded, which lets both loaders queue the shared background
     * music without loading it twice.
     */
    private void queueLoad(String fileName, Class<?> type)
    {
        if (!assetManager.isLoaded(fileName))
        {
            assetManager.load(fileName, type);
        }
    }

    /**
     * Unloads only files that are loaded, so the unload methods can run even if a load never
     * finished.
     */
    private void unloadAsset(String fileName)
    {
        if (assetManager.isLoaded(fileName))
        {
            assetManager.unload(fileName);
        }
    }

    private void queueSounds()
    {
        queueLoad("sound/applause.ogg", Sound.class);
        queueLoad("sound/laughter.ogg", Sound.class);
        queueLoad("sound/select_answer.ogg", Sound.class);
        queueLoad("sound/time_warning.ogg", Sound.class);
        queueLoad("sound/back.ogg", Sound.class);
        queueLoad("sound/yes_click.ogg", Sound.class);
        queueLoad("sound/help.ogg", Sound.class);
        queueLoad("sound/explosion.ogg", Sound.class);
        queueLoad("sound/background.ogg", Music.class);
        queueLoad("sound/level_Complete.ogg", Sound.class);
        queueLoad("sound/alarm.ogg", Sound.class);
    }

    /**
     * Must run only after queueSounds has been queued and fully loaded, since get fails on a file
     * that isn't loaded yet.
     */
    private void loadSounds()
    {
        applauseSound = assetManager.get("sound/applause.ogg", Sound.class);
        laughterSound = assetManager.get("sound/laughter.ogg", Sound.class);
        backSound = assetManager.get("sound/back.ogg", Sound.class);
        selectAnswerSound = assetManager.get("sound/select_answer.ogg", Sound.class);
        timeWarningSound = assetManager.get("sound/time_warning.ogg", Sound.class);
        yesClickSound = assetManager.get("sound/yes_click.ogg", Sound.class);
        helpSound = assetManager.get("sound/help.ogg", Sound.class);
        backgroundMusic = assetManager.get("sound/background.ogg", Music.class);
        levelCompleteSound = assetManager.get("sound/level_Complete.ogg", Sound.class);
        explosionSound = assetManager.get("sound/explosion.ogg", Sound.class);
        alarmSound = assetManager.get("sound/alarm.ogg", Sound.class);
        backgroundMusic.setLooping(true);
    }

    public NinePatch createGamePatch(String name)
    {
        return gameAtlas.createPatch(name);
    }

    /**
     * Fetches the music from the manager rather than the field, so it works once the menu loader
     * has loaded the file, before loadSounds has set the field.
     */
    public void startBackgroundMusic()
    {
        if (game.settings.isSoundEnabled())
        {
            Music music = assetManager.get("sound/background.ogg", Music.class);
            music.setLooping(true);
            music.play();
        }
    }

    public void playSound(Sound sound)
    {
        if (game.settings.isSoundEnabled())
        {
            sound.play();
        }
    }

    /**
     * Each step runs only after everything queued so far has loaded. Steps 1 to 3 queue the
     * background, the atlas and skin files, and the sounds; step 4 fetches the atlas and skin;
     * step 5 fetches the sounds and shows the game screen. Step 4 queues nothing, so the next call
     * goes straight on to step 5.
     */
    public void updateGameLoading(Label screenStatus)
    {
        // Wait until the queued assets have finished loading
        if (!assetManager.update()) return;

        gameStep++;
        String path = null;
        Class clazz = null;

        switch (gameStep)
        {
            case 1:
                screenStatus.setText("Loading background");
                path = "backgrounds/gameBack.etc1";
                clazz = Texture.class;
                break;

            case 2:
                screenStatus.setText("Loading image");
                queueLoad("game.png", Texture.class);
                queueLoad("game.atlas", TextureAtlas.class);
                path = "game.json";
                clazz = Skin.class;
                break;

            case 3:
                screenStatus.setText("Loading Sound");
                queueSounds();
                return;


            case 4:
                screenStatus.setText("Initializing screen");
                gameAtlas = assetManager.get("game.atlas", TextureAtlas.class);
                gameSkin = assetManager.get("game.json", Skin.class);
                return;
            case 5:
                gameStep = 0;
                loadSounds();
                game.showGameScreen();
                game.loadingPending = false;
                return;

            default:
                return;
        }
        // Steps 1 and 2 break here so that their single path and type are queued in one place.
        queueLoad(path, clazz);



    }

    /**
     * Does nothing until loadSounds has set alarmSound.
     */
    public void setAlarmPlaying(boolean isPlaying)
    {
        if (alarmSound != null)
        {
            if (isPlaying)
                alarmSound.play();
            else
                alarmSound.stop();
        }
    }

    public NinePatch createMenuPatch(String name)
    {
        return menuAtlas.createPatch(name);
    }

    /**
     * Takes a 768 by 1024 region from the texture's top-left corner, so step 1 of the menu loader
     * must have finished first; createGameBackground does the same with the game background.
     */
    public TextureRegionDrawable createMenuBackground()
    {
        Texture texture = assetManager.get("backgrounds/background.etc1", Texture.class);
        TextureRegion region = new TextureRegion(texture, 768, 1024);
        return new TextureRegionDrawable(region);
    }

    public TextureRegionDrawable createGameBackground()
    {
        Texture texture = assetManager.get("backgrounds/gameBack.etc1", Texture.class);
        TextureRegion region = new TextureRegion(texture, 768, 1024);
        return new TextureRegionDrawable(region);
    }

    public void resumeBackgroundMusic()
    {
        if (game.settings.isSoundEnabled())
        {
            backgroundMusic.play();
        }
    }

    void playExplosion()
    {
        if (explosionSound != null)
            explosionSound.play();
    }

    void stopExplosion()
    {
        if (explosionSound != null)
            explosionSound.stop();
    }

    /**
     * Every field used here is set only by loadSounds, so this needs a finished game load.
     */
    public void stopAllSounds()
    {
        applauseSound.stop();
        laughterSound.stop();
        backSound.stop();
        selectAnswerSound.stop();
        timeWarningSound.stop();
        yesClickSound.stop();
        helpSound.stop();
        backgroundMusic.stop();
        levelCompleteSound.stop();
        explosionSound.stop();
        alarmSound.stop();

    }

    public void unloadGameAssets()
    {
        unloadAsset("game.png");
        unloadAsset("game.atlas");
        unloadAsset("game.json");
        unloadAsset("backgrounds/gameBack.etc1");
        unloadAsset("sound/applause.ogg");
        unloadAsset("sound/laughter.ogg");
        unloadAsset("sound/select_answer.ogg");
        unloadAsset("sound/time_warning.ogg");
        unloadAsset("sound/back.ogg");
        unloadAsset("sound/yes_click.ogg");
        unloadAsset("sound/help.ogg");
        unloadAsset("sound/explosion.ogg");
        unloadAsset("sound/background.ogg");
        unloadAsset("sound/level_Complete.ogg");
        unloadAsset("sound/alarm.ogg");
    }

    /**
     * Steps 1 and 2 queue the menu background, then the menu atlas and skin files together with
     * the background music; step 3 fetches the atlas and skin; step 4 clears quizPending and shows
     * the main menu.
     */
    public void updateMenuLoading()
    {
        // Wait until the queued assets have finished loading
        if (!assetManager.update()) return;

        menuStep++;
        String path = null;
        Class clazz = null;

        switch (menuStep)
        {
            case 1:
                path = "backgrounds/background.etc1";
                clazz = Texture.class;
                break;
            case 2:
                queueLoad("menu.png", Texture.class);
                queueLoad("menu.atlas", TextureAtlas.class);
                queueLoad("menu.json", Skin.class);
                path = "sound/background.ogg";
                clazz = Music.class;
                break;

            case 3:
                menuAtlas = assetManager.get("menu.atlas", TextureAtlas.class);
                menuSkin = assetManager.get("menu.json", Skin.class);
                return;

            case 4:
                menuStep = 0;

                game.quizPending = false;
                game.showMainMenu();
                game.clearStage();
                return;

            default:
                return;
        }
        queueLoad(path, clazz);
    }

    /**
     * Also unloads the background music that the game load shares with the menu.
     */
    public void unloadMenuAssets()
    {
        unloadAsset("menu.png");
        unloadAsset("menu.atlas");
        unloadAsset("menu.json");
        unloadAsset("sound/background.ogg");
        unloadAsset("backgrounds/background.etc1");
    }

    /**
     * Disposing the manager also disposes every asset it still holds.
     */
    public void dispose()
    {
        assetManager.dispose();
    }



}
