package com.almevel.klt.feature.attendanceNew.model;

/**
 * 逆地理编码结果：status 为 0 时 result 有效
 */
public class Locationbean {
    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String formatted_address;

        public String getFormatted_address() {
            return formatted_address;
        }
    }
}
