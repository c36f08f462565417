package com.lanvevan.app.activity.youtube;

import android.content.Intent;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.c_2;

/** Base activity that re-initializes the YouTube player when request code 1 returns a result. */

public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity
    implements c_2.a_2 {
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Any request code other than 1 is ignored, and the result code is not checked.
    if (requestCode == 1) {
      // Initialize the player again
      getPlayerProvider().a("YOUR_YOUTUBE_API_KEY", this);
    }
  }

  /**
   * Subclasses return the view that gets re-initialized when the result arrives.
   */
  protected abstract c_2.b_2 getPlayerProvider();
}
