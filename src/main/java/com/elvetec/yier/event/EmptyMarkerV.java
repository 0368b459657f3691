/*
 * Fieldless class; only its type matters to the class-based RxBus filter.
 */
package com.elvetec.yier.event;

public class EmptyMarkerV {

}
