/*
 * Holds one payment brand entry and moves it between Android components through Parcel.
 * writeToParcel and the protected Parcel constructor must handle the fields in the same sequence,
 * since a Parcel carries no field names; the static CREATOR builds instances from that constructor
 * and is also what Card uses to rebuild its nested brand list. onceLimit and dayLimit are not part
 * of the parcel, so a Brand rebuilt from a Parcel has both set to null until their setters are
 * called.
 */
package com.evdetra.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class Brand implements Parcelable {

    /**
     * Starts at -1, but the only constructor declared reads the id from the Parcel right after, so
     * the parceled value replaces it.
     */
    private int id=-1;
    private String name;
    private String bankCode;
    private String bankName;
    private BigDecimal onceLimit;
    private BigDecimal dayLimit;
    private boolean enable;
    private boolean nonWorkingTime;
    private String toolCode;
    private String mobile;
    private String categoryCode;

    /**
     * Reads an int, three strings, two flag bytes, then three strings, mirroring writeToParcel;
     * swapping any two reads would shift every later field onto the wrong member.
     */
    protected Brand(Parcel in) {
        id = in.readInt();
        name = in.readString();
        bankCode = in.readString();
        bankName = in.readString();
        // Any non-zero byte counts as true, so the 1 or 0 written by writeToParcel restores the
        // flag exactly as it was.
        enable = in.readByte() != 0;
        nonWorkingTime = in.readByte() != 0;
        toolCode = in.readString();
        mobile = in.readString();
        categoryCode = in.readString();
    }

    public static final Creator<Brand> CREATOR = new Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel in) {
            return new Brand(in);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here needs a matching read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(bankCode);
        dest.writeString(bankName);
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeByte((byte) (nonWorkingTime ? 1 : 0));
        dest.writeString(toolCode);
        dest.writeString(mobile);
        dest.writeString(categoryCode);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public BigDecimal getOnceLimit() {
        return onceLimit;
    }

    public void setOnceLimit(BigDecimal onceLimit) {
        this.onceLimit = onceLimit;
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

    public boolean isNonWorkingTime() {
        return nonWorkingTime;
    }

    public void setNonWorkingTime(boolean nonWorkingTime) {
        this.nonWorkingTime = nonWorkingTime;
    }

    public String getToolCode() {
        return toolCode;
    }

    public void setToolCode(String toolCode) {
        this.toolCode = toolCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }
}
