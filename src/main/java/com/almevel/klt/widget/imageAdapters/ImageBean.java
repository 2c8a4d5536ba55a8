/*
 * Holds one picked image and its upload status for ImageAdapter. isStart says an upload was
 * requested, isFinish says it ended either way, and isSuccess tells which way it ended. The
 * adapter reads these three flags to choose the progress, failed or done display and to start each
 * upload only once, while the Callback owner sets them. Being Parcelable lets beans travel inside
 * a Bundle or Intent.
 */
package com.almevel.klt.widget.imageAdapters;

import android.os.Parcel;
import android.os.Parcelable;

import com.lzy.imagepicker.bean.ImageItem;

/**
 * Description: 图片实体(配合 com.almevel.klt.widget.imageAdapters.ImageAdapter 使用).
 */
public class ImageBean implements Parcelable {

    private ImageItem imageInfo;
    /*是否上传完成(不区分成功，失败)*/
    private boolean isFinish;
    /*是否上传成功*/
    private boolean isSuccess;
    /*是否开始上传*/
    private boolean isStart;
    /*上传进度*/
    private double progress;
    /*文件名*/
    private String fileName;
    /*上传完成后返回id*/
    private String imageId;

    /*文件 uuid*/
    private String ImageUUid;

    public ImageBean(ImageItem imageInfo, String fileName) {
        this.imageInfo = imageInfo;
        this.fileName = fileName;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other corrupts every field after the change. Any non-zero byte reads back as true.
     */
    protected ImageBean(Parcel in) {
        imageInfo = in.readParcelable(ImageItem.class.getClassLoader());
        isFinish = in.readByte() != 0;
        isSuccess = in.readByte() != 0;
        isStart = in.readByte() != 0;
        progress = in.readDouble();
        fileName = in.readString();
        imageId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(imageInfo, flags);
        // Each flag is written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isFinish ? 1 : 0));
        dest.writeByte((byte) (isSuccess ? 1 : 0));
        dest.writeByte((byte) (isStart ? 1 : 0));
        dest.writeDouble(progress);
        dest.writeString(fileName);
        dest.writeString(imageId);
    }

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are written.
        return 0;
    }

    /**
     * Parcelable requires this creator; Android uses it to rebuild single beans and arrays of
     * beans from a Parcel.
     */
    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel in) {
            return new ImageBean(in);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };

    public String getImageId() {
        // A null id comes back as an empty string, so callers can test isEmpty instead of checking
        // for null.
        return imageId == null ? "" : imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public ImageItem getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageItem imageInfo) {
        this.imageInfo = imageInfo;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getImageUUid() {
        return ImageUUid == null ? "" : ImageUUid;
    }

    public void setImageUUid(String imageUUid) {
        ImageUUid = imageUUid;
    }

    @Override
    public String toString() {
        return "ImageBean{" +
                "imageInfo=" + imageInfo +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
