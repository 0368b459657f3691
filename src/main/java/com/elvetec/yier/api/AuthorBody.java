/*
 * Request body that Gson serializes as a single authorId field, set once by the constructor.
 */
package com.elvetec.yier.api;

import com.google.gson.annotations.SerializedName;

public final class AuthorBody{

    public AuthorBody(int id) {
        authorId=id;
    }

    @SerializedName("authorId")
    private int authorId;

}
