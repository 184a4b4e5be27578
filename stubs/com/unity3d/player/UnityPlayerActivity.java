// Stand-in for Unity's UnityPlayerActivity: the engine and its renderer are not rebuilt here, so this is a
// plain Activity that lets the project's MainActivity run.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
