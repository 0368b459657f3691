/*
 * Holds one saved bank card, including its list of Brand entries, and passes it through Parcel.
 * The protected constructor reads fields in the exact order writeToParcel writes them, and the
 * nested brands list is written with writeTypedList and rebuilt with createTypedArrayList using
 * Brand.CREATOR, so each Brand parcels itself inside the card. onceLimit and dayLimit are left out
 * of the parcel and come back null after a round trip.
 */
package com.evdetra.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

public class Card implements Parcelable {
    /**
     * The -1 is overwritten by the Parcel constructor, the only constructor declared, with
     * whatever id was written.
     */
    private int id = -1;
    private String bankCode;
    private String bankName;
    private String cardNum;
    private boolean enable;
    /**
     * Public, so callers can change the list directly as well as through getBrands and setBrands;
     * both paths work on the same list object.
     */
    public List<Brand> brands;
    private String toolCode;
    private String categoryCode;
    private BigDecimal onceLimit;
    private BigDecimal dayLimit;
    private boolean supportWithdraw;
    private String status;

    /**
     * Reads an int, three strings, a flag byte, the brand list, two strings, a flag byte and a
     * string; this must match writeToParcel step for step.
     */
    protected Card(Parcel in) {
        id = in.readInt();
        bankCode = in.readString();
        bankName = in.readString();
        cardNum = in.readString();
        enable = in.readByte() != 0;
        // A null list written by writeTypedList is stored as a length of -1 and read back as null,
        // not as an empty list.
        brands = in.createTypedArrayList(Brand.CREATOR);
        toolCode = in.readString();
        categoryCode = in.readString();
        supportWithdraw = in.readByte() != 0;
        status = in.readString();
    }


    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public List<Brand> getBrands() {
        return brands;
    }

    public void setBrands(List<Brand> brands) {
        this.brands = brands;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public BigDecimal getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(BigDecimal dayLimit) {
        this.dayLimit = dayLimit;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public BigDecimal getOnceLimit() {
        return onceLimit;
    }

    public void setOnceLimit(BigDecimal onceLimit) {
        this.onceLimit = onceLimit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSupportWithdraw() {
        return supportWithdraw;
    }

    public void setSupportWithdraw(boolean supportWithdraw) {
        this.supportWithdraw = supportWithdraw;
    }

    public String getToolCode() {
        return toolCode;
    }

    public void setToolCode(String toolCode) {
        this.toolCode = toolCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(bankCode);
        dest.writeString(bankName);
        dest.writeString(cardNum);
        dest.writeByte((byte) (enable ? 1 : 0));
        // Each Brand writes its own fields here through its writeToParcel, so a change to Brand's
        // parcel order also changes what is nested inside a Card.
        dest.writeTypedList(brands);
        dest.writeString(toolCode);
        dest.writeString(categoryCode);
        dest.writeByte((byte) (supportWithdraw ? 1 : 0));
        dest.writeString(status);
    }

    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel in) {
            return new Card(in);
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };
}
