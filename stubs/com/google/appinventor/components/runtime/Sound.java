/* Stand-in for App Inventor's runtime: the speaker's plain stand-in. There is no speaker here: Play logs
   "Play <source>" under the tag Sound, and plays nothing. */
package com.google.appinventor.components.runtime;

import android.util.Log;

public class Sound implements Component {
  private String source = "";

  public Sound(Form container) {
  }

  public void Source(String path) {
    source = path;
  }

  public void Play() {
    Log.i("Sound", "Play " + source);
  }
}
