/*
 * Groups the home screen data: a list of MenuData entries and a list of BannerBean carousel items.
 * The two lists are parcelled differently. menus goes through writeList/readList, which tag each
 * element's type and need a class loader to read it back. image goes through
 * writeTypedList/createTypedArrayList with BannerBean.CREATOR, which store only field data.
 * Reading must follow the write order, menus first and then banners.
 */
package com.almevel.klt.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.almevel.klt.feature.main.model.MenuData;

import java.util.ArrayList;
import java.util.List;

public class HomeBean implements Parcelable {
    private List<MenuData> menus;//首页 item
    private List<BannerBean> image;

    public List<MenuData> getMenus() {
        return menus;
    }

    public void setMenus(List<MenuData> menus) {
        this.menus = menus;
    }

    public List<BannerBean> getImage() {
        return image;
    }

    public void setImage(List<BannerBean> image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList encodes each element with a type tag, so MenuData must be a type Parcel can
        // write generically; a null list is written as length -1.
        dest.writeList(this.menus);
        // Writes the count and then each banner's fields with no class names; a null list is
        // written as -1 and comes back as null.
        dest.writeTypedList(this.image);
    }

    public HomeBean() {
    }

    protected HomeBean(Parcel in) {
        // readList fills an existing list, so one has to be created first. As a result menus is
        // never null after unparceling, and a null or empty list both arrive as empty, while image
        // can still be null.
        this.menus = new ArrayList<MenuData>();
        in.readList(this.menus, MenuData.class.getClassLoader());
        this.image = in.createTypedArrayList(BannerBean.CREATOR);
    }

    public static final Parcelable.Creator<HomeBean> CREATOR = new Parcelable.Creator<HomeBean>() {
        @Override
        public HomeBean createFromParcel(Parcel source) {
            return new HomeBean(source);
        }

        @Override
        public HomeBean[] newArray(int size) {
            return new HomeBean[size];
        }
    };

    //轮播对象
    public static class BannerBean implements Parcelable {

        /**
         * Every banner field is a string, parcelled in the order createTime, desc, h5Url, id,
         * image, title.
         */
        private String createTime;
        private String desc;
        private String h5Url;
        private String id;
        private String image;
        private String title;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.createTime);
            dest.writeString(this.desc);
            dest.writeString(this.h5Url);
            dest.writeString(this.id);
            dest.writeString(this.image);
            dest.writeString(this.title);
        }

        public BannerBean() {
        }

        /**
         * Mirrors BannerBean.writeToParcel field for field, so the two must stay in the same
         * order.
         */
        protected BannerBean(Parcel in) {
            this.createTime = in.readString();
            this.desc = in.readString();
            this.h5Url = in.readString();
            this.id = in.readString();
            this.image = in.readString();
            this.title = in.readString();
        }

        /**
         * Passed to createTypedArrayList in HomeBean's Parcel constructor to rebuild each banner.
         */
        public static final Parcelable.Creator<BannerBean> CREATOR = new Parcelable.Creator<BannerBean>() {
            @Override
            public BannerBean createFromParcel(Parcel source) {
                return new BannerBean(source);
            }

            @Override
            public BannerBean[] newArray(int size) {
                return new BannerBean[size];
            }
        };
    }
}
