/*
 * Wraps named regions of the game screen's atlas into nine-patch drawables for panels, pads and
 * buttons. The constructor reads screen.atlas once and builds every drawable, and the getters hand
 * out those same instances. GameScreen builds it in this package, since the constructor is
 * package-private.
 */
package com.telbelio.hotseat.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

public class PanelDrawables {
    private NinePatchDrawable listBackground, innerPanel, skyLong, longBackground, smallButton, pad, padGreen, padYellow, dialogShadow, splashWhite;
    /**
     * screen.atlas must already be loaded; createPatch throws when a name is missing, and names
     * must match the atlas exactly, case included.
     */
    PanelDrawables(GameScreen screen){
        Color skyBlue = Color.OLIVE;
        Color lBlue =new Color(skyBlue.r,skyBlue.g,skyBlue.b,.2f);
        // Each drawable is built once here and shared by every actor that uses the returned
        // instance.
        longBackground  = new NinePatchDrawable(screen.atlas.createPatch("longB"));
        smallButton = new NinePatchDrawable(screen.atlas.createPatch("smallB"));
        innerPanel = new NinePatchDrawable(screen.atlas.createPatch("inner"));
        listBackground = new NinePatchDrawable(screen.atlas.createPatch("listBack"));
        dialogShadow = new NinePatchDrawable(screen.atlas.createPatch("dialogss"));
        pad = new NinePatchDrawable(screen.atlas.createPatch("oPad"));
        padGreen = new NinePatchDrawable(screen.atlas.createPatch("oPadGreen"));
        padYellow = new NinePatchDrawable(screen.atlas.createPatch("oPadYellow"));
        skyLong = new NinePatchDrawable(screen.atlas.createPatch("longSky"));
        splashWhite = new NinePatchDrawable(screen.atlas.createPatch("splashwhite"));
        
    }

    public NinePatchDrawable getLongBackground() {
        return longBackground;
    }

    NinePatchDrawable getInnerPanel() {
        return innerPanel;
    }
    public NinePatchDrawable getPad() {
        return pad;
    }

    public NinePatchDrawable getPadGreen() {
        return padGreen;
    }
    public NinePatchDrawable getSkyLong() {
        return skyLong;
    }

    public NinePatchDrawable getPadYellow() {
        return padYellow;
    }
    public NinePatchDrawable getDialogShadow() {
        return dialogShadow;
    }

    public NinePatchDrawable getSplashWhite() {
        return splashWhite;
    }

    public NinePatchDrawable getSmallButton() {
        return smallButton;
    }
}
