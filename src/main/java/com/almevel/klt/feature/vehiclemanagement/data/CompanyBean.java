package com.almevel.klt.feature.vehiclemanagement.data;

import java.util.List;

/**
 * 公司列表
 */
public class CompanyBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String companyName;

        public String getId() {
            return id;
        }

        public String getCompanyName() {
            return companyName;
        }
    }
}
