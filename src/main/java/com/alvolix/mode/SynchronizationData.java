package com.alvolix.mode;

/**
 * Progress of a records sync, posted with its HaoEvent.
 */
public class SynchronizationData {

    public int progressIndex;

}
