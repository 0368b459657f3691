/*
 * Request body that sends one topic id under the JSON key topicId, and UserService uses it to add
 * a topic to favorites.
 */
package com.elvetec.yier.api.topic.mode;

import com.google.gson.annotations.SerializedName;

public final class TopicIdBody {
    @SerializedName("topicId")
    private String topicId;

    public TopicIdBody(String topicId) {
        this.topicId = topicId;
    }
}
