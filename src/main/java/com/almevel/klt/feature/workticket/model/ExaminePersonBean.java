package com.almevel.klt.feature.workticket.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 审批人。checked 只在多选（请假）时用；同一 id 即同一个人
 */
public class ExaminePersonBean implements Parcelable {

    private String id;
    private String nikename;
    private String phone;
    private boolean checked;

    public ExaminePersonBean(String id, String nikename) {
        this.id = id;
        this.nikename = nikename;
    }

    protected ExaminePersonBean(Parcel in) {
        id = in.readString();
        nikename = in.readString();
        phone = in.readString();
        checked = in.readByte() != 0;
    }

    public static final Creator<ExaminePersonBean> CREATOR = new Creator<ExaminePersonBean>() {
        @Override
        public ExaminePersonBean createFromParcel(Parcel in) {
            return new ExaminePersonBean(in);
        }

        @Override
        public ExaminePersonBean[] newArray(int size) {
            return new ExaminePersonBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nikename);
        dest.writeString(phone);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    public String getId() {
        return id;
    }

    public String getNikename() {
        return nikename;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ExaminePersonBean && id != null && id.equals(((ExaminePersonBean) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
