/*
 * Represents a selectable risk item with a standard text, an optional free-text entry and a
 * checked flag, parcelled field by field with the flag stored as one byte. Its equals and hashCode
 * decide when two items count as the same risk, which is what lookups such as List.contains rely
 * on.
 */
package com.almevel.klt.feature.safeschedule.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.almevel.klt.util.ObjUtil;

public class SchedulerRiskBean implements Parcelable {

    private String id;
    private String riskContent;
    private String riskOther;
    private boolean checked;

    /**
     * Leaves id null; a null id is written to and read back from the parcel as null.
     */
    public SchedulerRiskBean(String riskContent, String riskOther, boolean checked) {
        this.riskContent = riskContent;
        this.riskOther = riskOther;
        this.checked = checked;
    }

    protected SchedulerRiskBean(Parcel in) {
        id = in.readString();
        riskContent = in.readString();
        riskOther = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written in writeToParcel.
        checked = in.readByte() != 0;
    }

    public static final Creator<SchedulerRiskBean> CREATOR = new Creator<SchedulerRiskBean>() {
        @Override
        public SchedulerRiskBean createFromParcel(Parcel in) {
            return new SchedulerRiskBean(in);
        }

        @Override
        public SchedulerRiskBean[] newArray(int size) {
            return new SchedulerRiskBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(riskContent);
        dest.writeString(riskOther);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRiskContent() {
        return riskContent;
    }

    public void setRiskContent(String riskContent) {
        this.riskContent = riskContent;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getRiskOther() {
        return riskOther;
    }

    public void setRiskOther(String riskOther) {
        this.riskOther = riskOther;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SchedulerRiskBean that = (SchedulerRiskBean) o;

        // Matching standard text is enough, whatever riskOther or checked hold; riskContent must
        // be non-null here or this call throws. Example: two items with the same riskContent but
        // different checked flags are equal.
        if (this.riskContent.equals(that.riskContent)) {
            return true;
        }

        // otherwise equal when the other bean's custom risk text matches, ignoring case
        if (ObjUtil.isNotEmpty(that.getRiskOther())) {
            return that.getRiskOther().equalsIgnoreCase(this.riskOther);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Built from riskContent only, so items whose standard text matches share a hash; a null
        // riskContent throws here too.
        int result = riskContent.hashCode();
        return result;
    }
}
