// Stand-in for the YouTube Android Player API's YouTubeBaseActivity (the app plays through its own
// WebView player; this API is not rebuilt).
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
