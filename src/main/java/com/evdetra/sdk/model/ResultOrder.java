/*
 * Holds an order returned for payment: its status, amount, description, agreement link, payer
 * balance, and the lists of supported tools and saved cards. It is Parcelable so the whole order,
 * with its nested Card and Tool objects, can be handed between Android components;
 * ISelectPayBuilder's setResultOrder and getResultOrder take this type. The two money values go
 * through Java serialization, while the lists use their own CREATOR objects.
 */
package com.evdetra.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evdetra.sdk.base.BaseModel;

import java.math.BigDecimal;
import java.util.List;

public class ResultOrder extends BaseModel implements Parcelable {
    private int orderId;//订单ID
    private String orderStatusValue;//状态值
    private String orderStatusName;//状态名称
    private BigDecimal orderAmount;//订单金额
    private String orderDescribe;//订单描述
    private String protocolTitle;//协议标题
    private String protocolUrl;//协议的地址
    private List<Tool> tools;//支持工具列表
    private List<Card> cards;//卡列表
    private BigDecimal payerBalance;//付款方余额

    public List<Tool> getTools() {
        return tools;
    }

    /**
     * Assigns the tools list even though the parameter is named cards; it does not touch the cards
     * field.
     */
    public void setTools(List<Tool> cards) {
        this.tools = cards;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderStatusValue() {
        return orderStatusValue;
    }

    public void setOrderStatusValue(String orderStatusValue) {
        this.orderStatusValue = orderStatusValue;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderDescribe() {
        return orderDescribe;
    }

    public void setOrderDescribe(String orderDescribe) {
        this.orderDescribe = orderDescribe;
    }

    public String getProtocolTitle() {
        return protocolTitle;
    }

    public void setProtocolTitle(String protocolTitle) {
        this.protocolTitle = protocolTitle;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public BigDecimal getPayerBalance() {
        return payerBalance;
    }

    public void setPayerBalance(BigDecimal payerBalance) {
        this.payerBalance = payerBalance;
    }

    public List<Card> getCards() {
        return cards;
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * cards is written before tools, the reverse of their declaration order, so the Parcel
     * constructor reads them in that same cards-then-tools order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderId);
        dest.writeString(this.orderStatusValue);
        dest.writeString(this.orderStatusName);
        // BigDecimal is Serializable but has no dedicated Parcel method, so it is written as a
        // serialized object; null is written and read back as null.
        dest.writeSerializable(this.orderAmount);
        dest.writeString(this.orderDescribe);
        dest.writeString(this.protocolTitle);
        dest.writeString(this.protocolUrl);
        dest.writeSerializable(this.payerBalance);
        // Each Card in turn writes its Brand list, so the parcel nests order, cards and brands
        // three levels deep.
        dest.writeTypedList(this.cards);
        dest.writeTypedList(this.tools);
    }

    /**
     * Leaves orderId at 0 and every reference, including both lists, null until the setters run.
     */
    public ResultOrder() {
    }

    protected ResultOrder(Parcel in) {
        this.orderId = in.readInt();
        this.orderStatusValue = in.readString();
        this.orderStatusName = in.readString();
        // The cast is needed because readSerializable returns Serializable; it holds because
        // writeToParcel stored a BigDecimal at this position.
        this.orderAmount = (BigDecimal)in.readSerializable();
        this.orderDescribe = in.readString();
        this.protocolTitle = in.readString();
        this.protocolUrl = in.readString();
        this.payerBalance = (BigDecimal)in.readSerializable();
        this.cards = in.createTypedArrayList(Card.CREATOR);
        this.tools = in.createTypedArrayList(Tool.CREATOR);
    }

    public static final Parcelable.Creator<ResultOrder> CREATOR = new Parcelable.Creator<ResultOrder>() {
        @Override
        public ResultOrder createFromParcel(Parcel source) {
            return new ResultOrder(source);
        }

        @Override
        public ResultOrder[] newArray(int size) {
            return new ResultOrder[size];
        }
    };
}
