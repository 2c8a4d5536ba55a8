/*
 * View contract that a presenter calls to show a progress dialog, optionally with a message, or
 * hide it.
 */
package com.almevel.klt.base;

public interface IHView {

    /**
     * 显示进度对话框
     */
    void showProgressDialog();

    /*
    * 显示进度对话框
    * */
    void showProgressDialog(String msg);

    /**
     * 隐藏进度对话框
     */
    void hideProgressDialog();
}
