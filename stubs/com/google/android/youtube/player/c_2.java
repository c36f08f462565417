// Stand-in for the YouTube Android Player API's YouTubePlayer under its obfuscated name c_2, with
// a_2 = OnInitializedListener and b_2 = Provider (a(key, listener) = initialize), as
// YouTubeFailureRecoveryActivity uses them. No class in the app implements them.
package com.google.android.youtube.player;

public interface c_2 {

    interface a_2 {
    }

    interface b_2 {
        void a(String developerKey, a_2 listener);
    }
}
