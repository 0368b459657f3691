/*
 * Event pairing a Comment with a separate id string, both set together by the single constructor.
 */
package com.elvetec.yier.event;

import com.elvetec.yier.api.usercenter.mode.Comment;

public class CommentEvent {

    public Comment comment;

    public String id;

    public CommentEvent(Comment comment, String id) {
        this.comment = comment;
        this.id = id;
    }
}
