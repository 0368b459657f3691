/*
 * Fieldless class; because RxBus filters by class, an instance is a pure signal.
 */
package com.elvetec.yier.event;

public class EmptyMarkerG {

}
