/*
 * Event holding one Author; its class alone identifies it on the bus.
 */
package com.elvetec.yier.event;

import com.elvetec.yier.api.topic.mode.Author;

public class AuthorEvent {

    public Author author;

    public AuthorEvent(Author author) {
        this.author = author;
    }
}
