/*
 * Carries a safety-problem category and its list of subcategories between Android components as
 * Parcelables. The outer bean writes its name and then its child list, and its Parcel constructor
 * reads them back in that same order. Each child bean does the same with its three strings. The
 * outer bean rebuilds its list through the child's CREATOR, so it depends on that field existing.
 */
package com.almevel.klt.feature.safeaccident.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SafetytypeBean implements Parcelable {

    private String typeName;
    private List<ChildTypeListBean> childTypeList;


    protected SafetytypeBean(Parcel in) {
        typeName = in.readString();
        // This must mirror writeToParcel: the string first, then the typed list rebuilt through
        // the child CREATOR. Swapping the order would misread the parcel.
        childTypeList = in.createTypedArrayList(ChildTypeListBean.CREATOR);
    }

    public static final Creator<SafetytypeBean> CREATOR = new Creator<SafetytypeBean>() {
        @Override
        public SafetytypeBean createFromParcel(Parcel in) {
            return new SafetytypeBean(in);
        }

        @Override
        public SafetytypeBean[] newArray(int size) {
            return new SafetytypeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeName);
        // writeTypedList pairs with createTypedArrayList in the constructor. A null list is
        // written as a null marker, so it reads back as null rather than as an empty list.
        dest.writeTypedList(childTypeList);
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<ChildTypeListBean> getChildTypeList() {
        return childTypeList;
    }

    public void setChildTypeList(List<ChildTypeListBean> childTypeList) {
        this.childTypeList = childTypeList;
    }

    public static class ChildTypeListBean implements Parcelable {

        private String id;
        private String typeId;
        private String typeName;


        /**
         * Reads id, typeId and typeName in exactly the order that writeToParcel below writes them,
         * so adding a field means changing both in step.
         */
        protected ChildTypeListBean(Parcel in) {
            id = in.readString();
            typeId = in.readString();
            typeName = in.readString();
        }

        public static final Creator<ChildTypeListBean> CREATOR = new Creator<ChildTypeListBean>() {
            @Override
            public ChildTypeListBean createFromParcel(Parcel in) {
                return new ChildTypeListBean(in);
            }

            @Override
            public ChildTypeListBean[] newArray(int size) {
                return new ChildTypeListBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(typeId);
            dest.writeString(typeName);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
