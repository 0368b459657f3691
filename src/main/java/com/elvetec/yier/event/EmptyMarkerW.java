/*
 * Fieldless class; as RxBus routes by type, an instance signals without any payload.
 */
package com.elvetec.yier.event;

public class EmptyMarkerW {

}
