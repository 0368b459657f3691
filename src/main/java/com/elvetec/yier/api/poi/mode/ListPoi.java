/*
 * Wraps one page of points of interest: the paging data and a list of DetailPoi. Parcelling nests:
 * writeTypedList calls each DetailPoi's writeToParcel, and createTypedArrayList rebuilds each
 * element through DetailPoi.CREATOR, keeping the list order.
 */
package com.elvetec.yier.api.poi.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvetec.yier.api.PageBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListPoi implements Parcelable {

    @SerializedName("page")
    public PageBean page;
    @SerializedName("list")
    public List<DetailPoi> list;

    public ListPoi() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.page, flags);
        dest.writeTypedList(this.list);
    }

    /**
     * The page is read before the list because that is the order writeToParcel wrote them.
     */
    protected ListPoi(Parcel in) {
        this.page = in.readParcelable(PageBean.class.getClassLoader());
        this.list = in.createTypedArrayList(DetailPoi.CREATOR);
    }

    public static final Creator<ListPoi> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new ListPoi(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new ListPoi[size];
        }
    };
}
