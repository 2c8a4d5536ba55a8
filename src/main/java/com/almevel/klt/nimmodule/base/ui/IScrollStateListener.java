/*
 * Lets a list page be told to reclaim its view or become immutable.
 */
package com.almevel.klt.nimmodule.base.ui;

public interface IScrollStateListener {

    // 重用页面
    void reclaim();

    // 不可变页面
    void onImmutable();
}
