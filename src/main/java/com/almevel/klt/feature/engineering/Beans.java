package com.almevel.klt.feature.engineering;

//关于工程  project项目
public interface Beans {
}
