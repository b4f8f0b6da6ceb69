/*
 * Adds nothing to UnityPlayerNativeActivity and inherits all of its behaviour unchanged.
 */
package com.velneria.unity;

import com.unity3d.player.UnityPlayerNativeActivity;

public class Prime31NativeActivity extends UnityPlayerNativeActivity {
}
