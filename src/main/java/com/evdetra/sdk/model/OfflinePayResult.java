/*
 * Carries the account, bank, city, unit, department and ID details of a corporate payment result
 * and lets it cross Android component boundaries as a Parcelable. Only the eight string fields
 * declared here go into the parcel, written and read back in one fixed order; with only the
 * protected Parcel constructor declared, instances in the shown code come from CREATOR.
 */
package com.evdetra.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evdetra.sdk.base.BaseModel;

/**
 * Describe:<对公交易支付结果>
 */
public class OfflinePayResult extends BaseModel implements Parcelable {
    private String accountNo;/*账号*/
    private String bankName;/*银行*/
    private String cityName;/*城市*/
    private String componyName;/*单位名称*/
    private String deptName;/*部门*/
    private String interactId;/*交互ID*/
    private String paymentId;/*支付ID*/
    private String proName;/*商户名称*/

    /**
     * Reads the eight strings in the same order writeToParcel writes them; a field read out of
     * turn would receive its neighbour's value, for example cityName getting the company name.
     */
    protected OfflinePayResult(Parcel in) {
        accountNo = in.readString();
        bankName = in.readString();
        cityName = in.readString();
        componyName = in.readString();
        deptName = in.readString();
        interactId = in.readString();
        paymentId = in.readString();
        proName = in.readString();
    }

    /**
     * Null strings are written as null and read back as null, so unset fields survive a round trip
     * unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountNo);
        dest.writeString(bankName);
        dest.writeString(cityName);
        dest.writeString(componyName);
        dest.writeString(deptName);
        dest.writeString(interactId);
        dest.writeString(paymentId);
        dest.writeString(proName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel-based code looks this static field up by name to rebuild the object, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<OfflinePayResult> CREATOR = new Creator<OfflinePayResult>() {
        @Override
        public OfflinePayResult createFromParcel(Parcel in) {
            return new OfflinePayResult(in);
        }

        @Override
        public OfflinePayResult[] newArray(int size) {
            return new OfflinePayResult[size];
        }
    };

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getComponyName() {
        return componyName;
    }

    public void setComponyName(String componyName) {
        this.componyName = componyName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getInteractId() {
        return interactId;
    }

    public void setInteractId(String interactId) {
        this.interactId = interactId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }
}
