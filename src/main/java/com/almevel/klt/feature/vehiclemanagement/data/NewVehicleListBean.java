package com.almevel.klt.feature.vehiclemanagement.data;

import com.almevel.klt.widget.ExpandableRecycler.BaseExpandableRecyclerViewAdapter;

import java.util.List;

/**
 * 按分组的车辆列表：一组（groupName）下的车辆（informations）
 */
public class NewVehicleListBean implements BaseExpandableRecyclerViewAdapter.BaseGroupBean<NewVehicleListBean.InformationsBean> {
    private String groupName;
    private List<InformationsBean> informations;

    public String getGroupName() {
        return groupName;
    }

    public List<InformationsBean> getInformations() {
        return informations;
    }

    @Override
    public int getChildCount() {
        return informations == null ? 0 : informations.size();
    }

    @Override
    public InformationsBean getChildAt(int childIndex) {
        return informations.get(childIndex);
    }

    public static class InformationsBean {
        private String id;
        private String vehicleLicence;
        private String vehicleCode;
        private String vehicleModel;
        private String principal;
        private String principalPhone;
        private String mileage;
        private String imageUrl;
        private String status;
        private boolean isChecked;
        private boolean canCheck;

        public String getId() {
            return id;
        }

        public String getVehicleLicence() {
            return vehicleLicence;
        }

        public String getVehicleCode() {
            return vehicleCode;
        }

        public String getVehicleModel() {
            return vehicleModel;
        }

        public String getPrincipal() {
            return principal;
        }

        public String getPrincipalPhone() {
            return principalPhone;
        }

        public String getMileage() {
            return mileage;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getStatus() {
            return status;
        }

        public boolean getIsChecked() {
            return isChecked;
        }

        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        public boolean getCanCheck() {
            return canCheck;
        }

        public void setCanCheck(boolean canCheck) {
            this.canCheck = canCheck;
        }
    }
}
