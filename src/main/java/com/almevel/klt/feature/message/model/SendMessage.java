package com.almevel.klt.feature.message.model;

/**
 * 服务器上的一条通知（message/save/new 的返回）
 */
public class SendMessage {

    private String id;

    public String getId() {
        return id;
    }

    public static class FileListBean {
        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
