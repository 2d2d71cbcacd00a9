package com.nio.pe.niopower.community.im;

/** Settings of voice recording in chat. */
public class AudioRecordManager {
    private static final AudioRecordManager INSTANCE = new AudioRecordManager();

    private int maxVoiceDuration = 60;

    public static AudioRecordManager getInstance() {
        return INSTANCE;
    }

    /** The longest voice clip, in seconds. */
    public int getMaxVoiceDuration() {
        return maxVoiceDuration;
    }

    public void setMaxVoiceDuration(int seconds) {
        maxVoiceDuration = seconds;
    }
}
