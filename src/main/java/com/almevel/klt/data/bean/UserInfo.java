package com.almevel.klt.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 登录用户信息（登录接口返回的 json，本地以 json 保存）
 */
public class UserInfo implements Serializable, Parcelable {
    private String id;
    private String accid;//云信账号
    private String token;//云信 token
    private String userName;
    private String nikename;//昵称
    private String contacts;//联系人（姓名）
    private String phone;
    private String userIcon;
    private String roleId;//角色
    private String userCode;
    private String companyName;
    private String unitAddress;
    private String menuId;//自己选的首页模块 id，逗号分隔
    private String roleMenu;//角色可用的模块 id，逗号分隔
    private String allocationStatus;//"0" 时还没选过首页模块
    private String hwUserId;//照明平台账号
    private String hwRoleId;//照明平台角色
    private String inventoryUserId;//盘库账号
    private String inventoryRole;//盘库角色
    private String faceCompanyIds;//已录人脸的公司 id
    private CompanyBean company;

    public String getId() {
        return id;
    }

    public String getAccid() {
        return accid;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getNikename() {
        return nikename;
    }

    public String getContacts() {
        return contacts;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getUnitAddress() {
        return unitAddress;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getRoleMenu() {
        return roleMenu;
    }

    public String getAllocationStatus() {
        return allocationStatus;
    }

    public void setAllocationStatus(String allocationStatus) {
        this.allocationStatus = allocationStatus;
    }

    public String getHwUserId() {
        return hwUserId;
    }

    public void setHwUserId(String hwUserId) {
        this.hwUserId = hwUserId;
    }

    public String getHwRoleId() {
        return hwRoleId;
    }

    public void setHwRoleId(String hwRoleId) {
        this.hwRoleId = hwRoleId;
    }

    public String getInventoryUserId() {
        return inventoryUserId;
    }

    public void setInventoryUserId(String inventoryUserId) {
        this.inventoryUserId = inventoryUserId;
    }

    public String getInventoryRole() {
        return inventoryRole;
    }

    public void setInventoryRole(String inventoryRole) {
        this.inventoryRole = inventoryRole;
    }

    public String getFaceCompanyIds() {
        return faceCompanyIds;
    }

    public void setFaceCompanyIds(String faceCompanyIds) {
        this.faceCompanyIds = faceCompanyIds;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public UserInfo() {
    }

    /**
     * 读的顺序和 writeToParcel 写的顺序一致
     */
    protected UserInfo(Parcel in) {
        id = in.readString();
        accid = in.readString();
        token = in.readString();
        userName = in.readString();
        nikename = in.readString();
        contacts = in.readString();
        phone = in.readString();
        userIcon = in.readString();
        roleId = in.readString();
        userCode = in.readString();
        companyName = in.readString();
        unitAddress = in.readString();
        menuId = in.readString();
        roleMenu = in.readString();
        allocationStatus = in.readString();
        hwUserId = in.readString();
        hwRoleId = in.readString();
        inventoryUserId = in.readString();
        inventoryRole = in.readString();
        faceCompanyIds = in.readString();
        company = (CompanyBean) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(accid);
        dest.writeString(token);
        dest.writeString(userName);
        dest.writeString(nikename);
        dest.writeString(contacts);
        dest.writeString(phone);
        dest.writeString(userIcon);
        dest.writeString(roleId);
        dest.writeString(userCode);
        dest.writeString(companyName);
        dest.writeString(unitAddress);
        dest.writeString(menuId);
        dest.writeString(roleMenu);
        dest.writeString(allocationStatus);
        dest.writeString(hwUserId);
        dest.writeString(hwRoleId);
        dest.writeString(inventoryUserId);
        dest.writeString(inventoryRole);
        dest.writeString(faceCompanyIds);
        dest.writeSerializable(company);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * 所属公司
     */
    public static class CompanyBean implements Serializable {
        private String id;
        private String companyType;

        public String getId() {
            return id;
        }

        public String getCompanyType() {
            return companyType;
        }
    }
}
