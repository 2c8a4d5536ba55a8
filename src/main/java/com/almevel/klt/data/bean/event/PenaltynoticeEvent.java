/*
 * An empty type whose only significance is its class.
 */
package com.almevel.klt.data.bean.event;

public class PenaltynoticeEvent {
}
