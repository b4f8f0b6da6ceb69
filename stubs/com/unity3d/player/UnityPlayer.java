// Stand-in for Unity's player: holds only the current activity that the plug-in classes read.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
	public static Activity currentActivity;
}
