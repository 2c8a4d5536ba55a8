package com.almevel.klt.util.fileutils;

import android.content.Context;
import android.os.Environment;

import com.almevel.klt.data.bean.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 按类型在存储卡上找文档：0 WORD，1 EXCEL，2 CAD，3 PPT，4 PDF，其他值为以上之外的文件（跳过隐藏文件和目录）
 */
public class FileManager {
    private static final String[][] EXTENSIONS = {
            {"doc", "docx"},
            {"xls", "xlsx"},
            {"dwg", "dxf"},
            {"ppt", "pptx"},
            {"pdf"}
    };
    private static FileManager instance;

    private FileManager() {
    }

    public static synchronized FileManager getInstance(Context context) {
        if (instance == null) {
            instance = new FileManager();
        }
        return instance;
    }

    public ArrayList<FileBean> getFilesByType(int type) {
        ArrayList<FileBean> files = new ArrayList<FileBean>();
        scan(Environment.getExternalStorageDirectory(), type, files);
        return files;
    }

    private void scan(File dir, int type, ArrayList<FileBean> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File file : children) {
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                scan(file, type, out);
            } else if (typeOf(file.getName()) == type || (type >= EXTENSIONS.length && typeOf(file.getName()) < 0)) {
                out.add(new FileBean(file.getName(), file.getPath(), file.length()));
            }
        }
    }

    private static int typeOf(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        for (int i = 0; i < EXTENSIONS.length; i++) {
            for (String e : EXTENSIONS[i]) {
                if (e.equals(extension) && name.contains(".")) {
                    return i;
                }
            }
        }
        return -1;
    }
}
