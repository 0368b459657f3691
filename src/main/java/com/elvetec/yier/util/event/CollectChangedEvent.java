package com.elvetec.yier.util.event;

/**
 * Posted when a topic is added to or removed from the favourites.
 */
public class CollectChangedEvent {

}
