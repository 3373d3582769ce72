/*
 * Holds an index and a time. setTime returns the same object, so further calls can be chained
 * after it.
 */
package com.telbelio.hotseat.core;

class Step
{
    private int index;
    private float time;

    float getTime()
    {
        return time;
    }

    Step setTime(float time)
    {
        this.time = time;
        return this;
    }

    void setIndex(int index)
    {
        this.index = index;
    }

    int getIndex()
    {
        return index;
    }

}
