/*
 * Base audio state: enter() does nothing by default, and subclasses must handle AudioStateMessage.
 */
package com.nio.pe.niopower.community.im;

public abstract class IAudioState {

  public void enter(){

  }

  public abstract void handleMessage(AudioStateMessage message);

}
