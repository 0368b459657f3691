/*
 * Fieldless class; the RxBus type filter makes an instance a data-free signal.
 */
package com.elvetec.yier.event;

public class EmptyMarkerP {

}
