/*
 * Robolectric shadow for libGDX's AndroidGraphics that overrides two methods, so that the launcher
 * can be created and destroyed in tests once it is registered as a shadow.
 */
package com.telbelio.hotseat;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no EGL, so the GL 2.0 check answers yes, and destroy() does not wait for a frame
 * that the GL thread never draws.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }

    @Implementation
    protected void destroy() {
    }
}
