/*
 * Lets the Universal Tween Engine animate scene2d Actors. The engine reads current values with
 * getValues, interpolates them, and writes them back with setValues; both are keyed by the same
 * integer tween type. Types 1 and 2 move the actor by its corner or its centre, 6 to 9 set a
 * single coordinate or dimension, 3 scales, 4 and 10 tint, and 5 rotates. GameHud uses type 3 to
 * pop panels and bars in from scale zero.
 */
package com.telbelio.hotseat.core;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Tween Accessor for Actors to create tweens
 */
public class ActorTweenAccessor implements TweenAccessor<Actor> {

    /**
     * Fills floats with the current values for tween type i and returns how many were written,
     * which the engine uses as the component count. For type 10 the array must hold at least three
     * slots.
     */
    @Override
    public int getValues(Actor actor, int i, float[] floats) {
        switch (i) {
            case 1: // position
                floats[0] = actor.getX();
                floats[1] = actor.getY();
                return 2;
            case 2: // center
                floats[0] = actor.getX() + (actor.getWidth() / 2);
                floats[1] = actor.getY() + (actor.getHeight() / 2);
                return 2;
            case 8: // x
                floats[0] = actor.getX();
                return 1;
            case 6: // y
                floats[0] = actor.getY();
                return 1;
            case 7: // width
                floats[0] = actor.getWidth();
                return 1;
            case 9: // height
                floats[0] = actor.getHeight();
                return 1;
            case 4: // alpha
                floats[0] = actor.getColor().a;
                return 1;
            case 3: // scale
                floats[0] = actor.getScaleX();
                floats[1] = actor.getScaleY();
                return 2;
            case 5: // rotation
                floats[0] = actor.getRotation();
                return 1;
            case 10: // rgb
                floats[0] = actor.getColor().r;
                floats[1] = actor.getColor().g;
                floats[2] = actor.getColor().b;
                return 3;
            default:
                // An unknown type fails at once instead of returning a count, so every type a
                // tween reads must be listed here.
                throw new AssertionError();
        }
    }

    @Override
    public void setValues(Actor actor, int i, float[] floats) {
        Color color;
        switch (i) {
            case 1:
                actor.setPosition(floats[0], floats[1]);
                break;
            case 2:
                // Inverse of getValues case 2: for a 100x40 actor, a target centre of (300, 200)
                // puts its corner at (250, 180).
                actor.setPosition(floats[0] - (actor.getWidth() / 2), floats[1] - (actor.getHeight() / 2));
                break;
            case 8:
                actor.setX(floats[0]);
                break;
            case 6:
                actor.setY(floats[0]);
                break;
            case 7:
                actor.setWidth(floats[0]);
                break;
            case 9:
                actor.setHeight(floats[0]);
                break;
            case 4:
                color = actor.getColor();
                color.set(color.r, color.g, color.b, floats[0]);
                actor.setColor(color);
                break;
            case 3:
                actor.setScale(floats[0], floats[1]);
                break;
            case 5:
                actor.setRotation(floats[0]);
                break;
            case 10:
                color = actor.getColor();
                // Unlike the alpha case, tweening rgb always resets alpha to 1.
                color.set(floats[0], floats[1], floats[2], 1);
                actor.setColor(color);
                break;
        }

    }
}
