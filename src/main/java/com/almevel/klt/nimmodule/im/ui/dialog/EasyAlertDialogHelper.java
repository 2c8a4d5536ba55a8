package com.almevel.klt.nimmodule.im.ui.dialog;

/**
 * 与 widget.customdialog.EasyAlertDialogHelper 是同一个提示框工具，静态方法都取自那里。
 */
public class EasyAlertDialogHelper extends com.almevel.klt.widget.customdialog.EasyAlertDialogHelper {
}
