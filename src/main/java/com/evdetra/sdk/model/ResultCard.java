package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

import java.util.List;

public class ResultCard extends BaseModel {
    private List<Card> cards;

    public List<Card> getCards() {
        return cards;
    }
}
