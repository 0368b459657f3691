/*
 * Fieldless class used only by its type, since RxBus delivers posted objects by class.
 */
package com.elvetec.yier.event;

public class EmptyMarkerK {

}
