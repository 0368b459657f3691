/*
 * Fieldless class; RxBus matches subscribers by class, so the instance itself is the message.
 */
package com.elvetec.yier.event;

public class EmptyMarkerM {

}
