/*
 * Fieldless class; posting an instance works as a signal, since RxBus filters by type.
 */
package com.elvetec.yier.event;

public class EmptyMarkerI {

}
