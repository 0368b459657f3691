package com.elvetec.yier.util.event;

/**
 * Posted when a scan hands its text back to the screen that asked for it.
 */
public class EmptyMarkerEvent {

}
