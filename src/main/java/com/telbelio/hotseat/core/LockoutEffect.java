/*
 * Plays one particle effect as a timed series of seven bursts at fixed screen points, each with a
 * random tint and an explosion sound. initialize loads and scales the effect and lays out the
 * points, and it must run before startSequence or render. startSequence schedules the bursts as
 * tween callbacks on the screen's TweenManager, and render draws the effect each frame while a
 * burst plays. cancel stops the drawing and the sound and makes every burst already scheduled skip
 * itself.
 */
package com.telbelio.hotseat.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.telbelio.hotseat.game.GameScreen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

public class LockoutEffect
{
    private ParticleEffect effect;
    private boolean playing;
    /** Counts cancel() calls; a burst scheduled before the latest one is dropped. */
    private int cancelCount;
    private Array<ScreenPoint> points;
    private GameScreen screen;
    private float screenWidth, screenHeight;

    public LockoutEffect(GameScreen screen)
    {
        points = new Array<>();
        this.screen = screen;

        screenWidth = this.screen.screenWidth;
        screenHeight = this.screen.screenHeight;
    }

    private void addPoint(float x, float y)
    {
        ScreenPoint point = new ScreenPoint();
        point.setX(x);
        point.setY(y);
        points.add(point);
    }

    /**
     * Captures cancelCount at scheduling time. For example, if startSequence runs at count 0 and
     * cancel runs after 1 second, the count becomes 1 and the five bursts still waiting find a
     * mismatch and do nothing.
     */
    private void scheduleEffect(final int index, float delay)
    {
        final int sequence = cancelCount;
        Tween
                .call(new TweenCallback()
                {
                    @Override
                    public void onEvent(int types, BaseTween<?> result)
                    {
                        switch (types)
                        {
                            case TweenCallback.START:

                                if (sequence != cancelCount) break;
                                // Because there is one effect, each burst moves it and restarts
                                // it, cutting off any burst still playing.
                                ScreenPoint point = points.get(index);
                                effect.setPosition(point.getX(), point.getY());
                                playing = true;

                                applyTint();

                                effect.start();
                                screen.assets.playExplosion();

                                break;
                        }
                    }
                })
                .delay(delay)
                .setCallbackTriggers(TweenCallback.START)
                .start(screen.tweens);
    }

    private void applyTint()
    {
        // One random colour, with each channel between 0 and 1, applied to the first emitter only.
        float[] colors = {
                MathUtils.random(1.0F), // Red
                MathUtils.random(1.0F), // Green
                MathUtils.random(1.0F)  // Blue
        };
        effect.getEmitters().get(0).getTint().setColors(colors);
    }

    private void layoutPoints()
    {

        // Seven points, which match indexes 0 to 6 in startSequence. On a 480 by 800 screen, the
        // first is at (380, 600) and the fourth is at the centre, (240, 400).
        addPoint(screenWidth - 100, screenHeight - 200);
        addPoint(screenWidth / 2, screenHeight - 100);
        addPoint(screenWidth / 2, 100);
        addPoint(screenWidth / 2, screenHeight / 2);
        addPoint(100, 200);
        addPoint(100, screenHeight - 100);
        addPoint(screenWidth - 100, 100);
    }

    public void initialize()
    {
        effect = new ParticleEffect();

        effect.load(Gdx.files.internal("lockout.p"), Gdx.files.internal(""));

        float scaleFactor;

        // Scales against a 300-wide reference, so a 600-wide screen doubles the effect's size.
        scaleFactor = screenWidth / 300;

        effect.setPosition(screenWidth / 2, screenHeight / 2);
        effect.scaleEffect(scaleFactor);
        layoutPoints();
    }

    /**
     * Calls begin and end itself, so the caller must not have the batch already begun.
     */
    public void render(Batch batch)
    {
        if (playing)
        {
            float delta = Gdx.graphics.getDeltaTime();

            batch.begin();
            effect.draw(batch, delta);
            batch.end();

            if (effect.isComplete())
            {
                playing = false;
            }
        }
    }

    /**
     * Delays are in seconds from this call, so the last burst starts 4 seconds later.
     */
    public void startSequence()
    {
        scheduleEffect(0, 0);
        scheduleEffect(1, 0.8f);
        scheduleEffect(2, 1.6f);
        scheduleEffect(3, 2.4f);
        scheduleEffect(4, 3.0f);
        scheduleEffect(5, 3.8f);
        scheduleEffect(6, 4.0f);
    }

    public void cancel()
    {
        cancelCount++;
        playing = false;
        screen.assets.stopExplosion();

    }

    /** Releases the textures that initialize loaded for the effect. */
    public void dispose()
    {
        effect.dispose();
    }


}
