// Stand-in for libGDX 0.9.x Scaling: how an Image fits its region (only none is used: natural size).
package com.badlogic.gdx.utils;

public enum Scaling {
	none
}
