package com.almevel.klt.data.bean.filebean;

/**
 * 头像换了：新头像图片的本地路径
 */
public class UploadImageBean {
    private String imgUrl;

    public UploadImageBean(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
