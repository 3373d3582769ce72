/*
 * Holds a growable libGDX Array of Question objects, created empty on construction.
 */
package com.telbelio.hotseat.core;

import com.badlogic.gdx.utils.Array;
import com.telbelio.hotseat.questions.Question;

public class EntryList {
    public Array<Question> entries;
    public EntryList() {
        entries = new Array<Question>();
    }
}
