package com.elvetec.yier.util.event;

/**
 * Asks the home page to load its content again.
 */
public class HomeRefreshEvent {

}
