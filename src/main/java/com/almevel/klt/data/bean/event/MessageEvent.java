package com.almevel.klt.data.bean.event;

public class MessageEvent {
}
