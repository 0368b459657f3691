/*
 * Collects the parameters for a request that sends a card-binding verification code, built empty
 * with the public constructor and filled through setters. All eight fields are strings and travel
 * through Parcel in one fixed order, the same in writeToParcel and in the protected Parcel
 * constructor.
 */
package com.evdetra.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe:<发送绑卡验证码接口封装类>
 */
public class ParamsSendBindCode implements Parcelable {

    /**
     * Held as a String here, whereas Brand keeps its id as an int, so a caller copying a Brand id
     * must convert it.
     */
    private String brandId;
    private String cardNum;
    private String certName;
    private String certNumber;
    private String mobile;
    private String bankCode;
    private String categoryCode;
    private String toolCode;

    /**
     * Leaves every field null until its setter runs; nothing in this class checks that fields have
     * been filled.
     */
    public ParamsSendBindCode() {
    }

    /**
     * Reads brandId, cardNum, certName, certNumber, mobile, bankCode, categoryCode and toolCode in
     * that order, matching writeToParcel exactly.
     */
    protected ParamsSendBindCode(Parcel in) {
        brandId = in.readString();
        cardNum = in.readString();
        certName = in.readString();
        certNumber = in.readString();
        mobile = in.readString();
        bankCode = in.readString();
        categoryCode = in.readString();
        toolCode = in.readString();
    }

    public static final Creator<ParamsSendBindCode> CREATOR = new Creator<ParamsSendBindCode>() {
        @Override
        public ParamsSendBindCode createFromParcel(Parcel in) {
            return new ParamsSendBindCode(in);
        }

        @Override
        public ParamsSendBindCode[] newArray(int size) {
            return new ParamsSendBindCode[size];
        }
    };

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getCertNumber() {
        return certNumber;
    }

    public void setCertNumber(String certNumber) {
        this.certNumber = certNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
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

    /**
     * Writes the same eight strings in the sequence the Parcel constructor reads them; reordering
     * one side alone would swap values such as mobile and bankCode on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandId);
        dest.writeString(cardNum);
        dest.writeString(certName);
        dest.writeString(certNumber);
        dest.writeString(mobile);
        dest.writeString(bankCode);
        dest.writeString(categoryCode);
        dest.writeString(toolCode);
    }
}
