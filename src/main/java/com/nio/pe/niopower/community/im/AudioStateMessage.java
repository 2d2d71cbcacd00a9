package com.nio.pe.niopower.community.im;

/**
 * A message handed to a voice-recording state (IAudioState.handleMessage); nothing reads its
 * content here.
 */
public class AudioStateMessage {
}
