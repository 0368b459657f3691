/*
 * Fieldless class; an instance carries no data, only its type, which RxBus matches on.
 */
package com.elvetec.yier.event;

public class EmptyMarkerL {

}
