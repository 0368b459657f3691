package com.elvetec.yier.util.event;

/**
 * Posted when the login screen is left with the back key, so a pending login request gets its answer.
 */
public class LoginBackEvent {

}
