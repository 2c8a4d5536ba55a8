package com.almevel.klt.nimmodule.entertainment.constant;

//网络状态
public enum NetStateType {
    //优秀状态
    SMOOTH,
    //普通状态
    COMMON,
    //较差状态
    POOR,
    //较差状态
    BAD
}
