/*
 * Wraps named regions of a texture atlas into drawables for the menu HUD: four nine-patches and
 * four button images, all built once in the constructor and then handed out by getters.
 * MainMenuScreen builds it from the menu atlas.
 */
package com.telbelio.hotseat.game;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class HudDrawables {
    private NinePatchDrawable splashWhite, dialogShadow, fill, dialog;
    private TextureRegionDrawable callButton, awayButton, fiftyButton, audienceButton;

    /**
     * Lookups are by exact region name; createPatch throws for a missing name, while findRegion
     * returns null.
     */
    public HudDrawables(TextureAtlas atlas) {
        dialogShadow = new NinePatchDrawable(atlas.createPatch("dialogss"));
        dialog = new NinePatchDrawable(atlas.createPatch("dialog"));
        fill = new NinePatchDrawable(atlas.createPatch("fill"));
        splashWhite = new NinePatchDrawable(atlas.createPatch("splashWhite"));
        fiftyButton = new TextureRegionDrawable(atlas.findRegion("bFifty"));
        awayButton = new TextureRegionDrawable(atlas.findRegion("bAway"));
        audienceButton = new TextureRegionDrawable(atlas.findRegion("bAudience"));
        callButton = new TextureRegionDrawable(atlas.findRegion("bCall"));
    }

    public NinePatchDrawable getSplashWhite() {
        return splashWhite;
    }

    public TextureRegionDrawable getAudienceButton() {
        return audienceButton;
    }

    public TextureRegionDrawable getAwayButton() {
        return awayButton;
    }

    public TextureRegionDrawable getCallButton() {
        return callButton;
    }

    public TextureRegionDrawable getFiftyButton() {
        return fiftyButton;
    }

    public NinePatchDrawable getDialogShadow() {
        return dialogShadow;
    }
}
