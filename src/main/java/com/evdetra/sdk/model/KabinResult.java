package com.evdetra.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evdetra.sdk.base.BaseModel;

/**
 * The card BIN lookup (searchKabin): the issuing bank and whether the card is "credit" or "debit".
 */
public class KabinResult extends BaseModel implements Parcelable {
    private String cardType;
    private String bankName;

    public KabinResult() {
    }

    protected KabinResult(Parcel in) {
        responseCode = in.readString();
        responseMsg = in.readString();
        cardType = in.readString();
        bankName = in.readString();
    }

    public static final Creator<KabinResult> CREATOR = new Creator<KabinResult>() {
        @Override
        public KabinResult createFromParcel(Parcel in) {
            return new KabinResult(in);
        }

        @Override
        public KabinResult[] newArray(int size) {
            return new KabinResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(responseCode);
        dest.writeString(responseMsg);
        dest.writeString(cardType);
        dest.writeString(bankName);
    }

    public String getCardType() {
        return cardType;
    }

    public String getBankName() {
        return bankName;
    }
}
