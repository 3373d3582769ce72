/*
 * Lets the Tween Engine tint a NinePatch: tween type 1 reads and writes its red, green and blue,
 * and setValues installs a new Color with alpha fixed at 1.
 */
package com.telbelio.hotseat.core;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;

/**
 * Tween Accessor for NinePatch resource
 */
public class NinePatchTweenAccessor implements TweenAccessor<NinePatch> {

    @Override
    public int getValues(NinePatch ninePatch, int i, float[] floats) {
        switch (i){
            case 1: // rgb
                floats[0] = ninePatch.getColor().r;
                floats[1] = ninePatch.getColor().g;
                floats[2] = ninePatch.getColor().b;
                return 3;
            default:
                // Other types report no values, and setValues leaves the patch unchanged for them.
                return 0;
        }
    }

    @Override
    public void setValues(NinePatch ninePatch, int i, float[] floats) {
        switch (i){
            case 1:
                ninePatch.setColor(new Color(floats[0], floats[1], floats[2], 1));
                break;
        }

    }
}
