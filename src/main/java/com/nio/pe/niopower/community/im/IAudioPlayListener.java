/*
 * Callbacks for audio playback starting, stopping and completing, each identified by an id string.
 */
package com.nio.pe.niopower.community.im;

public interface IAudioPlayListener {

  void onComplete(String id);

  void onStart(String id);

  void onStop(String id);
}
