package com.almevel.klt.feature.hwlighting.bean;

import java.util.List;

/**
 * 能耗统计 (streetLamp/energyStatistics 的应答): 尖峰谷平电量, 总电量, 各回路电量
 */
public class PowerStartBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String sharpAllPower;
        private String peakAllPower;
        private String grainAllPower;
        private String flatAllPower;
        private String totalPower;
        private List<ListBean> list;

        public String getSharpAllPower() {
            return sharpAllPower;
        }

        public String getPeakAllPower() {
            return peakAllPower;
        }

        public String getGrainAllPower() {
            return grainAllPower;
        }

        public String getFlatAllPower() {
            return flatAllPower;
        }

        public String getTotalPower() {
            return totalPower;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            private String totalPower;

            public String getName() {
                return name;
            }

            public String getTotalPower() {
                return totalPower;
            }
        }
    }
}
