/*
 * A mutable x and y pair; LockoutEffect stores the positions its bursts play at in it.
 */
package com.telbelio.hotseat.core;

class ScreenPoint
{
	private float x, y;

	public float getX()
	{
		return x;
	}

	public void setX(float x)
	{
		this.x = x;
	}

	public float getY()
	{
		return y;
	}

	public void setY(float y)
	{
		this.y = y;
	}
}
